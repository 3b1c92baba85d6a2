/*
 * Handles the title bar of LanguageSettingActivity: a click on the left button closes the
 * activity. Clicks on other views and check changes are ignored.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;

/**
 * Mother tongue setting page action bar event processing
 *
 */

class LanguageSettingTitleBarListener implements TitleBarCallback {
    final LanguageSettingActivity activity;

    LanguageSettingTitleBarListener(LanguageSettingActivity languageSettingActivity){this.activity = languageSettingActivity;}

    @Override
    public void onClick(View v) {
        if(v.getId()==CommonTitleBar.leftBtnId){
            activity.finish();
        }
    }

    @Override
    public void onCheckedChange(CompoundButton cb) {

    }
}
