/*
 * Null-tolerant emptiness and blankness checks, plus a formatter for timestamps given in seconds.
 */
package com.huawei.hedex.mobile.common.utility;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        // trim removes every char up to U+0020, so text of only tabs or newlines counts as blank.
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    /** Formats a time given in seconds as a date. */
    public static String formatTime(long seconds) {
        // Seconds become milliseconds before Date; for example, 86400 is one day after the epoch.
        // The default time zone and locale apply.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
