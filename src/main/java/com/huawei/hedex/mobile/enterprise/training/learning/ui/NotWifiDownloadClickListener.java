/*
 * Confirms a download from a dialog. On click it dismisses the dialog, asks AnnexController to
 * create a download record for the attachment, and shows the activity's confirm dialog only when
 * creation succeeded.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.app.Dialog;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.AnnexController;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadEntity;

class NotWifiDownloadClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;

    final Dialog dialog;

    final AttachEntity attachEntity;

    NotWifiDownloadClickListener(CourseDetailActivity activity, Dialog dialog, AttachEntity attachEntity) {
        this.activity = activity;
        this.dialog = dialog;
        this.attachEntity = attachEntity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // createAnnex must return a non-null entity, and an id of -1 marks a failed add.
        DownloadEntity mDownloadEntity = AnnexController.getInstance(activity).createAnnex(attachEntity);
        Logger.debug(CourseDetailActivity.TAG, "[showNotWifiConnTipDialog] add download id : " + mDownloadEntity.id);
        // On failure only a debug line is logged, and no further dialog appears.
        if (mDownloadEntity.id == -1) {
            Logger.debug(CourseDetailActivity.TAG, "[showNotWifiConnTipDialog] add download failed . ");
        } else {
            activity.showConfirmDialog();
        }
    }
}
