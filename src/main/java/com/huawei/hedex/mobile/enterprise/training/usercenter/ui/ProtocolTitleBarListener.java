package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;

/**
 * The user agreement page of the title hit the Return button response function
 *
 */

class ProtocolTitleBarListener implements TitleBarCallback {
    final ProtocalActivity activity;

    ProtocolTitleBarListener(ProtocalActivity protocalActivity) {
        this.activity = protocalActivity;
    }

    @Override
    public void onClick(View v) {
        // Only the left button closes the agreement page; check changes are ignored.
        if (v.getId() == CommonTitleBar.leftBtnId) {
            activity.finish();
        }
    }

    @Override
    public void onCheckedChange(CompoundButton cb) {

    }
}
