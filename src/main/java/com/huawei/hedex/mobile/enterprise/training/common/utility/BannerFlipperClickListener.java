/*
 * Callback that BannerGestureListener fires when the banner receives a single tap.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

public interface BannerFlipperClickListener {
    void onBannerClick();
}
