/*
 * Starts a load-more when the footer is tapped, unless the footer is in state 3 (no more data).
 */
package com.huawei.hedex.mobile.enterprise.training.common.view.gridview;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    private final GridViewExt grid;

    FooterClickListener(GridViewExt g) {
        grid = g;
    }

    public void onClick(View v) {
        // 3: no more data; 2: refreshing.
        if (grid.footerView.getCurrentState() != 3) {
            grid.footerView.setState(2, 1);
            // Set before the callback, so releaseFooter will not start a second load while this
            // one runs.
            grid.footerRefreshing = true;
            grid.refreshListener.onLoadMore();
        }
    }
}
