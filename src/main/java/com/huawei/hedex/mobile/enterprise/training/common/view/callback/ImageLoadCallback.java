package com.huawei.hedex.mobile.enterprise.training.common.view.callback;

import android.graphics.Bitmap;

/**
 * Callback for bitmap loading.
 */
public interface ImageLoadCallback {
    /**
     * Notifies that the bitmap is loaded.
     * @param imageUrl image URL.
     * @param bitmap image resource.
     */
    void onBitmapLoaded(String imageUrl, Bitmap bitmap);

    /**
     * Notifies that the bitmap is not loaded.
     *
     * @param imageId   image ID.
     * @param errCode   load error code
     * @param errMesage error message
     */
    void onLoadFailed(String imageId, int errCode, String errMesage);

}
