/*
 * Forwards each loaded cover bitmap to the adapter's image handler as a message, with the bitmap
 * in obj and its URL under the bundle key "url". The handler then places it in the grid; failed
 * loads are dropped silently.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

class CourseImageLoadCallback implements com.huawei.hedex.mobile.enterprise.training.common.view.callback.ImageLoadCallback
{
    final CourseGridAdapter adapter;

    CourseImageLoadCallback(CourseGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(String url, Bitmap bitmap)
    {
        // The message comes from the handler's own pool, so sendToTarget delivers it to that
        // handler.
        Message msg = adapter.imageHandler.obtainMessage();
        msg.obj = bitmap;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    @Override
    public void onLoadFailed(String url, int errorCode, String errorMessage)
    {}
}
