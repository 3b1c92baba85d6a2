/*
 * Holds a single bitmap in a static field, and each put replaces the one before.
 */
package com.huawei.hedex.mobile.module.image.utils;

import android.graphics.Bitmap;

/**
 * Keeps the bucket list's arrow bitmap.
 */
public class BitmapCache
{
    private static Bitmap bitmap;

    public static void put(Bitmap bitmap)
    {
        BitmapCache.bitmap = bitmap;
    }
}
