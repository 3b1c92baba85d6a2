/*
 * Gesture callbacks for BannerFlipper's GestureDetector. A horizontal fling longer than 80 pixels
 * and faster than 40 pixels per second moves to the next or previous image. A show-press stops
 * automatic flipping, and a single tap is passed to the flipper's click listener. Every boolean
 * callback here returns false.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BannerGestureListener implements GestureDetector.OnGestureListener {
    final BannerFlipper flipper;

    BannerGestureListener(BannerFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1,
                           MotionEvent e2,
                           float velocityX,
                           float velocityY) {

        // Flings are ignored with fewer than two images, which includes the initial -1 before
        // setImages. Flipping is stopped first so the timer cannot advance the banner during the
        // manual move.
        if (flipper.imageCount >= 2) {
            flipper.stopFlipping();

            // Example: a fling from x=300 to x=150 at velocity -500 travels 150 pixels left, which
            // passes both thresholds and calls showNext. The same distance to the right calls
            // showPrevious. Travel of 80 pixels or less does neither.
            if (e1.getX() - e2.getX() > 80 && Math.abs(velocityX) > 40) {
                flipper.showNext();
            } else if (e2.getX() - e1.getX() > 80 && Math.abs(velocityX) > 40) {
                flipper.showPrevious();
            }

            // Restarts automatic flipping after any qualifying fling, whether or not the image
            // changed.
            flipper.startFlipping();
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {

    }

    @Override
    public boolean onScroll(MotionEvent arg0,
                            MotionEvent arg1,
                            float arg2,
                            float arg3) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {
        // Stops the timer as soon as a press is recognised, before the finger lifts.
        if (flipper.isFlipping()) {
            flipper.stopFlipping();
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {

        if (flipper.flipperClickListener != null) {
            flipper.flipperClickListener.onBannerClick();
        }

        return false;
    }

}
