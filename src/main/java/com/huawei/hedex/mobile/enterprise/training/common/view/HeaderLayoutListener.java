/*
 * Once the list has been laid out, adds the heights of the header's banner and type views, where
 * present, to the owner's headerHeight, then sets totalHeight to the content height plus that
 * header height.
 */
package com.huawei.hedex.mobile.enterprise.training.common.view;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ListViewExt owner;

    HeaderLayoutListener(ListViewExt parent){
        this.owner = parent;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.header.getmBanner() != null) {
            owner.headerHeight += owner.header.getmBanner().getHeight();
        }

        if (owner.header.getmType() != null) {
            owner.headerHeight += owner.header.getmType().getHeight();
        }
        owner.totalHeight = owner.content.getHeight() + owner.headerHeight;
        // Removing itself makes this a one-shot measurement; otherwise headerHeight would grow
        // again on every later layout pass.
        owner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
