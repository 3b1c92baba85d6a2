/*
 * Loads one url for BitmapCache, trying the saved file before the network. An empty url or the
 * text "null" fails at once with code 0. Under the lock on owner.loadingUrls the url is either
 * registered as loading or, when already loading, the listener is queued in owner.waitingListeners
 * and the task ends. A usable bitmap decoded from the local file is cached as a soft reference and
 * reported as success; otherwise the request is passed to owner.load.
 */
package com.huawei.hedex.mobile.enterprise.training.common.imagecache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.BitmapUtils;
import com.huawei.hedex.mobile.enterprise.training.common.view.callback.ImageLoadCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

class CacheLoadTask implements Runnable
{

    final BitmapCache owner;

    final String url;

    final ImageLoadCallback listener;

    CacheLoadTask(BitmapCache owner, String url, ImageLoadCallback listener)
    {
        this.owner = owner;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        if (TextUtils.isEmpty(url)||"null".equals(url))
        {
            owner.onLoadFailed(0, "url is null .", url, listener);
        }
        else
        {
            // The same lock also guards waitingListeners here, so the loading check and the
            // queueing happen as one step.
            synchronized (owner.loadingUrls)
            {
                // A url already being loaded returns here; that load also answers this listener.
                if (owner.loadingUrls.contains(url))
                {
                    List<ImageLoadCallback> waiting = owner.waitingListeners.get(url);
                    if (waiting == null)
                    {
                        waiting = new ArrayList<ImageLoadCallback>();
                        owner.waitingListeners.put(url, waiting);
                    }
                    // A null listener is not queued, but the task still returns without loading.
                    if (listener != null)
                    {
                        waiting.add(listener);
                    }
                    return;
                }
                owner.loadingUrls.add(url);
            }

            // setUrl sets the url that a later parse would save under; loadBitmap itself uses its
            // argument.
            owner.fileLoader.setUrl(url);
            Bitmap bm = owner.fileLoader.loadBitmap(url);

            if (BitmapUtils.isUsable(bm))
            {

                SoftReference<Bitmap> bitmapCache = new SoftReference<Bitmap>(bm);

                // The same budget rule as in CacheLoadCallback: an oversized bitmap empties the
                // cache before it is added.
                if (owner.sizeOf(bm) > owner.getMaxCacheSize())
                {
                    owner.cache.clear();
                }
                // 将图片放到缓存中
                owner.cache.put(url, bitmapCache);

                owner.onLoadSucceeded(bm, url, listener);

            }
            else
            {
                // Reached when no saved file exists or it cannot be decoded.
                owner.load(url, listener);
            }

        }

    }

}
