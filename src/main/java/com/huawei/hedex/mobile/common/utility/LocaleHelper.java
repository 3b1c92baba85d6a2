/*
 * Answers which language code the app uses: a saved choice first, otherwise the JVM default
 * locale; getLocaleLanguage reads the Resources configuration instead.
 */
package com.huawei.hedex.mobile.common.utility;

import android.content.Context;

import java.util.Locale;

public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** The language saved in the "setting" preferences, else the system language. */
    public static String getLanguage(Context context) {
        return PreferenceHelper.getString(context, "setting", "language", getSystemLanguage(context));
    }

    public static String getSystemLanguage(Context context) {
        // Reads the JVM default Locale, which can differ from the Resources configuration after a
        // locale change.
        return Locale.getDefault().getLanguage();
    }

    public static String getLocaleLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
