/*
 * Login record for one user, converted to and from JSON through GsonUtils and saved through
 * LoginManager.persistUserInfo. doLogin stores the account and password as LoginManager.encrypt
 * output. The getPlain methods pass them back through LoginManager.decrypt, and getUserKey builds
 * the storage key from the stored form. The two-argument setters skip null or empty input and
 * encode only when asked to, while the one-argument setters store the value as given.
 */
package com.huawei.hedex.mobile.module.login;

import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.GsonUtils;

public class LoginInfo
{

    private int loginType = 1;

    private boolean autoLogin = true; /** 是否自动登录 */

    private String account; /** 加密账号 */

    private String password; /** 加密密码 */

    private boolean rememberPassword = true; /** 是否记住密码 */

    private long timestamp = 0; /** 登录时间戳 */

    /**
     * 0 by default; doLogin sets it to 1 before each login attempt.
     */
    private int status = 0;

    private int failCount = 0;

    /**
     * LoginResultListener compares this with 5 to pick the lock message, and SuperLoginListener
     * resets it to 0 on success.
     */
    private int lockCount = 0; /** 锁定次数 */

    private long expireTime = 0;

    private long lockUntil = 0;

    private String token = "";

    private String extra3 = "";

    private String extra4 = "";

    private String extra5 = "";

    private String extra1;

    private String extra2;

    /**
     * Runs the two-argument setters, then the plain setters with "", so a new record holds an
     * empty account and password and isValid returns false. restoreSettings then turns both boxes
     * on.
     */
    public LoginInfo()
    {
        this.setPassword("pwd", false);
        this.setAccount("name", false);
        this.setPassword("pwd", true);
        this.setAccount("name", true);
        this.setPassword("");
        this.setAccount("");
    }

    /**
     * Copies every field one by one, so any field added later must also be copied here.
     */
    public LoginInfo(LoginInfo loginInfo)
    {
        this.account = loginInfo.account;
        this.password = loginInfo.password;

        /** 是否自动登录 */
        this.autoLogin = loginInfo.autoLogin;

        /** 是否记住密码 */
        this.rememberPassword = loginInfo.rememberPassword;

        this.timestamp = loginInfo.timestamp;

        this.status = loginInfo.status;

        this.failCount = loginInfo.failCount;

        /** 锁定次数 */
        this.lockCount = loginInfo.lockCount;

        this.expireTime = loginInfo.expireTime;

        this.lockUntil = loginInfo.lockUntil;
        this.token = loginInfo.token;
        this.loginType = loginInfo.loginType;
        this.extra1 = loginInfo.extra1;
        this.extra2 = loginInfo.extra2;
        this.extra3 = loginInfo.extra3;
        this.extra4 = loginInfo.extra4;
        this.extra5 = loginInfo.extra5;
    }

    public static LoginInfo parse(String json)
    {
        return GsonUtils.fromJson(json, LoginInfo.class);
    }

    void setLoginType(int loginType)
    {
        this.loginType = loginType;
    }

    public void setTimestamp(long lastTimeStamp)
    {
        this.timestamp = lastTimeStamp;
    }

    public void setAccount(String account)
    {
        this.account = account;
    }

    public void setAccount(String account, boolean encoded)
    {
        // Null or empty input leaves the current account unchanged rather than clearing it; use
        // setAccount(String) to clear it.
        if (!TextUtils.isEmpty(account))
        {
            setAccount(encoded ? LoginManager.encrypt(account) : account);
        }
    }

    public void setAutoLogin(boolean autoLogin)
    {
        this.autoLogin = autoLogin;
    }

    /**
     * True only when both the stored account and the stored password are non-null and non-empty.
     */
    public boolean isValid()
    {
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password);
    }

    public int getLoginType()
    {
        return loginType;
    }

    public void setLockCount(int i)
    {
        lockCount = i;
    }

    public void setExpireTime(long expireTime)
    {
        this.expireTime = expireTime;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setPassword(String password, boolean encoded)
    {
        // As with the account, an empty password is ignored. doLogin passes encoded = true so that
        // the encrypt output is stored.
        if (!TextUtils.isEmpty(password))
        {
            setPassword(encoded ? LoginManager.encrypt(password) : password);
        }
    }

    public void setRememberPassword(boolean rememberPwd)
    {
        this.rememberPassword = rememberPwd;
    }

    public String getAccount()
    {
        return account;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setLockUntil(long lockUntil)
    {
        this.lockUntil = lockUntil;
    }

    public String getPlainAccount()
    {
        return LoginManager.decrypt(account);
    }

    public String getPlainPassword()
    {
        return LoginManager.decrypt(password);
    }

    public boolean isAutoLogin()
    {
        return autoLogin;
    }

    public boolean isRememberPassword()
    {
        return rememberPassword;
    }

    public int getLockCount()
    {
        return lockCount;
    }

    public long getLockUntil()
    {
        return lockUntil;
    }

    public String toJson()
    {
        return GsonUtils.toJson(this);
    }

    /**
     * Built from the stored account, so it matches doLogin's
     * LoginManager.buildUserKey(LoginManager.encrypt(account)) when the account was set encoded.
     */
    public String getUserKey()
    {
        return LoginManager.buildUserKey(this.account);
    }

    public void setToken(String token)
    {
        this.token = token;
    }
}
