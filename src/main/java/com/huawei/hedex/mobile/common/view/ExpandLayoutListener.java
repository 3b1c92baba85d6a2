package com.huawei.hedex.mobile.common.view;

import android.view.View;

class ExpandLayoutListener implements View.OnLayoutChangeListener {
    final ExpandTextView textView;

    ExpandLayoutListener(ExpandTextView textView) {
        this.textView = textView;        
    }
    
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        
        // availableWidth excludes padding. For example, a 300-wide view with 16 on each side gives
        // 268. Zero widths and unchanged widths are ignored.
        int newAvailable = right - left - textView.getPaddingLeft() - textView.getPaddingRight();
        if (newAvailable <= 0 || newAvailable == textView.availableWidth) {
            return;
        }
        
        // Text stored before layout is laid out now.
        textView.availableWidth = newAvailable;
        if (textView.text != null) {
            textView.setTextWithHighlight(this.textView.text, this.textView.highlightText);
        }
    }
}
