/*
 * Records the footer content height after the first layout. ListViewExt uses it as the pull
 * distance needed before a load more starts.
 */
package com.huawei.hedex.mobile.enterprise.training.common.view;

import android.view.ViewTreeObserver;

class FooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ListViewExt owner;

    FooterLayoutListener(ListViewExt parent){
        this.owner = parent;
    }

    @Override
    public void onGlobalLayout() {
        // The height is read after layout, when it is set. The listener is removed so it runs
        // once.
        owner.footerThreshold = owner.footerContainer.getHeight();
        owner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
