package com.huawei.hedex.mobile.enterprise.training.main.view;

import com.huawei.hedex.mobile.enterprise.training.common.core.ErrorHandler;

/**
 * user info interface.
 */
public interface UserView extends ErrorHandler
{
    /**
     * Receives the error code and message for failures shown in the user view.
     */
    void showError(int errorCode, String errorMessage);

    /**
     * Refresh.
     */
    void onRefresh();

    /**
     * show the relogin prompt.
     * @param error error code
     * @param method error message
    */
    void showSuccess(final int error, String method);
}
