package com.huawei.hedex.mobile.common.view;

import android.text.TextUtils;

class EllipsizeListener implements TextUtils.EllipsizeCallback {
    final ExpandTextView textView;
    final String text;
    
    EllipsizeListener(ExpandTextView textView, String text) {
        this.textView = textView;
        this.text = text;        
    }
    
    @Override
    public void ellipsized(int start, int end) {
        // end <= start means nothing was cut, so the joined text is shown as it is.
        if (end <= start) {
            textView.setText(this.text);
        } else {
            // Keeps the text before the cut, minus one character (none when the cut is at the
            // start), and marks it truncated. setTextWithHighlight then appends "...".
            StringBuilder displayText = new StringBuilder(this.text.substring(0, Math.max(start - 1, 0)));
            textView.truncated = true;
            textView.displayText = displayText.toString();
        }
            
    }
}
