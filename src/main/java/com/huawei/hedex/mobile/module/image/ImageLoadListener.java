/*
 * Defines the two callbacks a loader uses to report, per URL, either the decoded bitmap or an
 * error code with a message.
 */
package com.huawei.hedex.mobile.module.image;

import android.graphics.Bitmap;

/**
 * Told by ImageLoader whether an image could be had.
 */
public interface ImageLoadListener
{
    void onSuccess(String url, Bitmap bitmap);

    void onError(String url, int code, String message);
}
