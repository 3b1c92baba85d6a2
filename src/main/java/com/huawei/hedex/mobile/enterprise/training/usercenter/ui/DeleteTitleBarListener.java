/*
 * Handles title bar clicks for the delete screen: the left button closes the activity and the
 * right one opens its confirmation dialog. Clicks on other views and checked-state changes do
 * nothing.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;

class DeleteTitleBarListener implements TitleBarCallback
{
    final DeleteDownloadActivity activity;

    DeleteTitleBarListener(final DeleteDownloadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChange(final CompoundButton chkBtn)
    {
    }

    @Override
    public void onClick(final View v)
    {
        if (v.getId() == CommonTitleBar.leftBtnId)
        {
            this.activity.finish();
        }
        else if (v.getId() == CommonTitleBar.rightBtnId)
        {
            // ask the user to confirm the deletion
            activity.showDeleteDialog();
        }
    }

}
