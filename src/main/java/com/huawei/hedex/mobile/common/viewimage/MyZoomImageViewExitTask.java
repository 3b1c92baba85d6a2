/*
 * Finishes the activity hosting the zoom view; the view posts it after a quick tap and removes it
 * when a second tap follows.
 */
package com.huawei.hedex.mobile.common.viewimage;

import android.app.Activity;

import java.util.TimerTask;

class MyZoomImageViewExitTask extends TimerTask {

    final MyZoomImageView imageView;

    MyZoomImageViewExitTask(MyZoomImageView myZoomImageView) {
        imageView = myZoomImageView;
    }

    @Override
    public void run() {
        // to exit this activity
        ((Activity) imageView.context).finish();
    }

}
