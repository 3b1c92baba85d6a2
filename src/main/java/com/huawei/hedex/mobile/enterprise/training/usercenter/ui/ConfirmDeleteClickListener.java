/*
 * Handles the confirm button of the delete dialog on DeleteDownloadActivity. It reads the items
 * the adapter has marked and removes each one's file and task record according to the activity's
 * type. It then drops those items from the adapter, greys out and disables the title bar's right
 * button, and cancels the dialog. It works directly on the activity's package-visible fields
 * (allSelected, listView, emptyLayout, adapter, type, titleBar), so these must be set before the
 * dialog can be confirmed.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.enterprise.training.R;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.FileUtils;
import com.huawei.hedex.mobile.enterprise.training.common.config.StoragePaths;
import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.DownloadTasks;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.db.DownloadDao;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadManager;

import java.util.List;

/**
 *  Deleting the download dialog button confirms the response function of being deleted
 *
 */

class ConfirmDeleteClickListener implements View.OnClickListener{

    final DeleteDownloadActivity activity;
    final AlertDialog dialog;

    ConfirmDeleteClickListener(DeleteDownloadActivity deleteDownloadActivity
            , AlertDialog dialog){

        this.activity = deleteDownloadActivity;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("UseValueOf")
    public void onClick(View v) {
        // When every item was selected, the list is empty after deletion, so the empty layout
        // replaces the list before any file work starts.
        if (activity.allSelected) {
            activity.listView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }

        List<AnnexEntity> needDeleteData = activity.adapter.getSelected();

        for (int i = 0; i < needDeleteData.size(); i++) {
            DownloadEntity downFile = new DownloadEntity();
            downFile.id = needDeleteData.get(i).getId();
            // Type 0 removes the partial ".tmp" file, cancels the download and drops the task from
            // list 2, then broadcasts the change. Any other type deletes the finished file and its
            // database row and drops the task from list 1.
            if (activity.type == 0) {
                // When deleting a record of download
                FileUtils.deleteFile(StoragePaths.DOWNLOAD_DIR + needDeleteData.get(i).getFileName() + ".tmp");

                DownloadManager.cancelDownload(downFile, activity);
                DownloadTasks.removeByUrl(needDeleteData.get(i).getDownloadUrl(), 2);
                DownloadTasks.broadcastAdd();

            } else {
                // When deleting a downloaded record

                FileUtils.deleteFile(StoragePaths.DOWNLOAD_DIR + needDeleteData.get(i).getFileName());

                DownloadDao.getInstance(activity).deleteById(downFile);
                DownloadTasks.removeByUrl(needDeleteData.get(i).getDownloadUrl(), 1);
            }


        }
        // Selected items are removed from the adapter only after every one of them is handled. The
        // right button is then disabled because nothing stays selected.
        activity.adapter.removeSelected();
        activity.titleBar.getRightBtn().setTextColor(activity.getResources().getColor(
                R.color.download_delete_off));
        activity.titleBar.getRightBtn().setClickable(false);
        dialog.cancel();
    }
}
