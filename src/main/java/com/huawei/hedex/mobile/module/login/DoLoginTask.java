/*
 * Login task bound to a LoginManager: its request step posts the credentials through doLogin and
 * returns the joined cookie string, and its notify step hands that string, with the user kept in
 * this task, to handleLoginResponse.
 */
package com.huawei.hedex.mobile.module.login;

class DoLoginTask extends LoginTask {
    final LoginManager manager;
    final LoginInfo userInfo;

    DoLoginTask(LoginManager manager, String url, LoginInfo userInfo, LoginListener[] listeners, LoginInfo u) {
        super(url, userInfo, listeners);
        this.manager = manager;
        this.userInfo = u;
    }

    @Override
    public String requestLogin(String url, LoginInfo userInfo,
                               LoginListener... listeners) {
        return manager.doLogin(manager.context, userInfo, listeners);
    }

    @Override
    public void notifyListeners(String result, LoginListener... listeners) {
        manager.handleLoginResponse(result, userInfo, listeners);
    }

}
