/*
 * Passes every checked change to the title bar's dispatchCheckedChange with the button; the
 * isChecked value is not passed on.
 */
package com.huawei.hedex.mobile.common.view;

import android.widget.CompoundButton;

class TitleBarCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CommonTitleBar titleBar;
    
    TitleBarCheckListener(CommonTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        titleBar.dispatchCheckedChange(button);
    }
}
