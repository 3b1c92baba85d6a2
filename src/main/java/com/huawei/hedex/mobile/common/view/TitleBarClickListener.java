/*
 * Passes clicks to the title bar's dispatchClick; a click on the view whose id equals leftLayoutId
 * is reported as leftBtn instead.
 */
package com.huawei.hedex.mobile.common.view;

import android.view.View;

class TitleBarClickListener implements View.OnClickListener {
    final CommonTitleBar titleBar;
    
    TitleBarClickListener(CommonTitleBar titleBar) {
        this.titleBar = titleBar;  
    }

    @Override
    public void onClick(View v) {        
        View view = v.getId() == CommonTitleBar.leftLayoutId ? titleBar.leftBtn : v;
        titleBar.dispatchClick(view);
    }
}
