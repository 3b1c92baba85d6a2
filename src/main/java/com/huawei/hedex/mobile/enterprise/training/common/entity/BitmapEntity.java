/*
 * Wraps a Bitmap decoded from raw bytes through the parse hook inherited from BaseEntity, and
 * returns itself as the result.
 */
package com.huawei.hedex.mobile.enterprise.training.common.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.huawei.hedex.mobile.common.utility.Logger;

public class BitmapEntity extends BaseEntity<BitmapEntity> {

    private static final String TAG = BitmapEntity.class.getSimpleName();

    public Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public BitmapEntity parse(byte[] byteArray) {
        // Null or empty input gives null. Otherwise this is returned even when decoding fails:
        // bitmap becomes null for undecodable bytes, or keeps its old value after an out-of-memory
        // error, which is only logged.
        if (byteArray == null || byteArray.length <= 0) {
            return null;
        }
        try {
            this.bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } catch (OutOfMemoryError oom) {
            Logger.logException(TAG, oom);
        }
        return this;
    }
}
