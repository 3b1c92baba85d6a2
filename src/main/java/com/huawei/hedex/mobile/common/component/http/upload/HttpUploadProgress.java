package com.huawei.hedex.mobile.common.component.http.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hedex.mobile.common.utility.ParcelUtils;

/**
 * HttpUploadProgress<br>
 */
public class HttpUploadProgress implements Parcelable {
    /**
     * {@inheritDoc}
     * 
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     * 
     * @param out Parcel to write to
     * @param flags Additional flags about how the object should be written
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // What ParcelUtils.write puts here must match what
        // HttpUploadProgressCreator.createProgress reads back with ParcelUtils.read.
        ParcelUtils.write(out, this);
    }

    /**
     * field {@link #CREATOR}.
     */
    public static final Parcelable.Creator<HttpUploadProgress> CREATOR = new HttpUploadProgressCreator();
}
