/*
 * Login listener for the main activity: preparing only logs the URL, a failure hands the code to
 * handleErrorCode and a success calls showNotLoggedIn; both return false.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.module.login.LoginInfo;
import com.huawei.hedex.mobile.module.login.LoginListener;

class LoginStateListener implements LoginListener
{
    final TrainingMainActivity activity;
    
    LoginStateListener(TrainingMainActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onPrepare(String url, LoginInfo loginInfo)
    {
        Logger.debug(TrainingMainActivity.LOG_TAG, "[onStart] url : " + url);
    }
    
    // 登录失败
    @Override
    public boolean onFailed(int code, String message, LoginInfo loginInfo)
    {
        // Only the numeric code is passed on; the message and login info are ignored.
        activity.handleErrorCode(code);
        return false;
    }
    
    @Override
    public boolean onSuccess(LoginInfo loginInfo)
    {
        activity.showNotLoggedIn();
        return false;
    }
}
