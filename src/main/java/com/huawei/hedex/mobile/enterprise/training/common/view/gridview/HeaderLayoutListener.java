/*
 * After a global layout, adds the heights of any banner and type views to the grid's base header
 * height, then sets the pull threshold from it.
 */
package com.huawei.hedex.mobile.enterprise.training.common.view.gridview;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final GridViewExt grid;

    HeaderLayoutListener(GridViewExt g) {
        grid = g;
    }

    public void onGlobalLayout() {

        if (grid.headerView.getmBanner() != null) {
            grid.headerBaseHeight += grid.headerView.getmBanner().getHeight();
        }

        if (grid.headerView.getmType() != null) {
            grid.headerBaseHeight += grid.headerView.getmType().getHeight();
        }

        // Example: with a container of 60, a banner of 100 and a type view of 40, the base is 140
        // and the threshold is 200.
        grid.headerThreshold = grid.headerContainer.getHeight() + grid.headerBaseHeight;
        // Releases the observer.
        ViewTreeObserver obs = grid.getViewTreeObserver();
        obs.removeGlobalOnLayoutListener(this);
    }
}
