/*
 * Logs users in over HTTP, keeps the cookie of the last login, stores user records in UserPrefs
 * and wraps the AES codec used for names and passwords. login builds a DoLoginTask whose request
 * step runs doLogin to post the form and join the Set-Cookie values, and whose notify step runs
 * handleLoginResponse to update lock counts and then call listeners in order until one returns
 * true. refresh runs the same two steps through verifySession and notifyResult. autoLogin replays
 * the stored current user, and retryAutoLogin replays the last successful user through
 * retryListener. Stored JSON at an older key version is rewritten at version 1 before it is read.
 */
package com.huawei.hedex.mobile.module.login;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hedex.mobile.common.component.http.HttpPostClient;
import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.JsonUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;
import com.huawei.hedex.mobile.common.utility.crypto.AesStringCodec;
import com.huawei.hedex.mobile.module.login.session.CookieHelper;
import com.huawei.hedex.mobile.module.login.session.LoginNetworkHelper;
import com.huawei.hedex.mobile.module.login.session.LoginUrls;
import com.huawei.hedex.mobile.module.login.session.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logins and maintains logged-in state.
 */
public class LoginManager {

    // for encoding and decoding
    private static final char[] keyChars = {};
    /**
     * Created lazily by getInstance; once set it is never cleared here, so later calls ignore
     * their Context argument.
     */
    private static LoginManager instance = null;
    private static final String TAG = LoginManager.class.getSimpleName();
    private static int lastMode = -1;
    /**
     * Package-visible so DoLoginTask can pass it to doLogin; every UserPrefs, cookie and alarm
     * call uses it.
     */
    Context context;
    /**
     * Joined Set-Cookie values from the most recent doLogin that got a response; returned by
     * getCookie.
     */
    private String cookie;
    /**
     * Maps the login URL to the last cookie string seen by handleLoginResponse; the capacity 10 is
     * only a sizing hint.
     */
    private ConcurrentHashMap<String, String> cookieCache = new ConcurrentHashMap<>(10);
    /**
     * Set through setListener and may be null; autoLogin passes it before autoLoginListener, and
     * the notify loops skip null entries.
     */
    private LoginListener listener = null;
    private LoginListener retryListener;
    private LoginListener autoLoginListener;
    /**
     * Last user that logged in successfully, set by handleLoginSuccess and replayed by
     * retryAutoLogin.
     */
    private LoginInfo pendingUser = null;
    private LoginConfig config;

    /**
     * Both internal listeners hold this manager so their callbacks can persist the user and set or
     * cancel the alarm.
     */
    private LoginManager(Context ctx, LoginConfig config) {
        retryListener = new RetryLoginListener(this);
        autoLoginListener = new AutoLoginListener(this);

        context = ctx;
        this.config = config;
    }

    public static LoginManager getInstance(Context context) {
        if (instance == null) {
            // The config is taken from LoginNetworkHelper on first creation only.
            instance = new LoginManager(context, LoginNetworkHelper.createLoginConfig());
        }
        return instance;
    }

    public static String decrypt(String encryptedValue) {
        // Uses key version 1, the version encryptUserInfo migrates stored records to.
        return decryptWithMode(encryptedValue, 1);
    }

    public static String encrypt(String decryptedValue) {
        return encryptWithMode(decryptedValue, 1);
    }

    /**
     * Version 1 splits a list on comma plus space and reads each entry with Short.decode, so
     * decimal, hex or octal forms are accepted, then keeps the low 8 bits; e.g. "0x7f" gives 127
     * and "200" gives -56. The loop stops at the first empty entry. Version -1 and any other
     * version get a fresh 16-byte array.
     */
    private static byte[] getKeyBytes(int encryptVersion) {
        byte[] keyBytes = null;
        switch (encryptVersion) {
            case -1:
                keyBytes = new byte[16];
                break;
            case 1:
                String[] bytes = "".split(", ");
                keyBytes = new byte[bytes.length];
                for (int i = 0; i < bytes.length && !bytes[i].isEmpty(); i++) {
                    keyBytes[i] = (byte) Short.decode(bytes[i]).shortValue();
                }
                break;
            default:
                keyBytes = new byte[16];
                break;
        }
        return keyBytes;
    }

    /**
     * Only version 1 builds its key text from keyChars; every other version gets a blank key text.
     */
    private static String getKeyString(int encryptVersion) {
        String keyString = "";

        switch (encryptVersion) {
            case -1:
                keyString = "";
                break;
            case 1:
                keyString = new String(keyChars);
                break;
            default:
                keyString = "";
                break;
        }

        return keyString;
    }

