/*
 * Runnable that calls the text view's refresh when run.
 */
package com.huawei.hedex.mobile.common.view;

class TextViewRunnable implements Runnable {
    final CommonTextView textView;
        
    TextViewRunnable(CommonTextView textView) {
        this.textView = textView;
    }
    
    @Override
    public void run() {
        textView.refresh();
    }
}
