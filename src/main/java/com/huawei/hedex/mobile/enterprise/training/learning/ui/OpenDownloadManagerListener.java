/*
 * Click handler for a dialog button that leads from the course detail screen to the download
 * manager.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog first, then opens the download manager through the activity.
 */
class OpenDownloadManagerListener implements View.OnClickListener {
    final CourseDetailActivity activity;

    final Dialog dialog;

    OpenDownloadManagerListener(CourseDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is no longer on top when the download manager is
        // opened.
        dialog.dismiss();
        activity.openDownloadManager();
    }
}
