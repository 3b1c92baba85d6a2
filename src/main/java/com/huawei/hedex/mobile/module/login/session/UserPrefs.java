package com.huawei.hedex.mobile.module.login.session;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.LocaleHelper;
import com.huawei.hedex.mobile.common.utility.PreferenceHelper;

/**
 * All user state is kept in the "user_info" preferences. Each accessor returns false or its
 * default for a null context instead of throwing.
 */
public class UserPrefs {
	
	/**
     * Gets current language.
     *
     * @param context App's context.
     * @return Current language.
     */
	public static String getLanguage(Context context) {
        // Falls back to the system language when no language is saved under "setting".
        return getLanguage(context, LocaleHelper.getSystemLanguage(context));
    }
	
	/**
     * Gets current language.
     *
     * @param context         App's context.
     * @param defaultLanguage Default language.
     * @return Current language.
     */
    public static String getLanguage(Context context, String defaultLanguage) {
        // A null context skips the preference read and returns defaultLanguage unchanged.
        return context != null ? PreferenceHelper.getString(
                context, "setting", "language", defaultLanguage) : defaultLanguage;
    }
    
    /**
     * Saves user info(name).
     *
     * @param context Current activity's context.
     * @param key     Key.
     * @param value   Name.
     * @return Whether saving is success.
     */
    public static boolean saveUserInfo(Context context, String key, String value) {
        // An empty key or value is not written and returns false, so an entry cannot be cleared
        // through this method.
        return context != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)
                ? PreferenceHelper.putString(context, "user_info", key, value) : false;
    }
    
    /**
     * Saves logged in state.
     *
     * @param context  App's context.
     * @param loggedIn Logged in state.
     * @return Whether saving is success.
     */
    public static boolean setLoggedIn(Context context, boolean loggedIn) {
        return context != null ? PreferenceHelper.putBoolean(
                context, "user_info", "is_login", Boolean.valueOf(loggedIn)) : false;
    }
    
    /**
     * Checks whether the user is logged in.
     *
     * @param context App's context.
     * @return Whether the user is logged in.
     */
    public static boolean isLoggedIn(Context context) {
        return context != null ? PreferenceHelper.getBoolean(
                context, "user_info", "is_login", false) : false;
    }
    
    /**
     * Saves user cookie locally.
     *
     * @param context Current activity's context.
     * @param cookie Cookie.
     * @return Whether saving is success.
     */
    public static boolean saveCookie(Context context, String cookie) {
    	// Unlike saveUserInfo, a null or empty cookie is still handed to putString.
    	return context != null
                ? PreferenceHelper.putString(context, "user_info", "cookie", cookie) : false;
    }
    
    /**
     * Saves logged out state.
     *
     * @param context   App's context.
     * @param loggedOut Logged out state.
     * @return Whether saving is success.
     */
    public static boolean setLoggedOut(Context context, boolean loggedOut) {
        // is_logout is a separate key from is_login. Neither setter touches the other flag, so
        // both can read true at once.
        return context != null ? PreferenceHelper.putBoolean(
                context, "user_info", "is_logout", Boolean.valueOf(loggedOut)) : false;
    }
	
    /**
     * Gets user info.
     *
     * @param context Current activity's context.
     * @param key     Key.
     * @return User info.
     */
    public static String getUserInfo(Context context, String key) {
        // Returns "" for a null context, an empty key or a key that was never saved.
        return context != null && !TextUtils.isEmpty(key)
                ? PreferenceHelper.getString(context, "user_info", key, "") : "";
    }
    
    /**
     * Gets the current user's record (the value saved under "current_user").
     */
    public static String getUserInfo(Context context) {
        return getCurrentUser(context);
    }

    /**
     * Saves the remember password state.
     */
    public static boolean setRememberPassword(Context context, boolean remember) {
        return context != null ? PreferenceHelper.putBoolean(
                context, "user_info", "remember_password", Boolean.valueOf(remember)) : false;
    }

    /**
     * Saves the visitor state.
     */
    public static boolean setVisitor(Context context, boolean visitor) {
        return context != null ? PreferenceHelper.putBoolean(
                context, "user_info", "is_visitor", Boolean.valueOf(visitor)) : false;
    }

    /**
     * Checks whether the user is logged out.
     *
     * @param context App's context.
     * @return Whether the user is logged out.
     */
    public static boolean isLoggedOut(Context context) {
        return context != null ? PreferenceHelper.getBoolean(
                context, "user_info", "is_logout", false) : false;
    }
    
    /**
     * Gets current User.
     *
     * @param context App's context.
     * @return Current User.
     */
    public static String getCurrentUser(Context context) {
        return context != null ? PreferenceHelper.getString(
                context, "user_info", "current_user", "") : "";
    }

    /**
     * Saves current User.
     *
     * @param context App's context.
     * @param currentUserName User name.
     * @return Whether saving is success.
     */
    public static boolean setCurrentUser(Context context, String currentUserName) {
        // An empty name is refused with false, so this method never resets the stored user to
        // empty.
        return context != null && !TextUtils.isEmpty(currentUserName)
                ? PreferenceHelper.putString(
                		context, "user_info", "current_user", currentUserName) : false;
    }
    
}
