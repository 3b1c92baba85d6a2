/*
 * Dialog callback that, on confirmation, clears the stored search history through the search
 * controller and then calls showHistory so the list reflects the change. Cancel does nothing.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import com.huawei.hedex.mobile.common.utility.DialogCallback;

class SearchStateListener implements DialogCallback {
    final SearchActivity activity;

    SearchStateListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSure() {
        activity.searchController.clearHistory();
        activity.showHistory();
    }

    @Override
    public void onCancel() {

    }
}
