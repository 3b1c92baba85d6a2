/*
 * Scroll view that claims a touch only when the drag proves mostly vertical. It publishes that
 * decision in a static flag read by BidirectionalSlidingLayout, so the two never both act on one
 * gesture. The flag is cleared on each ACTION_DOWN and decided once per gesture, when movement
 * first passes 10 pixels. While the sliding layout reports it is sliding, moves are never
 * intercepted here.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ContentScrollView extends ScrollView {

    /**
     * Becomes true once a move has passed the slop and the direction was judged. Later moves
     * return the stored decision without measuring again.
     */
    private boolean moved = false;

    private float downX;
    private float downY;

    /**
     * A fixed 10 pixels rather than the system's scaled touch slop.
     */
    private int touchSlop = 10;

    /**
     * Static, so all instances and BidirectionalSlidingLayout share one decision per gesture.
     */
    private static boolean intercept = false;

    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContentScrollView(Context context) {
        super(context);
        init();
    }

    private void init() {

    }

    public static boolean isIntercepting() {
        return intercept;
    }

    public static void setIntercept(boolean intercept) {
        ContentScrollView.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setIntercept(false);
                moved = false;
                downX = event.getX();
                downY = event.getY();
                // ScrollView still sees the down event so its own scrolling starts from this
                // point. Its return value is ignored, and down returns false because the flag was
                // just cleared.
                super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!BidirectionalSlidingLayout.isSliding()) {
                    if (moved) {
                        return intercept;
                    }
                    // Example from a down at (100,100): a move to (105,130) passes the slop with x
                    // 5 < y 30, so the gesture is claimed. A move to (140,105) passes it
                    // horizontally, so moved is set but intercept stays false, leaving the drag to
                    // the sliding layout.
                    int xDelta = (int) (downX - event.getX());
                    int yDelta = (int) (downY - event.getY());
                    if (Math.abs(xDelta) > touchSlop || Math.abs(yDelta) > touchSlop) {
                        moved = true;
                        if (Math.abs(xDelta) < Math.abs(yDelta)) {
                            setIntercept(true);
                        }
                    }
                } else {
                    // While the sliding layout is sliding, moves are never claimed, even if a
                    // vertical decision was made earlier.
                    return false;
                }
                break;
            default:
                break;
        }

        return intercept;

    }

}
