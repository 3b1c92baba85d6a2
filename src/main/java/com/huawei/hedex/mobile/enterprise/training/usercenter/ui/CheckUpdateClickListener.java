/*
 * On any click, delegates to the checkUpdate method of the SettingActivity given at construction;
 * the clicked view is never read, so one instance can serve several views.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import android.view.View;

/**
 *  Event handling that clears caches
 *
 */

class CheckUpdateClickListener implements View.OnClickListener{

    final SettingActivity activity;

    CheckUpdateClickListener(SettingActivity settingActivity){ this.activity = settingActivity;}

    @Override
    public void onClick(View v) {

        // All the work for this click happens in checkUpdate on the settings page.
        activity.checkUpdate();
    }
}
