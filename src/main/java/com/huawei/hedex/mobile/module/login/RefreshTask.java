/*
 * Session check task: its request step calls verifySession, which yields "success", "fail" or
 * "networkerror", and its notify step passes that string to notifyResult, which updates the stored
 * flags and calls the listeners.
 */
package com.huawei.hedex.mobile.module.login;

class RefreshTask extends LoginTask {
    final LoginManager manager;

    RefreshTask(LoginManager manager, String url, LoginInfo userInfo, LoginListener... listeners) {
        super(url, userInfo, listeners);
        this.manager = manager;
    }

    @Override
    public String requestLogin(String url, LoginInfo userInfo,
                               LoginListener... listeners) {

        return manager.verifySession(listeners);
    }

    @Override
    public void notifyListeners(String result, LoginListener... listeners) {
        manager.notifyResult(result, listeners);
    }

}
