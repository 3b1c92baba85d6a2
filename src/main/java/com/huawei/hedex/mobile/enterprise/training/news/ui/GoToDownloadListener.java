/*
 * Download-dialog button handler that closes the dialog, opens the download list and then finishes
 * the attachment screen.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.view.View;

class GoToDownloadListener implements View.OnClickListener
{
    
    final AttachActivity activity;
    
    GoToDownloadListener(AttachActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // Dismissing first fires ResetSelectionListener and closes the dialog window before the
        // activity finishes.
        activity.dialog.dismiss();
        // go to download list
        activity.openDownloadManager();
        activity.finish();
    }
    
}
