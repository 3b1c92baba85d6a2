/*
 * Delivers word-count updates to a ReplyCommentDialog on the looper of the thread that created it.
 * A message with what 0 passes its arg1 length to updateWordCount, and every other message is
 * ignored.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.dialog;

import android.os.Handler;
import android.os.Message;

class ReplyCommentHandler extends Handler {
    final ReplyCommentDialog dialog;

    ReplyCommentHandler(ReplyCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // word count changed, arg1 holds the current length
            case 0:
                dialog.updateWordCount(msg.arg1);
                break;
            default:
                break;
        }
    }
}
