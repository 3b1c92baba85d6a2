/*
 * Routes title bar clicks by view id. The left button opens the left menu, or finishes the
 * activity if the menu is already open. The extra button starts the search screen, and the right
 * button toggles the sliding layout.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;

class OnlineLearningTitleBarListener implements TitleBarCallback {
    final OnlineLearningActivity activity;

    OnlineLearningTitleBarListener(OnlineLearningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == CommonTitleBar.leftBtnId) {
            if(!activity.slidingLayout.isLeftOpened()) {
                // The empty view is hidden before the menu slides in.
                activity.emptyView.setVisibility(View.GONE);
                activity.slidingLayout.showLeftMenu();
            } else {
                activity.finish();
            }

            // search
        } else if (v.getId() == CommonTitleBar.extBtnId) {
            Intent intent = new Intent(activity.context, SearchActivity.class);
            activity.context.startActivity(intent);

        } else if (v.getId() == CommonTitleBar.rightBtnId) {
            activity.toggleSlidingLayout();
        }
    }

    /**
     * Checkbox changes from the title bar are ignored on this screen.
     */
    @Override
    public void onCheckedChange(CompoundButton buttonView) {

    }

}
