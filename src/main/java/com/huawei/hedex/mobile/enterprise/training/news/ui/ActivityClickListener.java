/*
 * Title bar callback for the news detail screen: a click on the title bar's left button closes the
 * activity, and checked-state changes are ignored.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.R;

class ActivityClickListener implements TitleBarCallback
{
    final NewsDetailActivity activity;

    ActivityClickListener(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Clicks on any other title bar view fall through, so only the left button ends the
        // screen.
        if (v.getId() == CommonTitleBar.leftBtnId)
        {
            activity.finish();
        }
    }

    @Override
    public void onCheckedChange(CompoundButton buttonView)
    {
    }
}
