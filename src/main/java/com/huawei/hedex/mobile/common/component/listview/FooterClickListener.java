package com.huawei.hedex.mobile.common.component.listview;

import android.view.View;

/**
 * Footer OnClickListener<br>
 */
class FooterClickListener implements View.OnClickListener {
    
    final ListViewExt listView;
    
    FooterClickListener(ListViewExt listView) {
        this.listView = listView;
    }
    
    @Override
    public void onClick(View v) {
        // Clicks are ignored while the footer shows state 3 or a load is under way. Any other
        // state, including 4, starts loading more.
        if (listView.footer.getCurrentState() != 3 && !listView.isLoadingMore) {
            listView.footer.setFooterState(2);
            listView.isLoadingMore = true;
            listView.loadListener.onLoadMore();
        }
    }
    
}
