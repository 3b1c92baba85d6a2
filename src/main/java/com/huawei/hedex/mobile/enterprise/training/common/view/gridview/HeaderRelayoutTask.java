/*
 * Asks the header's parent to lay out again, so a height that setHeaderHeight changed in place
 * takes effect.
 */
package com.huawei.hedex.mobile.enterprise.training.common.view.gridview;

class HeaderRelayoutTask implements Runnable {
    private final HeaderView header;

    HeaderRelayoutTask(HeaderView h) {
        header = h;
    }

    public void run() {
        header.parent.requestLayout();
    }
}
