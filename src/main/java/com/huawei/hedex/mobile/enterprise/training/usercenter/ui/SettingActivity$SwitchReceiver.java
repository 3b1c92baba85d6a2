package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the settings screen on a language switch, so it is not left showing the old language.
 */
public class SettingActivity$SwitchReceiver extends BroadcastReceiver
{

    final SettingActivity activity;

    public SettingActivity$SwitchReceiver(final SettingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        this.activity.finish();

    }
}
