/*
 * Callback for ImageLoader results, keyed by category and list position; onLoaded may carry a null
 * bitmap when only a file was written or no image is wanted.
 */
package com.huawei.hedex.mobile.enterprise.training.main.index;

import android.graphics.Bitmap;

public interface ImageLoadListener
{
    public void onLoaded(String category, int position, Bitmap bitmap, int imageStyle, boolean initialLoad);
    public void onError(int position, String category, int imageStyle, boolean initialLoad);    
}
