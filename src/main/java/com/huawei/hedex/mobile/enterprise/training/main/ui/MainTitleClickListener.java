/*
 * Title-bar callback for the main screen: each side button toggles its own slide-out menu, and
 * opening either menu also turns off ContentScrollView's interception.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.enterprise.training.common.utility.ContentScrollView;

// 标题头点击
class MainTitleClickListener implements TitleBarCallback
{
    final TrainingMainActivity activity;
    
    MainTitleClickListener(TrainingMainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (v.getId() == CommonTitleBar.leftBtnId)
        {
            // The current state decides the action: an open menu is closed, a closed one is
            // opened.
            if (activity.slidingLayout.isLeftOpened())
            {
                activity.slidingLayout.hideLeftMenu();
            }
            else
            {
                // Interception is switched off only when a menu opens; closing here does not
                // switch it back on.
                activity.slidingLayout.showLeftMenu();
                // 拦截ScrollLayout中的onInterception事件
                ContentScrollView.setIntercept(false);
            }
        }
        else if (v.getId() == CommonTitleBar.rightBtnId)
        {
            if (activity.slidingLayout.isRightOpened())
            {
                activity.slidingLayout.hideRightMenu();
            }
            else
            {
                activity.slidingLayout.showRightMenu();
                // 拦截ScrollLayout中的onInterception事件
                ContentScrollView.setIntercept(false);
            }
        }
    }
    
    /**
     * Checked-state changes from the title bar are ignored.
     */
    @Override
    public void onCheckedChange(CompoundButton button)
    {
    }
}
