/*
 * Runs whenever the download dialog is dismissed: it clears all checks, unticks the select-all box
 * and disables the right title button.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.content.DialogInterface;

class ResetSelectionListener implements DialogInterface.OnDismissListener
{
    
    final AttachActivity activity;
    
    ResetSelectionListener(AttachActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        activity.adapter.clearSelection();
        activity.selectAllBox.setChecked(false);
        activity.updateRightButton();
    }
    
}
