package com.huawei.hedex.mobile.common.component.http.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hedex.mobile.common.utility.ParcelUtils;

/**
 * HttpUploadParam<br>
 */
public class HttpUploadParam implements Parcelable {
    /**
     * These defaults hold until ParcelUtils.read overwrites them in HttpUploadParamCreator.
     */
    private boolean paused = false;
    private boolean enabled = true;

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
        // Whatever ParcelUtils.write puts here must be read back in the same order by
        // HttpUploadParamCreator.createParam.
        ParcelUtils.write(out, this);
    }

    /**
     * field {@link #CREATOR}.
     */
    public static final Parcelable.Creator<HttpUploadParam> CREATOR = new HttpUploadParamCreator();
}
