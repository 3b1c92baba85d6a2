/*
 * Listener that stores the returned user through the manager on both outcomes of a login; success
 * starts the alarm and failure cancels it, and each returns true so the notify loops stop there.
 */
package com.huawei.hedex.mobile.module.login;

/**
 * Listener used by {@link LoginManager#autoLogin()}.
 */
class AutoLoginListener implements LoginListener {

    final LoginManager manager;

    AutoLoginListener(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrepare(String phase, LoginInfo userInfo) {
    }

    @Override
    public boolean onFailed(int statusCode,
                            String reason, LoginInfo user) {
        manager.persistUserInfo(user);
        manager.cancelAlarm();
        return true;
    }

    @Override
    public boolean onSuccess(LoginInfo user) {
        manager.persistUserInfo(user);
        manager.startAlarm();
        return true;
    }
}
