/*
 * Shows toasts. show uses LENGTH_SHORT and showLong uses LENGTH_LONG; every other method forwards
 * to one of these, and the int overloads first turn a string resource id into text.
 */
package com.huawei.hedex.mobile.common.utility;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        // A Toast must be made on a thread that has a Looper, normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // getString throws Resources.NotFoundException for an id that is not a string resource.
        show(context, context.getString(resId));
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, int resId) {
        showLong(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showMessage(Context context, int resId) {
        show(context, resId);
    }

    public static void showWarning(Context context, int resId) {
        show(context, resId);
    }
}
