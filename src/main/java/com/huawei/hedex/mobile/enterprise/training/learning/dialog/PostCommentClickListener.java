/*
 * Routes clicks from the comment dialog's buttons by view id: cancel dismisses the dialog, submit
 * posts the comment only when validateInput passes, and clicks from any other view are ignored.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.dialog;

import android.view.View;

import com.huawei.hedex.mobile.enterprise.training.R;

class PostCommentClickListener implements View.OnClickListener {

    final PostCommentDialog dialog;

    PostCommentClickListener(PostCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_cancle:
                dialog.dismiss();
                break;
            case R.id.btn_feedback_submit:
                if (dialog.validateInput()) {
                    dialog.submitComment();
                }
                break;
        }
    }

}
