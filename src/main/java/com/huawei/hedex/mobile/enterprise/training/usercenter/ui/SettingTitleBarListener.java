/*
 * Handles the title bar of SettingActivity: only the left button is acted on, and it finishes the
 * activity. Other clicks and check changes do nothing.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;

/**
 *  The title bar for the settings page
 *
 */

class SettingTitleBarListener implements TitleBarCallback {

        final SettingActivity activity;

        SettingTitleBarListener(SettingActivity settingActivity){this.activity = settingActivity;

        }

        @Override
        public void onClick(View v) {
            if(v.getId()==CommonTitleBar.leftBtnId) {
                activity.finish();
            }


        }

        @Override
        public void onCheckedChange(CompoundButton cb) {

        }
    }
