/*
 * Closes the dialog currently held in AttachActivity.dialog; that dismissal then triggers
 * ResetSelectionListener on the activity.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
    
    final AttachActivity activity;
    
    DismissDialogListener(AttachActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.dialog.dismiss();
    }
    
}