    /**
     * Build a key instance based on username.
     */
    public static String buildUserKey(String username) {
        // Null or empty names, and names whose decrypted text is empty, all share the key
        // "user_null". Other names are decrypted, lower-cased with the English locale and
        // re-encrypted, so names differing only in case are normalised before the prefix is added.
        if (StringUtils.isEmpty(username)) {
            return "user_null";
        }
        String plainName = decrypt(username);
        return TextUtils.isEmpty(plainName) ? "user_null" : "user_" + encrypt(plainName.toLowerCase(Locale.ENGLISH));
    }

    public static void clearCookies() {
        CookieHelper.clearCookies();
    }

    public static String encryptWithMode(String srcString, int encryptVersion) {
        // Null or empty input is returned as is; otherwise the text is encrypted with the key text
        // and key bytes of the given version.
        if (!TextUtils.isEmpty(srcString)) {
            srcString = AesStringCodec.encryptString(srcString, getKeyString(encryptVersion), getKeyBytes(encryptVersion));
        }
        return srcString;
    }

    public static String decryptWithMode(String srcString, int encryptVersion) {
        // Counterpart of encryptWithMode: decrypting with the same version reverses its output.
        if (!TextUtils.isEmpty(srcString)) {
            srcString = AesStringCodec.decryptString(srcString, getKeyString(encryptVersion), getKeyBytes(encryptVersion));
        }
        return srcString;
    }

    /**
     * @return the site cookie.
     */
    public String getCookie() {
        return cookie;
    }

    /**
     * Re-encrypts the stored user info with key version 1 if it uses another version.
     */
    public String encryptUserInfo(String encryptedUsername, String json) {
        String username = "";
        String password = "";


        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = JsonUtils.toJsonObject(json);
            // A record without the version field reads as -1, so it is migrated as well.
            int encryptVersionCode = JsonUtils.getInt(jsonObject, "encryptVeresion", -1);
            // Records already at version 1 are returned untouched and nothing is written back.
            if (encryptVersionCode != 1) {
                // If a put throws, json still holds the original text, which is then returned.
                try {
                    jsonObject.put("encryptVeresion", 1);
                    username = JsonUtils.getString(jsonObject, "name");
                    password = JsonUtils.getString(jsonObject, "");

                    // Each value is decrypted with its old version and encrypted again with
                    // version 1; e.g. a record at -1 has its name decrypted with the -1 key and
                    // re-encrypted with the version 1 key.
                    username = encryptWithMode(decryptWithMode(username, encryptVersionCode), 1);
                    jsonObject.put("name", username);
                    password = encryptWithMode(decryptWithMode(password, encryptVersionCode), 1);
                    jsonObject.put("", password);
                    // write jsonstring back
                    json = jsonObject.toString();
                    // A null or empty username means this record is the current user; otherwise it
                    // is saved back under that account key, so a record is migrated only once.
                    if (TextUtils.isEmpty(encryptedUsername)) {
                        UserPrefs.setCurrentUser(context, json);
                    } else {
                        UserPrefs.saveUserInfo(context, encryptedUsername, json);
                    }

                } catch (JSONException e) {
                    Logger.error(TAG, "");
                }
            }
        }


