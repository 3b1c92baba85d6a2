package com.huawei.hedex.mobile.common.component.http.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hedex.mobile.common.utility.ParcelUtils;

/**
 * HttpUploadParamCreator<br>
 */
final class HttpUploadParamCreator implements Parcelable.Creator<HttpUploadParam> {
    @Override
    public HttpUploadParam createFromParcel(Parcel source) {
        return createParam(source);
    }
    
    @Override
    public HttpUploadParam[] newArray(int size) {
        return newParamArray(size);
    }
    
    /**
     * Create param from parcel
     * 
     * @param source parcel context.
     * @return The param object
     */
    public HttpUploadParam createParam(Parcel source) {
        // The object is built with its field defaults first. ParcelUtils.read then overwrites them
        // from the parcel, mirroring writeToParcel.
        HttpUploadParam param = new HttpUploadParam();
        ParcelUtils.read(source, param);
        return param;
    }
    
    /**
     * Create array of params
     * 
     * @param size length of the array.
     * @return array of params
     */
    public HttpUploadParam[] newParamArray(int size) {
        // Every element starts as null.
        return new HttpUploadParam[size];
    }
}
