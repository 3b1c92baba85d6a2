package com.huawei.hedex.mobile.enterprise.training.main.ui;

import com.huawei.hedex.mobile.enterprise.training.common.utility.SlideStateListener;

class BannerFlipCallback implements SlideStateListener
{
    final TrainingMainActivity activity;
    
    BannerFlipCallback(TrainingMainActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * Flipping stops once a menu has opened (onOpening for the left one, onOpened for the right
     * one) and restarts once it has closed (onClosing, onClosed).
     */
    @Override
    public void onOpening()
    {
        // 停止轮播
        activity.bannerFlipper.stopFlipping();
    }
    
    @Override
    public void onClosing()
    {
        // 设置进场动画为空
        activity.bannerFlipper.setInAnimation(null);
        // 开始轮播
        activity.bannerFlipper.startFlipping();
    }
    
    @Override
    public void onClosed()
    {
        // 设置进场动画为空，开始轮播
        activity.bannerFlipper.setInAnimation(null);
        activity.bannerFlipper.startFlipping();
    }
    
    @Override
    public void onOpened()
    {
        // 停止轮播
        activity.bannerFlipper.stopFlipping();

    }
}
