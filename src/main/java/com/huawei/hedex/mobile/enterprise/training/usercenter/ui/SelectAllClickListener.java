/*
 * Toggles select-all on DeleteDownloadActivity, using the select-all icon's tag as the current
 * state. Each branch keeps allSelected, the icon's tag and image, the adapter's marks, and the
 * delete button's clickability and colour in step. A true tag means everything is selected, so a
 * tap clears the selection; otherwise the tap selects all.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.enterprise.training.R;
import android.view.View;

/**
 *  Deletes the download dialog button of the selected item all response functions
 *
 */

class SelectAllClickListener implements  View.OnClickListener{

    final DeleteDownloadActivity activity;

    SelectAllClickListener(DeleteDownloadActivity deleteDownloadActivity){

        this.activity = deleteDownloadActivity;

    }

    @Override
    public void onClick(View v) {

        // A null tag counts as not selected, so the first tap selects all. A tag that is not a
        // Boolean makes the cast throw.
        if(activity.selectAllIcon.getTag()!=null&&(Boolean)activity.selectAllIcon.getTag()){
            activity.allSelected = false;
            activity.titleBar.getRightBtn().setClickable(false);
            activity.titleBar.getRightBtn().setTextColor(activity.getResources().getColor(R.color.download_delete_off));
            activity.selectAllIcon.setTag(false);
            activity.selectAllIcon.setBackgroundResource(R.drawable.attach_select_normal);
            activity.adapter.deselectAll();

        }else{
            // ConfirmDeleteClickListener reads allSelected to decide whether to show the empty
            // layout after deleting.
            activity.allSelected = true;
            activity.titleBar.getRightBtn().setClickable(true);
            activity.titleBar.getRightBtn().setTextColor(activity.getResources().getColor(R.color.white));
            activity.selectAllIcon.setTag(true);
            activity.selectAllIcon.setBackgroundResource(R.drawable.attach_select_checked);
            activity.adapter.selectAll();
        }

    }
}
