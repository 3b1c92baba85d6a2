/*
 * Opens LanguageSettingActivity from SettingActivity. Starting it from the activity leaves the
 * settings page underneath, so finishing the language page returns to it.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import android.content.Intent;
import android.view.View;

/**
 *  Open mother tongue setting interface
 *
 */

class OpenLanguageSettingListener implements View.OnClickListener{

    final SettingActivity activity;

    OpenLanguageSettingListener(SettingActivity settingActivity){ this.activity = settingActivity;}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,LanguageSettingActivity.class);
        activity.startActivity(intent);
    }
}
