/*
 * Click listener that dismisses the Dialog it was constructed with whenever the bound view is
 * clicked.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 
 * <p>
 * 对话框关闭响应<br/>
 * 
 * 
 */
class DialogDismissListener implements View.OnClickListener
{
    final CourseDetailActivity activity;
    
    final Dialog dialog;
    
    DialogDismissListener(CourseDetailActivity activity, Dialog dialog)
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
