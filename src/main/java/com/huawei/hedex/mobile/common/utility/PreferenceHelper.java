/*
 * Thin wrappers over private SharedPreferences files named by the caller; each call looks the file
 * up by name again.
 */
package com.huawei.hedex.mobile.common.utility;

import android.content.Context;

public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean putString(Context context, String file, String key, String value) {
        // commit writes synchronously and returns whether the write reached storage, so the put
        // methods block the calling thread and return that result.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static boolean putBoolean(Context context, String file, String key, boolean value) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
