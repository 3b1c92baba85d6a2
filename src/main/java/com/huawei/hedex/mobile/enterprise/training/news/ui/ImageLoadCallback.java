/*
 * Receives the result of loading one image of a news item. On success it saves the bitmap through
 * ImageLoader and passes the saved path, with the image URL given at construction, to the
 * activity. Load failures are dropped.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.graphics.Bitmap;

import com.huawei.hedex.mobile.enterprise.training.main.index.ImageLoader;

class ImageLoadCallback implements com.huawei.hedex.mobile.enterprise.training.common.view.callback.ImageLoadCallback
{
    final NewsDetailActivity activity;

    final String imageUrl;

    ImageLoadCallback(NewsDetailActivity activity, String imageUrl)
    {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLoadFailed(String filePath, int failedReason, String message)
    {
    }

    @Override
    public void onBitmapLoaded(String filePath, Bitmap bitmap)
    {
        String path = ImageLoader.saveBitmap(bitmap, filePath);
        // A null path means the bitmap was not saved, so the activity is not told about this
        // image.
        if (path != null)
        {
            activity.sendImageMessage(imageUrl, path);
        }
    }
}
