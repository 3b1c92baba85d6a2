/*
 * One-shot layout listener that stores the footer content's measured height in the list's
 * footerContentHeight. It then unregisters itself, so it runs after the first layout only.
 */
package com.huawei.hedex.mobile.common.component.listview;

import android.view.ViewTreeObserver;

/**
 * ListView HeaderSizeListener<br>
 */
@SuppressWarnings("deprecation")
class HeaderSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final ListViewExt listView;
    
    HeaderSizeListener(ListViewExt listView) {
        this.listView = listView;
    }
    
    @Override
    public void onGlobalLayout() {
        listView.footerContentHeight = listView.footerContent.getHeight();
        
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
