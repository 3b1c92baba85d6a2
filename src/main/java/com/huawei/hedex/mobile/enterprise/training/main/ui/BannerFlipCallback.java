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
     * Flipping stops while the slide is opening and once it has closed. It restarts while closing
     * and once opened.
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
        // 停止轮播
        activity.bannerFlipper.stopFlipping();

    }
    
    @Override
    public void onOpened()
    {
        // 设置进场动画为空，开始轮播
        activity.bannerFlipper.setInAnimation(null);
        activity.bannerFlipper.startFlipping();
    }
}
