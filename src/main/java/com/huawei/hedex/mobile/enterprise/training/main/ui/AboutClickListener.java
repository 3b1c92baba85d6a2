/*
 * Title-bar callback for the about page: a click on the left button finishes the activity, other
 * buttons are ignored and checked-state changes do nothing.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.enterprise.training.R;

class AboutClickListener implements TitleBarCallback
{
    /**
     * Held so the click handler can close the page it belongs to.
     */
    final AboutAppActivity activity;
    
    AboutClickListener(AboutAppActivity activity)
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
    }

    @Override
    public void onCheckedChange(CompoundButton button)
    {
        
    }
}
