/*
 * Callback that BannerFlipper invokes with itself after each showNext or showPrevious.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

public interface BannerFlipChangeListener {
    void onFlipNext(BannerFlipper flipper);

    void onFlipPrevious(BannerFlipper flipper);
}
