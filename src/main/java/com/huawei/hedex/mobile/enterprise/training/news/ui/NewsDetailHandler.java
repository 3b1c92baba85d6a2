/*
 * Handles messages for the news detail screen. Message 1 carries an image key and a local file
 * path in its data bundle and passes both to the page script HW.News.setImage in the web view.
 * Message 2 reports a failed load. It hides the loading view and maps the code in arg1 to a
 * string. It then either toasts the string, or shows a long login toast and closes the screen two
 * seconds later, or shows the string in the title view.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.enterprise.training.R;

class NewsDetailHandler extends Handler
{
    final NewsDetailActivity activity;

    NewsDetailHandler(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        if (message.what == 1)
        {
            String key = message.getData().getString("image");
            String path = message.getData().getString("localPath");
            // Both values are escaped so that a quote or backslash in the key or path cannot end
            // the JavaScript string literal early.
            activity.webView.loadUrl("javascript:HW.News.setImage('" + escapeJs(key) + "','" + escapeJs(path) + "')");
        }
        else if (message.what == 2)
        {
            activity.loadingView.setVisibility(View.GONE);
            // Codes not matched below keep the generic internal error text; for example arg1 10003
            // selects the timeout text, while 10005 stays on the internal error.
            int stringId = R.string.system_inner_error;
            if (message.arg1 == -100)
            {
                stringId = R.string.network_error;
            }
            else if (message.arg1 == 302)
            {
                stringId = R.string.user_not_login;
            }
            else if (message.arg1 == 10001)
            {
                stringId = R.string.network_error;
            }
            else if (message.arg1 == 10002)
            {
                stringId = R.string.network_error;
            }
            else if (message.arg1 == 10003)
            {
                stringId = R.string.network_time_out;
            }
            else if (message.arg1 == 10004)
            {
                stringId = R.string.network_time_out;
            }
            else if (message.arg1 == 10006)
            {
                stringId = R.string.network_error;
            }

            if (message.arg1 == -100)
            {
                ToastUtils.showToast(activity, stringId);
            }
            else if (message.arg1 == 302)
            {
                ToastUtils.showLongToast(activity, R.string.user_not_login);
                // The 2000 ms delay gives the long toast time to show before FinishRunnable closes
                // the activity.
                postDelayed(new FinishRunnable(this), 2000);
            }
            else
            {
                activity.titleView.setVisibility(View.VISIBLE);
                activity.titleView.setText(stringId);
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value)
    {
        // String.valueOf turns a null value into the text "null" instead of throwing.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }
}
