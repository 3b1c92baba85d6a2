/*
 * Receives the course icon that CoursePresenter.loadCourseIcon asked for. A usable bitmap is saved
 * to the precomputed cache path, put in the memory cache and shown. A missing or unusable image,
 * or a reply of the wrong type, goes to the view's onCourseError as 106.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import android.graphics.Bitmap;

import com.huawei.hedex.mobile.common.utility.BitmapCache;
import com.huawei.hedex.mobile.common.utility.BitmapUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentListener;
import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.BitmapEntity;

class IconCallback implements ContentListener {
    final CoursePresenter presenter;

    /**
     * The disk path loadCourseIcon built from the URL's hash; loadCourseIcon reads the same path
     * on later calls.
     */
    final String filePath;

    IconCallback(CoursePresenter presenter, String filePath) {
        this.presenter = presenter;
        this.filePath = filePath;
    }

    @Override
    public void onStart(String url) {
        Logger.info(CoursePresenter.TAG, "[onStart] load icon url : " + url);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Logger.info(CoursePresenter.TAG, "[onFailed] load icon errorCode : " + errorCode + " , message : " + errorMsg);

        // Unlike the other callbacks here, error codes reach the view unchanged.
        presenter.getView().onCourseError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(BaseEntity<? extends Object> baseEntity) {
        Logger.info(CoursePresenter.TAG, "[onSuccessed] load icon .");
        if (baseEntity instanceof BitmapEntity) {
            Bitmap bitmap = ((BitmapEntity) baseEntity).getBitmap();
            if (BitmapUtils.isUsable(bitmap)) {
                // The save result is only logged; the image is still cached and shown if the write
                // fails.
                boolean result = BitmapUtils.saveBitmap(bitmap, filePath);
                Logger.info(CoursePresenter.TAG, "[onSuccessed] save icon successed : " + result);
                BitmapCache.putBitmap(filePath.hashCode(), bitmap);
                presenter.getView().showImage(bitmap);
            } else {
                onError(106, "null return .");
            }
        } else {
            onError(106, "null return .");
        }
    }
}
