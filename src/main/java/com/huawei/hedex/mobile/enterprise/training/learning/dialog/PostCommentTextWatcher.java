/*
 * Updates the dialog's remaining-character count after every edit.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 300 characters are left.
 */
class PostCommentTextWatcher implements TextWatcher {
    final PostCommentDialog dialog;

    PostCommentTextWatcher(PostCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: 120 characters typed shows 180, and an empty field shows 300.
        dialog.wordCountView.setText(String.valueOf(300 - s.length()));
    }
}
