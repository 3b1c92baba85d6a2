/*
 * Reports each edit of a reply comment box to the owning dialog, and only after the change is
 * applied.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the current length to the dialog's handler (what 0, arg1), which refreshes the counter.
 */
class ReplyCommentTextWatcher implements TextWatcher {
    final ReplyCommentDialog dialog;

    ReplyCommentTextWatcher(ReplyCommentDialog dialog) {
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
        // arg1 carries the length after the edit, so it already counts the new text. arg2 is
        // always 0.
        dialog.handler.obtainMessage(0, s.length(), 0).sendToTarget();
    }
}
