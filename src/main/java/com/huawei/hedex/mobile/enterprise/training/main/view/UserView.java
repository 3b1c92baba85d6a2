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
     * show that the request succeeded.
     * @param error result code, 0
     * @param method result message
    */
    void showSuccess(final int error, String method);
}
