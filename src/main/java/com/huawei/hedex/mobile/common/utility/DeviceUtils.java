/*
 * Reads device facts: screen width and density, external storage state with a free-space check,
 * and the current network kind. getNetworkType checks Wi-Fi first. Only without Wi-Fi does it map
 * the telephony network type through the 2G and 3G tables and an LTE check to an AnalyticsManager
 * value. pxToDp divides by the density that getScreenDensity reports. Width and density fall back
 * to fixed defaults when no context is given.
 */
package com.huawei.hedex.mobile.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class DeviceUtils {
    private final static String TAG = DeviceUtils.class.getSimpleName();

    public static int pxToDp(Context context, int pxValue) {
        // The int cast truncates, so 100 px at scaled density 3.0 gives 33. scaledDensity includes
        // the user's font scale.
        return (int) (pxValue / DeviceUtils.getScreenDensity(context));
    }

    public static StorageState checkStorageState(long freeStorage) {
        // Any state string not matched below, such as "removed", stays UNMOUNTED.
        StorageState rtv = StorageState.UNMOUNTED;
        String state = FileUtils.getStorageState();
        if ("checking".equalsIgnoreCase(state)) {
            rtv = StorageState.CHECKING;
        } else if ("mounted_ro".equalsIgnoreCase(state)) {
            rtv = StorageState.READONLY;
        } else if ("mounted".equalsIgnoreCase(state)) {
            rtv = StorageState.WRITABLE;
            // Space is checked only for a writable mount, in bytes. For example, 50 MB free
            // against a freeStorage of 100 MB gives LACKSPACE.
            long capacity = FileUtils.getAvailableStorageSize();
            if (capacity < freeStorage) {
                rtv = StorageState.LACKSPACE;
            }
        }
        return rtv;
    }

    private static boolean isNetwork2G(int networkType) {
        switch (networkType) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_IDEN:
            return true;
        default:
            return false;
        }
    }

    /**
     * A null context or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (null != context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (null != ni) {
                return ni.isAvailable();
            }
        }
        return false;
    }

    /**
     * Looks up the Wi-Fi network by type rather than the active network; a null context or missing
     * Wi-Fi info gives false.
     */
    public static boolean isWifiAvailable(Context context) {
        if (null != context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (null != ni) {
                return ni.isAvailable();
            }
        }
        return false;
    }

    private static boolean isNetwork3G(int networkType) {
        switch (networkType) {
        case TelephonyManager.NETWORK_TYPE_UMTS:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
            return true;
        default:
            return false;
        }
    }

    public static int getScreenWidth(Context context) {
        // 480 px is returned for a null context.
        int screenWidth = 480;
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
        }

        return screenWidth;
    }

    public static float getScreenDensity(Context context) {
        // A density of 1 for a null context makes pxToDp return pxValue unchanged.
        float screenDensity = 1;
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenDensity = dm.scaledDensity;
        }

        return screenDensity;
    }

    public static AnalyticsManager getNetworkType(Context context) {
        // Needs a non-null context: isWifiAvailable returns false for null, and the telephony
        // lookup below then calls getSystemService on it.
        AnalyticsManager rtv;
        if (DeviceUtils.isWifiAvailable(context)) {
            rtv = AnalyticsManager.NetworkType_wifi;
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int type = tm.getNetworkType();
            if (isNetwork2G(type)) {
                rtv = AnalyticsManager.NetworkType_2G;
            } else if (isNetwork3G(type)) {
                rtv = AnalyticsManager.NetworkType_3G;
            } else if (type == TelephonyManager.NETWORK_TYPE_LTE) {
                rtv = AnalyticsManager.NetworkType_4G;
            } else {
                rtv = AnalyticsManager.NetworkType_none;
            }
        }
        return rtv;
    }
}
