/*
 * Click handler for one nav bar item: it compares the clicked view's id with the bar's selected
 * position and reports a change only when they differ; index is only logged.
 */
package com.huawei.hedex.mobile.common.view;

import android.view.View;

import com.huawei.hedex.mobile.common.utility.Logger;

class NavBarClickListener implements View.OnClickListener {
    final CommonNavBar navBar;
    final int index;
    
    NavBarClickListener(CommonNavBar navBar, int index) {
        this.navBar = navBar;
        this.index = index;  
    }

    @Override
    public void onClick(View v) {        
        Logger.debug(CommonNavBar.TAG, "[onClick] id : " + v.getId() + ", position : " + index);
        if (v.getId() != navBar.getSelectedPosition()) {
            navBar.onItemCheckedChange(v.getId());
        }        
    }
}
