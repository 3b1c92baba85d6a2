/*
 * LRU bitmap cache whose size limit is counted in bytes: each entry weighs
 * ImageLoader.getBitmapSize, and least recently used entries are evicted once the total passes
 * maxSize.
 */
package com.huawei.hedex.mobile.enterprise.training.main.index;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class ImageMemoryCache extends LruCache<String, Bitmap>
{

    ImageMemoryCache(int maxSize)
    {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value)
    {
        return ImageLoader.getBitmapSize(value);
    }

}
