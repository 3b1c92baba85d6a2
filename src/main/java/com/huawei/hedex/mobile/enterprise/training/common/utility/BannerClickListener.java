/*
 * Click listener that BannerFlipper sets on every image it creates; it holds the flipper
 * reference, and its onClick body is empty.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerFlipper flipper;

    BannerClickListener(BannerFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onClick(View v) {
    }
}
