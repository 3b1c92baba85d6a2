/*
 * Static front for android.util.Log. Every method funnels into print, which drops messages below
 * the current level and appends the throwable's stack trace. The aliases (d, e, exception,
 * logException, log, logMessage) only forward to debug, error or info. All state is global and set
 * through the init overloads.
 */
package com.huawei.hedex.mobile.common.utility;

import android.util.Log;

public final class Logger {
    private static String logPath;
    /**
     * The DEBUG default drops VERBOSE messages; Log priorities rise from VERBOSE (2) to ASSERT
     * (7).
     */
    private static int level = Log.DEBUG;
    private static boolean writeFile;

    private Logger() {
    }

    public static void init(String path) {
        logPath = path;
    }

    public static void init(int logLevel) {
        level = logLevel;
    }

    public static void init(boolean toFile) {
        writeFile = toFile;
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        // For example, with level set to Log.WARN (5), info (4) is dropped and error (6) is
        // printed.
        if (priority >= level) {
            // String.valueOf turns a null message into "null". With a throwable, message and trace
            // are joined by a newline, so error(tag, tr) output starts with an empty line.
            Log.println(priority, tag, tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr));
        }
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String format, Object... args) {
        // The message is formatted before print checks the level, so format errors surface
        // whatever the level.
        print(Log.DEBUG, tag, String.format(format, args), null);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String format, Object... args) {
        print(Log.ERROR, tag, String.format(format, args), null);
    }

    public static void error(String tag, Throwable tr) {
        print(Log.ERROR, tag, "", tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    public static void e(String tag, Throwable tr) {
        error(tag, tr);
    }

    public static void exception(String tag, Throwable tr) {
        error(tag, tr);
    }

    public static void logException(String tag, Throwable tr) {
        error(tag, tr);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        info(tag, msg);
    }
}
