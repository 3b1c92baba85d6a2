package com.huawei.hedex.mobile.common.component.http.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hedex.mobile.common.utility.ParcelUtils;

/**
 * 
 * HttpUploadProgressCreator<br>
 */
final class HttpUploadProgressCreator implements Parcelable.Creator<HttpUploadProgress> {
    @Override
    public HttpUploadProgress createFromParcel(Parcel source) {
        return createProgress(source);
    }
    
    @Override
    public HttpUploadProgress[] newArray(int size) {
        return newProgressArray(size);
    }
    
    /**
     * Create progress from parcel
     * 
     * @param source parcel context.
     * @return The progress object
     */
    public HttpUploadProgress createProgress(Parcel source) {
        // The object is created empty, then filled by ParcelUtils.read. This must mirror what
        // HttpUploadProgress.writeToParcel writes.
        HttpUploadProgress progress = new HttpUploadProgress();
        ParcelUtils.read(source, progress);
        return progress;
    }
    
    /**
     * Create array of progresses
     * 
     * @param size length of the array.
     * @return array of progresses
     */
    public HttpUploadProgress[] newProgressArray(int size) {
        // Every element starts as null.
        return new HttpUploadProgress[size];
    }
}
