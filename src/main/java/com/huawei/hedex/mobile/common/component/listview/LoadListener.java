package com.huawei.hedex.mobile.common.component.listview;

/**
 * Refresh and load-more load callback.
 */
public interface LoadListener {
    /**
     * callback for refresh.
     */
    void onRefresh();

    /**
     * callback for load more function.
     */
    void onLoadMore();
}
