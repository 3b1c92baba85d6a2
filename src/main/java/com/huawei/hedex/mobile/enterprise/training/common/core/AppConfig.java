/*
 * Reads and writes app settings. Most stored values live in the private "app_config" preferences
 * file; the language and login state go through UserPrefs and PreferenceHelper; the debug and
 * storage values are fixed. Index data versions are kept per type and language, so each language
 * keeps its own version.
 */
package com.huawei.hedex.mobile.enterprise.training.common.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.huawei.hedex.mobile.common.utility.PreferenceHelper;
import com.huawei.hedex.mobile.module.login.session.UserPrefs;

/**
 * App settings: language, storage check sizes, login state and cookie, the index data versions
 * per type and language, the log settings and the update download id.
 */
public final class AppConfig
{
    /** Free space (bytes) the app asks for at start and before each download. */
    private static final long CHECK_SIZE = 10L * 1024 * 1024;

    /**
     * The private preferences file behind the version keys and download_id.
     */
    private static final String PREFS = "app_config";

    private AppConfig()
    {
    }

    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getDefaultLanguage(Context context)
    {
        return UserPrefs.getLanguage(context);
    }

    public static void setLanguage(Context context, String language)
    {
        PreferenceHelper.putString(context, "setting", "language", language);
    }

    /**
     * All three size getters ignore the context and return CHECK_SIZE, 10 × 1024 × 1024 = 10485760
     * bytes.
     */
    public static long getAppStartCheckSize(Context context)
    {
        return CHECK_SIZE;
    }

    public static long getDownloadFileCheckSize(Context context)
    {
        return CHECK_SIZE;
    }

    public static long getStorageSize(Context context)
    {
        return CHECK_SIZE;
    }

    public static String getCookie(Context context)
    {
        return UserPrefs.getUserInfo(context, "cookie");
    }

    public static boolean isLogin(Context context)
    {
        return UserPrefs.isLoggedIn(context);
    }

    /** The stored version of the index data of type "banner", "course" or "news" in a language. */
    public static int getVersionByType(Context context, String type, String language)
    {
        // Example: type "course" and language "en" give the key "course_version_en". A key that
        // was never written returns 0. type must match one of the setter prefixes for a stored
        // value to be found.
        return prefs(context).getInt(type + "_version_" + language, 0);
    }

    public static void setBannerVersion(Context context, int version, String language)
    {
        // commit writes synchronously before returning, and its success result is ignored; the
        // course and news setters do the same.
        prefs(context).edit().putInt("banner_version_" + language, version).commit();
    }

    public static void setCourseVersion(Context context, int version, String language)
    {
        prefs(context).edit().putInt("course_version_" + language, version).commit();
    }

    public static void setNewsVersion(Context context, int version, String language)
    {
        prefs(context).edit().putInt("news_version_" + language, version).commit();
    }

    public static String getDebugAppName(Context context)
    {
        return context.getPackageName();
    }

    public static int getDebugLevel(Context context)
    {
        return Log.DEBUG;
    }

    /** true writes the log to a file as well. */
    public static boolean getDebugMethod(Context context)
    {
        return false;
    }

    public static long getDownloadId(Context context, long defaultValue)
    {
        // defaultValue comes back when no id has been stored under "download_id".
        return prefs(context).getLong("download_id", defaultValue);
    }
}
