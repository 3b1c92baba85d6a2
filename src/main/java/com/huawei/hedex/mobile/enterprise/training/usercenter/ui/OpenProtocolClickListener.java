/*
 * Opens ProtocalActivity from SettingActivity with an explicit intent. The intent carries no
 * extras, so the agreement page gets no input from the settings screen.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import android.content.Intent;
import android.view.View;

/**
 *  Open user agreement page event handling
 *
 */

class OpenProtocolClickListener implements View.OnClickListener{

    final SettingActivity activity;

    OpenProtocolClickListener(SettingActivity settingActivity) {this.activity = settingActivity;}

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity,ProtocalActivity.class);
        activity.startActivity(intent);

    }
}
