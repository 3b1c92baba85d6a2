package com.huawei.hedex.mobile.module.login;

/**
 * 
 * 监听登录事件
 */
public interface LoginListener
{

    /**
     * 
     * 登录前的前置回调
     */
    public void onPrepare(String type, LoginInfo loginInfo);

    /**
     * 登录失败回调
     */

    public boolean onFailed(int flag, String msg, LoginInfo loginInfo);

    /**
     * 登录成功之后的回调
     */

    public boolean onSuccess(LoginInfo loginInfo);

}
