/*
 * Retries auto login through LoginManager when its alarm fires or connectivity changes. Retries
 * driven by connectivity are throttled to more than 60 s apart.
 */
package com.huawei.hedex.mobile.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.huawei.hedex.mobile.module.login.session.LoginNetworkHelper;
import com.huawei.hedex.mobile.module.login.session.UserPrefs;

/**
 * The alarm action retries auto login. A connectivity change cancels the alarm and retries only
 * when the network state is not 1 and the user is logged in.
 */
public class LoginAlarmReceiver extends BroadcastReceiver
{

    /**
     * Time of the last retry. It carries over only between broadcasts delivered to the same
     * receiver instance.
     */
    private long lastCheckTime = 0;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if ("com.huawei.support.mobile.enterprise.module.login.Alarm_Action".equalsIgnoreCase(intent.getAction()))
        {
            LoginManager.getInstance(context).retryAutoLogin();
            lastCheckTime = System.currentTimeMillis();
        }
        else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
        {
            // The alarm is cancelled on every connectivity broadcast, before the network and login
            // checks run.
            LoginManager.getInstance(context).cancelAlarm();
            int networkState = LoginNetworkHelper.getNetworkType(context);
            if ((1 != networkState) && UserPrefs.isLoggedIn(context))
            {
                long time = System.currentTimeMillis();
                // Retries only if more than 60 s have passed since the last retry. After an alarm
                // retry at t, a change at t+30 s is skipped and a change at t+61 s retries.
                if (time - lastCheckTime > 60 * 1000)
                {
                    LoginManager.getInstance(context).retryAutoLogin();
                    lastCheckTime = time;
                }
            }
        }
    }

}
