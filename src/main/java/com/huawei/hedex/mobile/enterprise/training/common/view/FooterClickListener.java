/*
 * Lets a tap on the footer start a load more, the same as a completed pull-up in ListViewExt.
 */
package com.huawei.hedex.mobile.enterprise.training.common.view;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

    final ListViewExt owner;

    FooterClickListener(ListViewExt parent){
        this.owner = parent;
    }

    @Override
    public void onClick(View v) {
        // Ignored in state 3. Otherwise the footer switches to state 2 and more is loaded.
        if (owner.footerView.getCurrentState() != 3) {
            owner.footerView.setState(2, owner.footerMode);
            owner.refreshListener.onLoadMore();
            // Marks the load as pending, so onLoadFinished can show the failed state for a
            // negative count.
            owner.footerRefreshing = true;
        }
    }
}
