/*
 * Turns login outcomes into handler messages for LoginActivity while keeping the bookkeeping done
 * by SuperLoginListener.
 */
package com.huawei.hedex.mobile.module.login;

import android.content.Context;

import com.huawei.hedex.mobile.common.utility.Logger;

class LoginResultListener extends SuperLoginListener
{

    final LoginActivity activity;

    LoginResultListener(LoginActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onFailed(int errorCode, String msg, LoginInfo loginInfo)
    {
        // Runs first: it saves the record, cancels the alarm and clears the logged-in flag.
        boolean isIntercept = super.onFailed(errorCode, msg, loginInfo);

        Logger.debug(LoginActivity.TAG, "[onFailed] errorCode : " + errorCode);
        Logger.debug(LoginActivity.TAG, "[onFailed] message : " + msg);


        activity.handler.sendEmptyMessage(7);
        // The lock message depends on lockCount: 6 posts code 4, while 5 posts code 3. The base
        // handler then runs a second time and its result is returned.
        if (activity.loginManager.isSessionValid(loginInfo))
        {
            if (loginInfo.getLockCount() > 5)
            {
                activity.handler.sendEmptyMessage(4);
            }
            else
            {
                activity.handler.sendEmptyMessage(3);
            }
            return super.onFailed(errorCode, msg, loginInfo);
        }

        // Codes 10001 through 10004 show the network error; any other code shows the generic
        // failure toast.
        if (errorCode >= 10001 && errorCode <= 10004)
        {
            activity.handler.sendEmptyMessage(5);
        }
        else
        {
            activity.handler.sendEmptyMessage(6);
        }

        return isIntercept;
    }

    @Override
    public boolean onSuccess(LoginInfo loginInfo)
    {
        Logger.debug(LoginActivity.TAG, "[onSuccessed]");
        // Posted before the base call saves the record and starts the alarm.
        activity.handler.sendEmptyMessage(0);
        return super.onSuccess(loginInfo);
    }
}
