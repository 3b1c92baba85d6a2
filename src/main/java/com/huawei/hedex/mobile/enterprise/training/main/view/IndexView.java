package com.huawei.hedex.mobile.enterprise.training.main.view;

import com.huawei.hedex.mobile.enterprise.training.common.core.ErrorHandler;
import com.huawei.hedex.mobile.enterprise.training.common.entity.UserInfoEntity;

/**
 * Index info interface.
 */
public interface IndexView<IndexEntity> extends ErrorHandler
{
    /**
     * Receives request failures. Null bodies arrive here with code 0.
     */
    void showError(int errorCode, String errorMessage);

    /**
     * show the user information to UI.
     * @param entity the UserInfoEntity parsed from server
     */
    void showUserInfo(UserInfoEntity entity);

    /**
     * show the index information to UI.
     * @param entity the IndexEntity parsed from server
     */
    void showIndex(IndexEntity entity);

    /**
     * refresh the index information.
     * @param value refreshing state.
     */
    void setRefreshing(boolean value);
}
