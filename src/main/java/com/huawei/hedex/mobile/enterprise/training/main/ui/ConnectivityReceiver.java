/*
 * Broadcast receiver held by the main training screen. It reacts to any intent it is registered
 * for by checking connectivity.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.hedex.mobile.common.utility.DeviceUtils;

/**
 * Loads the main screen's data again when the network comes back.
 */
class ConnectivityReceiver extends BroadcastReceiver
{
    final TrainingMainActivity activity;

    ConnectivityReceiver(TrainingMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The intent itself is never read. Only the current network state decides, so a broadcast
        // that arrives while still offline does nothing.
        if (DeviceUtils.isNetworkAvailable(context))
        {
            activity.reloadIndexData();
        }
    }
}
