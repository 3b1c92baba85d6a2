/*
 * Takes the footer container's height after a global layout and stores it as the grid's footer
 * pull threshold.
 */
package com.huawei.hedex.mobile.enterprise.training.common.view.gridview;

import android.view.ViewTreeObserver;

class FooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final GridViewExt grid;

    FooterLayoutListener(GridViewExt g) {
        grid = g;
    }

    public void onGlobalLayout() {
        ViewTreeObserver obs = grid.getViewTreeObserver();
        obs.removeGlobalOnLayoutListener(this);
        // pullFooter and releaseFooter compare the footer height against this to choose ready,
        // loading or idle.
        grid.footerThreshold = grid.footerContainer.getHeight();
    }
}
