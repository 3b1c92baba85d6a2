/*
 * Each constant carries the short label that getNetworkType returns; for example, NetworkType_3G
 * gives "3G".
 */
package com.huawei.hedex.mobile.common.utility;

/** Network types reported by DeviceUtils.getNetworkType. */
public enum AnalyticsManager {
    NetworkType_wifi("wifi"), NetworkType_2G("2G"), NetworkType_3G("3G"), NetworkType_4G("4G"),
    NetworkType_none("none");

    /**
     * Fixed per constant at construction, so a label never changes.
     */
    private final String networkType;

    AnalyticsManager(String networkType) {
        this.networkType = networkType;
    }

    public String getNetworkType() {
        return networkType;
    }
}
