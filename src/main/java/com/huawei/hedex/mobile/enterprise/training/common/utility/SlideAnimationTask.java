/*
 * Animates the left menu by stepping the content view's right margin on a background thread. Each
 * step adds the speed to the margin, publishes it for the UI thread to apply, and sleeps 15 ms
 * through pause. The loop stops once the margin would pass 0 or minus the left menu's width. A
 * positive speed closes the menu and a negative one opens it. Afterwards the task records
 * leftOpened, clears the shared sliding flag, and on the UI thread applies the final margin and
 * tells the operation listener.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

import android.os.AsyncTask;

class SlideAnimationTask extends AsyncTask<Integer, Integer, Integer> {
    final BidirectionalSlidingLayout slidingLayout;

    SlideAnimationTask(BidirectionalSlidingLayout slidingLayout) {
        this.slidingLayout = slidingLayout;
    }

    @Override
    protected Integer doInBackground(Integer... speed) {
        // Starts from the current margin, so a partly dragged menu continues from where the finger
        // left it. Example with width 925, margin -300 and speed -40: -340, -380 and so on down to
        // -900, then -940 is clamped to -925 and the loop ends.
        int rightMargin = slidingLayout.contentParams.rightMargin;
        while (true) {
            rightMargin = rightMargin + speed[0];
            if (rightMargin < -slidingLayout.leftParams.width) {
                rightMargin = -slidingLayout.leftParams.width;
                break;
            }
            if (rightMargin > 0) {
                rightMargin = 0;
                break;
            }
            publishProgress(rightMargin);
            // 为了要有滑动的效果，因此将线程暂停15毫秒
            slidingLayout.pause(15L);
        }
        // The sign of the step alone decides the recorded state: positive means the menu was
        // closed, negative means it was opened.
        if (speed[0] > 0) {
            slidingLayout.leftOpened = false;
        } else {
            slidingLayout.leftOpened = true;
        }
        // Clears the static flag through the instance, ending the slide for
        // BidirectionalSlidingLayout and ContentScrollView.
        slidingLayout.sliding = false;
        return rightMargin;
    }

    @Override
    protected void onProgressUpdate(Integer... rightMargin) {
        // Runs on the UI thread for each step and also clears any pressed highlight left under the
        // finger.
        slidingLayout.contentParams.rightMargin = rightMargin[0];
        slidingLayout.contentView.setLayoutParams(slidingLayout.contentParams);
        slidingLayout.resetPressedState();
    }

    @Override
    protected void onPostExecute(Integer rightMargin) {
        if (slidingLayout.operationListener != null) {
            // A final margin of 0 means the content covers the left menu again, so the listener
            // hears onClosing. The clamped -width value means it is open, so the listener hears
            // onOpening.
            if (rightMargin == 0) {
                slidingLayout.operationListener.onClosing();
            } else {
                slidingLayout.operationListener.onOpening();
            }
        }
        slidingLayout.contentParams.rightMargin = rightMargin;
        slidingLayout.contentView.setLayoutParams(slidingLayout.contentParams);
    }
}
