/*
 * Opens the left menu of the search activity's sliding layout if it is closed and hides the empty
 * view; an open menu is left as is.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.view.View;

class SearchFilterClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchFilterClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.slidingLayout.isLeftOpened()) {
            activity.slidingLayout.showLeftMenu();
            activity.emptyView.setVisibility(View.GONE);
        }
    }
}
