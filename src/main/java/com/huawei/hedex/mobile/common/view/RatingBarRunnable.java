/*
 * Runnable that calls the rating bar's updateFillClip when run.
 */
package com.huawei.hedex.mobile.common.view;

class RatingBarRunnable implements Runnable {
    final CommonRatingBar ratingBar;
        
    RatingBarRunnable(CommonRatingBar ratingBar) {
        this.ratingBar = ratingBar;        
    }
    
    @Override
    public void run() {
        ratingBar.updateFillClip();
    }
}
