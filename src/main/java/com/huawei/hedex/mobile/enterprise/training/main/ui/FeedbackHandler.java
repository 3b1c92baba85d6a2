/*
 * Handler that applies text-length messages to the feedback page's counter; created while the
 * activity is constructed, it runs on that thread's looper.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.os.Handler;
import android.os.Message;

class FeedbackHandler extends Handler
{
    final FeedbackActivity activity;

    FeedbackHandler(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // 更新文本输入计数
            case FeedbackActivity.WHAT_UPDATE_COMMENT_COUNT:
                activity.updateCountText(msg.arg1);
                break;

            default:
                break;

        }
    }
}
