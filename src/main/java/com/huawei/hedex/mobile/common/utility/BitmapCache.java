/*
 * Keeps decoded bitmaps in a process-wide LruCache, with the budget set to an eighth of the heap
 * limit and measured in bytes. File paths become int keys through String.hashCode, so two paths
 * with equal hashes share one slot. Cache file names come from URL hashes, and the cache directory
 * comes from StorageUtils.
 */
package com.huawei.hedex.mobile.common.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/** Static bitmap cache: memory (keyed by an int) and the disk cache directory. */
public final class BitmapCache {
    public static final String TAG = BitmapCache.class.getSimpleName();

    /**
     * For example, a 256 MB heap limit gives a 32 MB budget; sizeOf counts bytes, so a 1000x1000
     * ARGB_8888 bitmap (4 MB) takes about an eighth of it.
     */
    private static final LruCache<Integer, Bitmap> MEMORY = new LruCache<Integer, Bitmap>((int) (getMaxMemory() / 8)) {
        @Override
        protected int sizeOf(Integer key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private BitmapCache() {
    }

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static Bitmap get(int key) {
        return MEMORY.get(key);
    }

    public static void put(int key, Bitmap bitmap) {
        // LruCache rejects null values, so a failed decode is simply not cached.
        if (bitmap != null) {
            MEMORY.put(key, bitmap);
        }
    }

    public static void putBitmap(int key, Bitmap bitmap) {
        put(key, bitmap);
    }

    /** From memory under filePath.hashCode(), else decoded from the file and kept in memory. */
    public static Bitmap getBitmap(String filePath) {
        Bitmap bitmap = get(filePath.hashCode());
        // When BitmapUtils.isUsable rejects the cached entry, the file is decoded again and the
        // new bitmap replaces it.
        if (!BitmapUtils.isUsable(bitmap)) {
            bitmap = BitmapFactory.decodeFile(filePath);
            put(filePath.hashCode(), bitmap);
        }
        return bitmap;
    }

    public static String getCacheDirectory() {
        return StorageUtils.getCacheRootPath();
    }

    public static String getCacheDir() {
        return getCacheDirectory();
    }

    public static String getCachePath() {
        return getCacheDirectory();
    }

    public static String getCacheFileName(String url) {
        // The name is the URL's hashCode in decimal and can start with a minus sign.
        return String.valueOf(url.hashCode());
    }
}
