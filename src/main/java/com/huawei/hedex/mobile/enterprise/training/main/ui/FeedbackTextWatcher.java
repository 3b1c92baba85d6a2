/*
 * Watches the feedback text and, after each change, sends its length to the activity's handler so
 * the remaining-characters counter is refreshed; the before and during callbacks do nothing.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import com.huawei.hedex.mobile.common.utility.Logger;

class FeedbackTextWatcher implements TextWatcher
{
    final FeedbackActivity activity;
    
    FeedbackTextWatcher(FeedbackActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    /**
     * <pre>
     * 这是输入框内容发生改变之后执行的动作
     * 实时更改显示长度
     * 
     * @param s 输入框内容
     * </pre>
     */
    @Override
    public void afterTextChanged(Editable s)
    {
        Logger.debug(FeedbackActivity.TAG, "[afterTextChanged] text count : " + s.length());
        Message message = activity.handler.obtainMessage(FeedbackActivity.WHAT_UPDATE_COMMENT_COUNT);
        // arg1 carries the full current length, not the change, e.g. pasting 10 characters into 50
        // sends 60.
        message.arg1 = s.length();
        activity.handler.sendMessage(message);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
}
