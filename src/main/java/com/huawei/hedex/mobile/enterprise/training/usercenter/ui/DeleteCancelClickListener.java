/*
 * Handles the cancel button of the delete dialog. Beyond closing the dialog, it resets the
 * activity's whole selection: allSelected, the select-all icon's tag and image, and the adapter's
 * marks. It also disables the title bar's right button.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.enterprise.training.R;
import android.app.AlertDialog;
import android.view.View;

/**
 *  Cancel button of the delete download dialog
 *
 */

class DeleteCancelClickListener implements View.OnClickListener{

    final DeleteDownloadActivity activity;
    final AlertDialog dialog;

    DeleteCancelClickListener(DeleteDownloadActivity deleteDownloadActivity, AlertDialog dialog){

        this.activity = deleteDownloadActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        activity.allSelected = false;
        // The tag goes back to false because SelectAllClickListener reads it to decide whether the
        // next tap selects or clears all items.
        activity.selectAllIcon.setTag(false);
        activity.selectAllIcon.setBackgroundResource(R.drawable.attach_select_normal);
        activity.adapter.deselectAll();
        activity.titleBar.getRightBtn().setTextColor(activity.getResources().getColor(
                R.color.download_delete_off));
        activity.titleBar.getRightBtn().setClickable(false);
        dialog.cancel();
    }
}
