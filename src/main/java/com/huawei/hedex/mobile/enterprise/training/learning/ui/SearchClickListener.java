/*
 * Click handler that only calls the search activity's showClearHistoryDialog, with no checks of
 * its own.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showClearHistoryDialog();
    }
}
