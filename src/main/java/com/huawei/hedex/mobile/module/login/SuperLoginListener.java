package com.huawei.hedex.mobile.module.login;

import android.content.Context;

import com.huawei.hedex.mobile.module.login.session.UserPrefs;

/**
 * Base listener that persists the record and updates the alarm and logged-in flag. Both callbacks
 * return false.
 */
public class SuperLoginListener implements LoginListener
{

    private Context context;

    private LoginManager loginManager;

    public SuperLoginListener(Context context)
    {
        this.context = context;
        loginManager = LoginManager.getInstance(context);
    }

    @Override
    public void onPrepare(String type, LoginInfo loginInfo)
    {
    }

    @Override
    public boolean onFailed(int flag, String msg, LoginInfo loginInfo)
    {
        LoginManager.getInstance(context).persistUserInfo(loginInfo);
        loginManager.cancelAlarm();
        UserPrefs.setLoggedIn(context, false);
        return false;
    }

    /**
     * A null record does nothing. Otherwise it clears the stored logged-out flag, resets expiry
     * and lock count before persisting, and starts the alarm only after the save.
     */
    @Override
    public boolean onSuccess(LoginInfo loginInfo)
    {
        if (loginInfo != null)
        {
            UserPrefs.setLoggedOut(context, false);
            UserPrefs.setLoggedIn(context, true);
            loginInfo.setTimestamp(System.currentTimeMillis());

            loginInfo.setExpireTime(0);
            loginInfo.setLockCount(0);
            LoginManager.getInstance(context).persistUserInfo(loginInfo);

            loginManager.startAlarm();
        }
        return false;
    }

}
