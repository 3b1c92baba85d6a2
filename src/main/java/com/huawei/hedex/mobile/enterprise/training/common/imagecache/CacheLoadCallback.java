/*
 * Receives the outcome of a network image fetch for one url on behalf of BitmapCache. A usable
 * bitmap is reported to the owner first and then stored in owner.cache as a soft reference under
 * the url. An unusable bitmap is reported as failure 2, and an HTTP error as failure 1 with only
 * its message kept.
 */
package com.huawei.hedex.mobile.enterprise.training.common.imagecache;

import android.graphics.Bitmap;

import com.huawei.hedex.mobile.common.component.http2.HttpCallback;
import com.huawei.hedex.mobile.common.utility.BitmapUtils;
import com.huawei.hedex.mobile.enterprise.training.common.view.callback.ImageLoadCallback;

import java.lang.ref.SoftReference;

class CacheLoadCallback implements HttpCallback<Bitmap>
{

    final BitmapCache owner;

    final String url;

    final ImageLoadCallback listener;

    CacheLoadCallback(BitmapCache owner, String url, ImageLoadCallback listener)
    {
        this.owner = owner;
        this.url = url;
        this.listener = listener;
    }

    private void handleBitmap(Bitmap bitmap)
    {
        if (BitmapUtils.isUsable(bitmap))
        {
            owner.onLoadSucceeded(bitmap, url, listener);
            // A soft reference lets the garbage collector drop the bitmap under memory pressure,
            // so a later read of this entry may find it empty.
            SoftReference<Bitmap> cache = new SoftReference<Bitmap>(bitmap);
            // A single bitmap larger than the budget clears the cache before it is stored. The
            // cleared bitmaps are not recycled, as views may still show them.
            if (owner.sizeOf(bitmap) > owner.getMaxCacheSize())
            {
                owner.cache.clear();
            }
            owner.cache.put(url, cache);
        }
        else
        {
            // Failure 2 marks a download that finished without a decodable image, as opposed to 1
            // for a request error and 0 for an empty url in CacheLoadTask.
            owner.onLoadFailed(2, "bitmap not available .", url, listener);
        }

    }

    @Override
    public void onError(int errorType, String errorCode, String errorMsg)
    {
        // errorType and errorCode are dropped here; the owner only receives code 1 and the
        // message.
        owner.onLoadFailed(1, errorMsg, url, listener);
    }

    @Override
    public void onSuccess(Bitmap result)
    {
        handleBitmap(result);
    }

}
