/*
 * Title-bar callback for the feedback page: the left button closes the page and the right button
 * runs submitFeedback; other ids and checked-state changes are ignored.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;

// TitleBar点击事件监听
class FeedbackClickListener implements TitleBarCallback
{
    final FeedbackActivity activity;
    
    FeedbackClickListener(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // 如果返回按钮，则关闭当前Activity
        if (view.getId() == CommonTitleBar.leftBtnId)
        {
            activity.finish();
        }
        // 如果提交按钮，则提交当前内容
        else if (view.getId() == CommonTitleBar.rightBtnId)
        {
            // Submission validates first, so a tap with bad input only shows a toast and the page
            // stays open.
            activity.submitFeedback();
        }
    }

    @Override
    public void onCheckedChange(CompoundButton button)
    {

    }
}
