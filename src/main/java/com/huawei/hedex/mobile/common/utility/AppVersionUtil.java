/*
 * Looks up the running app's own package info through PackageManager, with no flags, and returns
 * its versionCode.
 */
package com.huawei.hedex.mobile.common.utility;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionUtil {
    private AppVersionUtil() {
    }

    /** The app's versionCode, 0 when the package can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Logged rather than thrown, so the caller gets 0 instead of an exception.
            Logger.exception("AppVersionUtil", e);
            return 0;
        }
    }
}