        return json;
    }

    private void setAlarm(boolean isSet) {
        Intent intent = new Intent("com.huawei.support.mobile.enterprise.module.login.Alarm_Action");
        // Setting and cancelling build the same broadcast PendingIntent (same action, request code
        // 0), so a cancel matches the alarm set earlier.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(
                Context.ALARM_SERVICE);
        if (isSet) {
            // One-shot RTC_WAKEUP alarm 1,200,000 ms (20 minutes) from now; setting again with the
            // same PendingIntent replaces the pending alarm.
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1200000L,
                    pi);
        } else {
            am.cancel(pi);
        }
    }

    private String buildCookieHeader(Header[] headers) {
        // Joins every Set-Cookie value in header order with ", "; e.g. Set-Cookie a=1 and
        // Set-Cookie b=2 give "a=1, b=2", and no Set-Cookie header gives "". Names are compared
        // exactly, so a lower-case set-cookie is skipped.
        String cookieHeader = "";
        for (Header h : headers) {
            if (!"Cache-Control".equals(h.getName())
                    && "Set-Cookie".equals(h.getName())) {
                if ("".equals(cookieHeader)) {
                    cookieHeader += h.getValue();
                } else {
                    cookieHeader += ", " + h.getValue();
                }
            }
        }
        return cookieHeader;
    }

    /**
     * Persist user info into UserPrefs, once as the current user and once for its account.
     */
    public void persistUserInfo(LoginInfo newUser) {
        // Null or invalid users are ignored and nothing is stored.
        if (newUser == null) {
            return;
        }
        if (newUser.isValid()) {
            // The login type is forced to 1 on the caller's own object, so the caller sees that
            // change.
            if (newUser.getLoginType() != 1) {
                newUser.setLoginType(1);
            }
            // Works on a copy so clearing the password does not touch the caller's object.
            LoginInfo u = new LoginInfo(newUser);
            if (u != null) {
                // only keep the password when remember password is true
                // and the current lock count is 0
                if (!u.isRememberPassword() || u.getLockCount() > 0) {
                    u.setPassword("");
                }
                UserPrefs.setCurrentUser(context, u.toJson());
                // the per-account copy never holds the password
                LoginInfo infoForRetry = new LoginInfo(newUser);
                infoForRetry.setPassword("");
                // Stored under getUserKey, the same key isSessionValid reads back.
                UserPrefs.saveUserInfo(context, newUser.getUserKey(), infoForRetry.toJson());
            }

        }
    }

    void retryAutoLogin() {
        // Replays only after a successful login in this process while UserPrefs still marks the
        // user logged in; the result goes to retryListener alone.
        if (pendingUser != null && pendingUser.isValid() && UserPrefs.isLoggedIn(context)) {
            login(pendingUser, retryListener);
        }
    }

    /**
     * Login.
     */
    public void login(LoginInfo userInfo, LoginListener... listeners) {
        // Invalid users return with only a log line; no listener is told.
        if (userInfo == null || !userInfo.isValid()) {
            Logger.info(TAG, "[login]the Object of 'userInfo' validate false");
            return;
        }

        // Null only when a caller passes null explicitly; an empty varargs call still runs the
        // task.
        if (null == listeners) {
            Logger.info(TAG, "[login]listeners == null");
            return;
        }

        // The same user goes to the task base and to the field handed to handleLoginResponse.
        new DoLoginTask(this, config.getLoginUrl(), userInfo, listeners, userInfo).execute();
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    public void refresh(LoginListener... listeners) {
        // Checks the session with no user; listeners are told through notifyResult.
        new RefreshTask(this, config.getCheckUrl(), null, listeners).execute();
    }

    public LoginConfig getConfig() {
        return this.config;
    }

    /**
     * Returns true when the stored info of this account has a lock count of
     * at least 5 and its last failure was less than five minutes ago.
     */
    public boolean isSessionValid(LoginInfo userInfo) {
        // Decides from the stored per-account record, migrated first, not from the passed object's
        // own counters.
        if (userInfo == null || !userInfo.isValid()) {
            return false;
        }
        String username = userInfo.getUserKey();
        String json = UserPrefs.getUserInfo(context, username);
        json = encryptUserInfo(username, json);
        if (StringUtils.isEmpty(json)) {
            return false;
        }
        LoginInfo u = LoginInfo.parse(json);
        // Example: a stored lock count of 5 with lockUntil two minutes ago gives true; a count of
        // 4, or lockUntil six minutes ago (over 300000 ms), gives false.
        return u != null
                && u.getLockCount() >= 5
                && System.currentTimeMillis() - u.getLockUntil() < 300000L;
    }

    /**
     * Login for {@link DoLoginTask}.
     *
     * @param userInfo parameters.
     * @return the cookie of the response, or "" on failure.
     */
    String doLogin(Context context, LoginInfo userInfo,
                   LoginListener... listeners) {
        HttpResponse response = null;
        String cookie = "";
        HashMap<String, String> extraHeaders = null;
        String account = userInfo.getPlainAccount();
        String password = userInfo.getPlainPassword();

        // If either plain value is empty, no request is sent, no listener is told and "" is
        // returned.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            try {
                // The account is lower-cased with the English locale, then both values are
                // form-encoded for the body; e.g. "A+b" becomes "a%2Bb".
                account = URLEncoder.encode(account.toLowerCase(Locale.ENGLISH), "UTF-8");
                password = URLEncoder.encode(password, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                notifyFailure(1, "login failed",
                        userInfo, listeners);

                return "";
            }

            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                notifyFailure(2, "login info error",
                        userInfo, listeners);

                return "";
            }

            String params = "uid=" + account + "&password=" + password;

            extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Content-Type",
                    "application/x-www-form-urlencoded");

            extraHeaders.put("Connection",
                    "keep-alive");

            extraHeaders.put("CA_RESID", LoginUrls.uniportalBetaRes + "");
            String wd = "";
            extraHeaders.put("", decrypt(wd));

            HttpPostClient client = new HttpPostClient();
            response = client.post(config.getLoginUrl(), params,
                    extraHeaders, context);
            // A null response is reported as failure 1 and yields "".
            if (response == null) {
                notifyFailure(1, "login failed .",
                        userInfo, listeners);

                return "";
            }
            Header[] headers = response.getAllHeaders();
            // The joined cookie string becomes both the return value and the stored cookie, while
            // the raw headers go to CookieHelper under the login URL.
            cookie = buildCookieHeader(headers);
            this.cookie = cookie;
            CookieHelper.saveCookies(context, config.getLoginUrl(), headers);

            UserPrefs.saveCookie(context, cookie);

            client.abort();
        }

        return cookie;
    }

    String verifySession(LoginListener... listeners) {
        String result = "";
        // Returns one of three strings notifyResult knows: "networkerror" when no network is
        // available, and then no request is sent; "success" only for HTTP 200; "fail" for a null
        // response or any other status.
        if (!DeviceUtils.isNetworkAvailable(context)) {
            result = "networkerror";
        } else {
            HttpResponse response;
            HashMap<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Content-Type", "application/x-www-form-urlencoded");

            extraHeaders.put("Connection", "keep-alive");

            // Sends the cookies CookieHelper holds for the check URL, so the check reflects the
            // session an earlier login created.
            extraHeaders.put("Cookie", CookieHelper.getCookies(config.getCheckUrl()));

            extraHeaders.put("CA_RESID", LoginUrls.uniportalBetaRes + "");
            String token = "";
            extraHeaders.put("", decrypt(token));

            HttpPostClient post = new HttpPostClient();
            response = post.post(config.getCheckUrl(), "",
                    extraHeaders, context);
            if (response != null
                    && 200 == response.getStatusLine().getStatusCode()) {
                result = "success";
            } else {
                result = "fail";
            }
        }
        return result;
    }

    /**
     * Updates the lock state from the login cookie, then calls
     * {@link #handleLoginSuccess(String, LoginInfo, LoginListener[])} when the
     * cookie contains "logFlag=in", else
     * {@link #notifyFailure(int, String, LoginInfo, LoginListener[])}.
     */
    void handleLoginResponse(String val, LoginInfo userInfo,
                             LoginListener[] listeners) {
        // Overwritten on every response, including "" from a failed request.
        cookieCache.put(config.getLoginUrl(), val);

        // Success rests only on "logFlag=in" appearing in the joined cookie string; e.g. "a=1,
        // logFlag=in" counts, "" does not.
        boolean isValid = !TextUtils.isEmpty(val)
                && val.contains("logFlag=in");

        int lockCount = CookieHelper.getFailLoginCount(val);

        // A count of 0 or more from CookieHelper drives updateLoginState; anything lower falls
        // back to the local count in updateRetryState.
        if (lockCount > -1) {
            updateLoginState(userInfo, lockCount, isValid);
        } else {
            updateRetryState(userInfo, isValid);
        }
        // Success
        if (isValid) {
            handleLoginSuccess(val, userInfo, listeners);
        } else {
            notifyFailure(1, "login failed .",
                    userInfo, listeners);
        }
    }

    /**
     * Notify if needed for successful login.
     */
    private void handleLoginSuccess(String val, LoginInfo userInfo,
                                    LoginListener[] listeners) {


        long time = System.currentTimeMillis();
        // The lock count goes back to 0 whatever the update step just set.
        userInfo.setTimestamp(time);
        userInfo.setLockCount(0);

        String token = CookieHelper.getUid(val);
        userInfo.setToken(token);

        // Kept so retryAutoLogin can log the same user in again.
        pendingUser = userInfo;

        // Listeners run in array order and the loop stops at the first that returns true.
        for (LoginListener l : listeners) {
            if (l != null && l.onSuccess(userInfo)) {
                break;
            }
        }
    }

    /**
     * Notify failure callbacks.
     */
    private void notifyFailure(int statusCode, String reason,
                               LoginInfo userInfo, LoginListener[] listeners) {

        long time = System.currentTimeMillis();

        // The expire time is stamped only while the lock count is 0, but lockUntil is stamped on
        // every failure; isSessionValid and updateRetryState measure their five-minute windows
        // from lockUntil.
        if (userInfo != null) {
            if (userInfo.getLockCount() == 0) {
                // If lock count is 0,set expire time.
                userInfo.setExpireTime(time);
            }
            userInfo.setLockUntil(time);
        }

        // Same stop-at-first-true loop as on success, so listener order decides who handles the
        // failure.
        for (LoginListener l : listeners) {
            if (l != null && l.onFailed(statusCode, reason, userInfo)) {
                break;
            }
        }
    }

    /**
     * Update lock counts according to current failed count.
     */
    private void updateLoginState(LoginInfo userInfo, int lockCount, boolean isValid) {

        // A failed login with a local count of 4 and a server count of 0 raises the count to 5.
        if (!isValid && userInfo.getLockCount() == 4 && lockCount == 0) {
            userInfo.setLockCount(5);
        } else {
            // Otherwise a server count below 1 resets to 0 and any other count is copied, except
            // that a server 5 over a local count of 5 or more becomes 6; e.g. local 5, server 5
            // gives 6; local 3, server 5 gives 5.
            if (lockCount < 1) {
                userInfo.setLockCount(0);
            } else {
                if (lockCount == 5) {
                    if (5 <= userInfo.getLockCount()) {
                        userInfo.setLockCount(6);
                    } else {
                        userInfo.setLockCount(lockCount);
                    }
                } else {
                    userInfo.setLockCount(lockCount);
                }
            }
        }


    }

    private void updateRetryState(LoginInfo userInfo, boolean isValid) {
        // lockUntil still holds the previous failure time here, since notifyFailure stamps it only
        // afterwards.
        long curTime = System.currentTimeMillis();
        if (isValid) {
            userInfo.setLockCount(0);
        } else if (curTime - userInfo.getLockUntil() > 300000L) {
            userInfo.setLockCount(1);
        } else {
            userInfo.setLockCount(userInfo.getLockCount() + 1);
        }
    }

    void notifyResult(String result, LoginListener... listeners) {
        // Only "success" counts; then the stored flags are set to logged-out and cookies are
        // cleared before any listener runs.
        boolean isLogin = "success"
                .equals(result);
        if (isLogin) {
            UserPrefs.setLoggedIn(context, false);
            UserPrefs.setLoggedOut(context, true);
            // Clear cached cookies.
            CookieHelper.clearCookies();
        }

        if (listeners != null) {
            // Unlike the login loops, every listener is called whatever it returns; success passes
            // a new LoginInfo, and failure passes a null user with code 10006 for "networkerror"
            // or -1 otherwise.
            for (LoginListener l : listeners) {
                if (isLogin) {
                    l.onSuccess(new LoginInfo());
                } else {
                    if (result.equals("networkerror")) {
                        l.onFailed(10006, "fail", null);
                    } else {
                        l.onFailed(-1, "fail", null);
                    }
                }
            }
        }
    }

    public void autoLogin() {
        Logger.info(TAG, "[autoLogin]");
        // The current-user record is migrated to key version 1 before parsing; it holds a password
        // only if remember password was on and the lock count was 0 when it was saved.
        LoginInfo u = LoginInfo.parse(encryptUserInfo(null, UserPrefs.getCurrentUser(context)));
        if (null != u && u.isAutoLogin() && u.isValid()) {
            u.setStatus(3);
            // The optional listener runs first; if it returns true, autoLoginListener is not
            // called for that outcome.
            login(u, listener, autoLoginListener);
        } else {
            // With no auto-login user, cookies are cleared and the stored flags are set to
            // logged-out.
            clearCookies();
            UserPrefs.setLoggedIn(context, false);
            UserPrefs.setLoggedOut(context, true);
        }
    }

    public void startAlarm() {
        setAlarm(true);
    }

    public void cancelAlarm() {
        setAlarm(false);
    }

    public boolean hasPendingLogin() {
        // The two flags are stored separately, so both must agree for a login to count as pending.
        return UserPrefs.isLoggedIn(context) && !UserPrefs.isLoggedOut(context);
    }

    public LoginListener getListener() {
        return listener;
    }
}
