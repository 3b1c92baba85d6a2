package com.huawei.hedex.mobile.enterprise.training.common.utility;

/**
 * Called after the flipper has moved to the next or previous image.
 */
public interface BannerFlipChangeListener {
    void onFlipNext(BannerFlipper presenter);

    void onFlipPrevious(BannerFlipper presenter);
}
