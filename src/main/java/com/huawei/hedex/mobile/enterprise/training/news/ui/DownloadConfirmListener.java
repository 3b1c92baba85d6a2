/*
 * Handles the confirm button of the dialog from showConfirmDialog. It closes that dialog, then
 * starts addDownload only if a network is available, and otherwise shows a no-connection toast.
 * Availability is checked against the TrainingApplication instance.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.app.Dialog;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;

class DownloadConfirmListener implements View.OnClickListener
{
    
    final AttachActivity activity;
    
    final Dialog dialog;
    
    DownloadConfirmListener(AttachActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        // Dismissed before the check, so the dialog closes whichever branch runs.
        dialog.dismiss();
        if (!DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance()))
        {
            ToastUtils.showToastRes(activity, R.string.no_network_conn_tips);
        }
        else
        {
            activity.addDownload();
        }
    }
    
}
