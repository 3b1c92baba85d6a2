/*
 * Routes title bar clicks on the search screen by view id. The left button finishes the activity
 * in search mode, or otherwise works the left menu. The extra button searches only when a network
 * is available. The right button refreshes the adapter and toggles the sliding layout.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;

class SearchTitleBarListener implements TitleBarCallback {
    final SearchActivity activity;

    SearchTitleBarListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == CommonTitleBar.leftBtnId) {
            if (activity.isSearchMode) {
                activity.finish();
            }
            if (!activity.slidingLayout.isLeftOpened()) {
                activity.slidingLayout.showLeftMenu();
            } else {
                activity.productId = "";
                activity.showHistory();
            }

        } else if (v.getId() == CommonTitleBar.extBtnId) {
            // Without a network, any loading indicator is dismissed and a network-error toast is
            // shown instead of searching.
            if (!DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance())) {
                activity.dismissLoading();
                ToastUtils.showToast(activity.context,
                        R.string.network_error);
            } else {
                activity.performSearch();
            }
        } else if (v.getId() == CommonTitleBar.rightBtnId) {
            // The adapter is refreshed first, so its views are rebound before the layout slides.
            activity.adapter.notifyDataSetChanged();
            activity.toggleSlidingLayout();
        }
    }

    @Override
    public void onCheckedChange(CompoundButton buttonView) {
    }
}
