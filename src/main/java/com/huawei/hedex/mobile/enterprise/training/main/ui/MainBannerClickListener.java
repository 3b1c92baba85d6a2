/*
 * Lets a banner tap on the main screen close whichever side menu of the activity's sliding layout
 * is open. The open state is read fresh from the layout on every tap.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import com.huawei.hedex.mobile.enterprise.training.common.utility.BannerFlipperClickListener;

class MainBannerClickListener implements BannerFlipperClickListener
{
    final TrainingMainActivity activity;
    
    MainBannerClickListener(TrainingMainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onBannerClick()
    {
        // A banner tap only closes an open side menu, right one first. With no menu open it does
        // nothing here.
        if (activity.slidingLayout.isRightOpened())
        {
            activity.slidingLayout.hideRightMenu();
        }
        else if (activity.slidingLayout.isLeftOpened())
        {
            activity.slidingLayout.hideLeftMenu();
        }
    }
}
