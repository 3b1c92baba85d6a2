/*
 * Click handler for the cancel button of the non-Wi-Fi confirm dialog; it closes the dialog passed
 * in and starts nothing.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener
{
    
    final AttachActivity activity;
    
    final Dialog dialog;
    
    CancelDialogListener(AttachActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
    
}
