/*
 * Handles the HTTP result of one image download for a given loader, url and listener. A decoded
 * bitmap goes to a BitmapCacheTask on the loader's shared executor, which notifies the listener
 * and caches the bitmap. An error is reported straight to the listener as code 1, and the HTTP
 * code and body are ignored.
 */
package com.huawei.hedex.mobile.module.image;

import android.graphics.Bitmap;

import com.huawei.hedex.mobile.common.component.http2.HttpCallback;

class ImageDownloadCallback implements HttpCallback<Bitmap>
{
    final ImageLoader loader;

    final String url;

    final ImageLoadListener listener;

    ImageDownloadCallback(ImageLoader loader, String url, ImageLoadListener listener)
    {
        this.loader = loader;
        this.url = url;
        this.listener = listener;
    }

    private void postResult(Bitmap bitmap)
    {
        ImageLoader.executor.execute(new BitmapCacheTask(this, bitmap));
    }

    @Override
    public void onError(int code, String message, String responseBody)
    {
        loader.notifyFailure(1, " get image failed .", url, listener);
    }

    @Override
    public void onSuccess(Bitmap data)
    {
        postResult(data);
    }
}
