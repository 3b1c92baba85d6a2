/*
 * Turns numeric codes posted to this handler into feedback on the course detail screen. Known
 * failure codes show a fixed toast. Code 201 opens the login screen for a result keyed by
 * CourseDetailActivity.pendingAction, -1001 closes the screen, and any other code goes to the
 * activity's showErrorToast. It runs on the Looper of the thread that built it, since the
 * no-argument Handler constructor binds to that thread.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.module.login.LoginActivity;

class CourseDetailHandler extends Handler {
    final CourseDetailActivity activity;

    CourseDetailHandler(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler.handleMessage is empty, so the result depends only on the switch below.
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                ToastUtils.showToast(activity, R.string.comment_course_info_error);
                break;
            case 2:
                ToastUtils.showToast(activity, R.string.course_list_error);
                break;
            case 3:
                ToastUtils.showToast(activity, R.string.get_comment_list_error);
                break;
            // Codes 4, 5 and 105 all show the same submit-failure toast.
            case 4:
                ToastUtils.showToast(activity, R.string.comment_submit_feedback_fail);
                break;
            case 5:
                ToastUtils.showToast(activity, R.string.comment_submit_feedback_fail);
                break;
            case 105:
                ToastUtils.showToast(activity, R.string.comment_submit_feedback_fail);
                break;
            case 201:
                // The server holds no session (even when the app still counts as logged in): the
                // login screen opens, and its result replays the pending action.
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivityForResult(intent, CourseDetailActivity.pendingAction);
                break;
            case -1001:
                activity.finish();
                break;
            // Unlisted codes reach the activity's own code-to-message mapping.
            default:
                activity.showErrorToast(msg.what);
                break;
        }
    }
}
