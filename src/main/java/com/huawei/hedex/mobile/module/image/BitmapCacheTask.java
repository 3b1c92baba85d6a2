/*
 * Runs on ImageLoader's shared executor after an image download. A usable bitmap is first reported
 * to the listener on that worker thread, then stored in the loader's memory cache under its url as
 * a soft reference. An unusable one is reported as failure code 2.
 */
package com.huawei.hedex.mobile.module.image;

import android.graphics.Bitmap;

import com.huawei.hedex.mobile.common.utility.BitmapUtils;

import java.lang.ref.SoftReference;

class BitmapCacheTask implements Runnable
{
    final Bitmap bitmap;

    final ImageDownloadCallback callback;

    BitmapCacheTask(ImageDownloadCallback callback, Bitmap bitmap)
    {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        if (BitmapUtils.isUsable(bitmap))
        {
            callback.loader.notifySuccess(bitmap, callback.url, callback.listener);
            SoftReference<Bitmap> ref = new SoftReference<Bitmap>(bitmap);

            // A bitmap larger than the whole memory limit empties the entire memory cache before
            // it is added.
            if (callback.loader.sizeOf(bitmap) > callback.loader.memoryLimit())
            {
                callback.loader.memoryCache.clear();
            }

            callback.loader.memoryCache.put(callback.url, ref);
        }
        else
        {
            callback.loader.notifyFailure(2, "bitmap not available .", callback.url, callback.listener);
        }
    }
}
