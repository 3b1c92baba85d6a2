/*
 * Holds the name, time and content views of one reply row, looked up once by FeedbackReplyAdapter.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.widget.TextView;

public class ReplyViewHolder {

    final CommentAdapter owner;
    public TextView content;

    public TextView name;

    public TextView time;

    public ReplyViewHolder(CommentAdapter owner) {
        this.owner = owner;
    }
}
