/*
 * Static shortcuts for starting activities: an explicit Intent for a class with optional extras,
 * or an ACTION_VIEW Intent for a URL string.
 */
package com.huawei.hedex.mobile.common.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(Context context, Class<?> activityClass) {
        start(context, activityClass, null);
    }

    public static void start(Context context, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context, activityClass);
        // Null extras leave the Intent without any extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        // Uri.parse does no checking; if no app handles the URI, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
