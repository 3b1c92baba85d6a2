/*
 * Handles the outcome of a login retry by saving the returned login info and managing the
 * manager's alarm. The alarm is cancelled when the attempt starts and when it fails, and started
 * again only on success; the user info is persisted either way.
 */
package com.huawei.hedex.mobile.module.login;

/**
 * Listener used when retrying the last successful login.
 */
class RetryLoginListener implements LoginListener {
    final LoginManager manager;

    RetryLoginListener(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrepare(String phase, LoginInfo userInfo) {
        manager.cancelAlarm();
    }

    @Override
    public boolean onFailed(int statusCode,
                            String reason, LoginInfo userInfo) {
        manager.persistUserInfo(userInfo);
        manager.cancelAlarm();
        return true;
    }

    @Override
    public boolean onSuccess(LoginInfo userInfo) {
        manager.persistUserInfo(userInfo);
        manager.startAlarm();
        return true;
    }
}
