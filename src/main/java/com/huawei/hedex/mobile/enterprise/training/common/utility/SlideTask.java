/*
 * Animates the content view's left margin in steps off the UI thread. doInBackground adds the
 * given speed to the margin every step and publishes each intermediate value, so onProgressUpdate
 * applies it on the UI thread. Once the margin passes either bound (-rightParams.width or 0), it
 * is clamped and returned. onPostExecute then applies the final margin and notifies the layout's
 * operationListener. The background loop also writes rightOpened and the static sliding flag.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

import android.os.AsyncTask;

class SlideTask extends AsyncTask<Integer, Integer, Integer> {
    final BidirectionalSlidingLayout layout;

    SlideTask(BidirectionalSlidingLayout slidingLayout) {
        this.layout = slidingLayout;
    }

    protected Integer slide(Integer... speed) {
        int leftMargin = this.layout.contentParams.leftMargin;
        while (true) {
            // Example: width 200, starting margin 0, speed -30 publishes -30, -60 and so on down
            // to -180, then -210 is clamped to -200 and returned with rightOpened set to true.
            leftMargin += speed[0].intValue();
            if (leftMargin < -this.layout.rightParams.width) {
                leftMargin = -this.layout.rightParams.width;
                // The sign of the speed, not which bound was reached, decides rightOpened: a
                // positive speed marks the right panel as closed.
                if (speed[0].intValue() > 0) {
                    this.layout.rightOpened = false;
                } else {
                    this.layout.rightOpened = true;
                }
                BidirectionalSlidingLayout.sliding = false;
                return Integer.valueOf(leftMargin);
            } else if (leftMargin > 0) {
                leftMargin = 0;
                if (speed[0].intValue() > 0) {
                    this.layout.rightOpened = false;
                } else {
                    this.layout.rightOpened = true;
                }
                BidirectionalSlidingLayout.sliding = false;
                return Integer.valueOf(leftMargin);
            } else {
                publishProgress(Integer.valueOf(leftMargin));
                this.layout.pause(15L);
            }
        }
    };

    /**
     * A final margin of 0 (right panel closed) reports onClosed and any other value reports
     * onOpened.
     */
    protected void applyMargin(Integer leftMargin) {
        if (this.layout.operationListener != null) {
            if (leftMargin.intValue() == 0) {
                this.layout.operationListener.onClosed();
            } else {
                this.layout.operationListener.onOpened();
            }
        }
        this.layout.contentParams.leftMargin = leftMargin.intValue();
        this.layout.contentView.setLayoutParams(this.layout.contentParams);
    };

    protected void updateLayout(Integer... leftMargin) {
        this.layout.contentParams.leftMargin = leftMargin[0].intValue();
        this.layout.contentView.setLayoutParams(this.layout.contentParams);
        this.layout.resetPressedState();
    };

    @Override
    protected Integer doInBackground(Integer... speed) {
        return slide(speed);
    };

    @Override
    protected void onPostExecute(Integer leftMargin) {
        applyMargin(leftMargin);
    };

    @Override
    protected void onProgressUpdate(Integer... leftMargin) {
        updateLayout(leftMargin);
    };
}
