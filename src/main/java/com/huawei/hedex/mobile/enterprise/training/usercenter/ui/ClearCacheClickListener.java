package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import android.view.View;

/**
 *  Event handling that clears caches
 *
 */

class ClearCacheClickListener implements View.OnClickListener{

    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity settingActivity){ this.activity = settingActivity;}

    @Override
    public void onClick(View v) {

        // All the work for this click happens in checkUpdate on the settings page.
        activity.checkUpdate();
    }
}
