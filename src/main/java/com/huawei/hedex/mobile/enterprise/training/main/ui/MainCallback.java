/*
 * Dialog callback bound to the main activity whose confirm and cancel handlers both do nothing.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import com.huawei.hedex.mobile.common.utility.DialogCallback;

class MainCallback implements DialogCallback
{
    final TrainingMainActivity activity;
    
    MainCallback(TrainingMainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onCancel()
    {
    }

    @Override
    public void onSure()
    {

    }
}
