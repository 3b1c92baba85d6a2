/*
 * One-shot layout listener that adds the measured banner and type view heights, where present, to
 * extraHeaderHeight. It stores headerContent's height plus that extra as headerTotalHeight, then
 * unregisters itself.
 */
package com.huawei.hedex.mobile.common.component.listview;

import android.view.ViewTreeObserver;

/**
 * ListView LayoutListener<br>
 */
@SuppressWarnings("deprecation")
class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final ListViewExt listView;
    
    ListLayoutListener(ListViewExt listView) {
        this.listView = listView;
    }
    
    @Override
    public void onGlobalLayout() {
        if (listView.header.getmBanner() != null) {
            // The += keeps any existing extraHeaderHeight and adds to it rather than replacing it.
            listView.extraHeaderHeight += listView.header.getmBanner().getHeight();
        }
        
        if (listView.header.getmType() != null) {
            listView.extraHeaderHeight += listView.header.getmType().getHeight();
        }
        
        listView.headerTotalHeight = listView.headerContent.getHeight() + listView.extraHeaderHeight;
        
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
