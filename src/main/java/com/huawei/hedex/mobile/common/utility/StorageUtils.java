/*
 * Gives the cache root path exactly as FileUtils.getSystemCacheDirPath returns it.
 */
package com.huawei.hedex.mobile.common.utility;

public final class StorageUtils {
    private StorageUtils() {
    }

    public static String getCacheRootPath() {
        return FileUtils.getSystemCacheDirPath();
    }
}
