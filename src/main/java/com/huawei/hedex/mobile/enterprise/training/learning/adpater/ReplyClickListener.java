/*
 * Handles a tap on a comment row. When LoginManager's hasPendingLogin is false, it starts
 * LoginActivity for result with request code 2. Otherwise it opens a ReplyCommentDialog for the
 * tapped comment with the adapter's replyCallback. The adapter's context must be an Activity for
 * the login branch.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.hedex.mobile.enterprise.training.learning.dialog.ReplyCommentDialog;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CommentEntity;
import com.huawei.hedex.mobile.module.login.LoginActivity;
import com.huawei.hedex.mobile.module.login.LoginManager;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter owner;

    final CommentEntity comment;

    ReplyClickListener(CommentAdapter adapter, CommentEntity comment) {
        owner = adapter;
        this.comment = comment;
    }


    @Override
    public void onClick(View v) {
        if (!LoginManager.getInstance(owner.context).hasPendingLogin()) {
            Intent intent = new Intent(owner.context, LoginActivity.class);
            ((Activity) owner.context).startActivityForResult(intent, 2);
        } else {
            new ReplyCommentDialog(owner.context, owner.replyCallback, comment).show();
        }
    }
}
