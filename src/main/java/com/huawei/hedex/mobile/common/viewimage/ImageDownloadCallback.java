/*
 * Handles the HTTP events for one zoom view's image download and updates that view's
 * package-visible fields directly. onStart records the start time, and slow progress switches the
 * view to its loading ring. On completion it either writes the bitmap to the view's local path and
 * shows it, or shows the fallback image.
 */
package com.huawei.hedex.mobile.common.viewimage;

import android.graphics.Bitmap;

import com.huawei.hedex.mobile.common.component.http.HttpCallback;
import com.huawei.hedex.mobile.common.component.http.HttpRequest;
import com.huawei.hedex.mobile.common.component.http.HttpResult;
import com.huawei.hedex.mobile.common.utility.BitmapUtils;
import com.huawei.hedex.mobile.common.utility.FileUtils;
import com.huawei.hedex.mobile.common.utility.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageDownloadCallback implements HttpCallback {

    /**
     * Set in onStart; onProgress measures the elapsed time against it.
     */
    long startTime;

    final MyZoomImageView imageView;

    ImageDownloadCallback(MyZoomImageView myZoomImageView) {
        imageView = myZoomImageView;
    }

    @Override
    public void onError(int errorCode, String errorMessage, Throwable tx) {

        imageView.showFallbackBitmap();
    }

    @Override
    public void onStart(HttpRequest request) {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onProgress(HttpRequest request, int count, byte[] buffer) {
        // After onComplete sets downloaded, late progress events no longer bring the ring back
        // over the image.
        if (!imageView.downloaded) {
            // show the progress ring after loading longer than 3 seconds
            if ((System.currentTimeMillis() - startTime) > 3000L) {
                // PULLING makes onDraw draw the rings, and they keep rescheduling their own
                // redraws.
                imageView.status = MyZoomImageView.PULLING;
                imageView.invalidate();
            }
        }
    }

    @Override
    public void onComplete(HttpResult httpResult) {
        // The bitmap is stored before the check, so an unusable result is overwritten by
        // showFallbackBitmap in the else branch.
        imageView.bitmap = httpResult.getBitmap();
        if (BitmapUtils.isUsable(imageView.bitmap)) {
            imageView.showingFallback = false;

            // save the download bitmap into SDcard for next time use
            File file = FileUtils.createFile(new File(imageView.url));
            BufferedOutputStream outputStream = null;
            try {
                // The target is the view's url, the same local path the pager passes to
                // loadScaledBitmap, so the next open finds the image there without a download.
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                // store the bitmap as PNG with 100% quality into the url file
                imageView.bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } catch (FileNotFoundException e) {
                Logger.d(MyZoomImageView.TAG, e.toString());
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Logger.d(MyZoomImageView.TAG, e.toString());
                    }
                }
            }
            // RESET makes onDraw fit and center the new bitmap, and downloaded blocks any further
            // switch to PULLING.
            imageView.downloaded = true;
            imageView.status = MyZoomImageView.RESET;
            imageView.invalidate();
        } else {
            imageView.showFallbackBitmap();
        }
    }

}
