/*
 * Animates the content view's right margin on a background thread. Each step adds the signed
 * speed, publishes the margin to the UI thread and sleeps 10 ms, until the margin reaches 0 or
 * minus three fifths of the left view's width. When done, it records whether the left menu is open
 * and clears the shared sliding flag. Then, on the UI thread, it applies the final margin and
 * notifies the layout's operation listener.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.view2;

import android.os.AsyncTask;

import com.huawei.hedex.mobile.enterprise.training.common.utility.BidirectionalSlidingLayout;

/**
 * 用于创建一个异步任务，模拟侧滑菜单的弹出和隐藏效果。
 */
class SlideAnimationTask extends AsyncTask<Integer, Integer, Integer> {
    final SlidingLayout layout;

    SlideAnimationTask(SlidingLayout layout) {
        this.layout = layout;
    }

    protected Integer slide(Integer... speed) {
        // The loop starts from the margin the content currently has.
        int rightMargin = layout.contentParams.rightMargin;
        while (true) {
            // 滑动速度为负时，向左为侧滑菜单弹出方向
            rightMargin = rightMargin + speed[0];
            // Example with a left width of 1000 and speed -40: margins run -40, -80, and so on,
            // then stop clamped at -600, the open position.
            if (rightMargin < -layout.leftParams.width * 3 / 5) {
                rightMargin = -layout.leftParams.width * 3 / 5;
                break;
            }
            // 滑动速度为正时，向右为侧滑菜单隐藏方向
            if (rightMargin > 0) {
                rightMargin = 0;
                break;
            }

            publishProgress(rightMargin);
            // 为了要有滑动的效果出现，加入让线程暂停10毫秒的逻辑
            layout.pause(10);
        }
        // Direction alone decides the final state: a positive speed means closed, any other means
        // open.
        if (speed[0] > 0) {
            layout.leftOpened = false;
        } else {
            layout.leftOpened = true;
        }
        BidirectionalSlidingLayout.setSliding(false);
        return rightMargin;
    }

    protected void onSlideFinished(Integer rightMargin) {
        if (layout.operationListener != null) {
            // A final margin of 0 means closed; any other value means open.
            if (rightMargin == 0) {
                layout.operationListener.onClosing();
            } else {
                layout.operationListener.onOpening();
            }
        }
        layout.contentParams.rightMargin = rightMargin;
        layout.contentView.setLayoutParams(layout.contentParams);
    }

    protected void applyProgress(Integer... rightMargin) {
        layout.contentParams.rightMargin = rightMargin[0];
        layout.contentView.setLayoutParams(layout.contentParams);
        layout.resetPressedState();
    }

    @Override
    protected Integer doInBackground(Integer... speed) {
        return slide(speed);
    }

    @Override
    protected void onPostExecute(Integer rightMargin) {
        onSlideFinished(rightMargin);
    }

    /**
     * 在onProgressUpdate()方法中更新contentView的RightMargin值，
     * 从而实现侧滑菜单的滑动效果。
     */
    @Override
    protected void onProgressUpdate(Integer... rightMargin) {
        applyProgress(rightMargin);
    }

}
