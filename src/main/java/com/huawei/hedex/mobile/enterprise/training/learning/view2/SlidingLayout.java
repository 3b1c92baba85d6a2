/*
 * A sliding layout with three children (left view, right view, content view) whose content right
 * margin ranges from 0 (menu closed) to minus three fifths of the left view's width (left menu
 * open). It intercepts mostly horizontal drags from its children, tracks finger velocity and moves
 * the margin with the finger. On release, SlideAnimationTask either finishes the open or springs
 * it back. The menu starts out counted as open.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.utility.BidirectionalSlidingLayout;

import java.util.ArrayList;

public class SlidingLayout extends BidirectionalSlidingLayout {

    /**
     * 滑动定义为向左滑出的滑动速率阈值
     */
    private static int SWIPE_THRESHOLD = 60;

    /**
     * 用于计算手指滑动的速率
     */
    private VelocityTracker velocityTracker;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    private float downX;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    private float downY;

    /**
     * 记录手指移动时在屏幕上的横坐标的值
     */
    private float moveX;

    /**
     * 记录手指移动时在屏幕上的纵坐标的值
     */
    private float moveY;

    /**
     * 记录是否正在拦截事件请求
     */
    private boolean intercepting = false;

    /**
     * Returned by onTouch for every view registered through setScrollEvent; true makes this
     * listener consume those views' touches so they do not reach them.
     */
    boolean interceptingTouch = false;

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the layout starts as open, only a leftward drag, read as closing (state 3),
        // begins the first slide.
        leftOpened = true;
    }

    /**
     * Called from SlideAnimationTask's background loop, so sleeping here does not block the UI
     * thread. An interruption is only logged, and the step goes on.
     */
    void pause(long timeMill) {
        try {
            Thread.sleep(timeMill);
        } catch (InterruptedException e) {
            Logger.error("BidirectionalSlidingLayout", e);
        }
    }

    /**
     * 判断是否要去拦截请求，如果手指滑动的距离大于touchSlop且以横向为主，
     * 就需要去拦截请求
     */
    private void shouldOpenRightMenu() {
        // Example with a touchSlop of 8: a move of dx 20, dy 5 passes the slop and is mostly
        // horizontal, so touches are intercepted; dx 5, dy 20 is not.
        float XDistance = moveX - downX;
        float YDistance = moveY - downY;
        if ((Math.abs(XDistance) - touchSlop > 0 || Math.abs(YDistance) - touchSlop > 0)
                && Math.abs(XDistance) > Math.abs(YDistance)) {
            setIntercept(true);
        } else {
            setIntercept(false);
        }
    }

    /**
     * 判断是不是有水平滑动发生，只有水平滑动的距离不小于touchSlop，且大于垂直滑动距离的时候， 才认定为水平滑动事件。
     */
    @Override
    protected void detectDirection(int xDistance, int yDistance) {
        // The direction is fixed once per gesture. After setSliding(true), later moves skip this
        // until SlideAnimationTask clears the flag at the end of its animation.
        if (!isSliding()) {
            if (Math.abs(xDistance) >= touchSlop
                    && Math.abs(xDistance) > Math.abs(yDistance)) {
                // An open menu can only be dragged closed (leftward) and a closed one only opened
                // (rightward); a drag the other way leaves slideState at 0 and moves nothing.
                if (leftOpened) {
                    if (xDistance < 0) {
                        setSliding(true);
                        slideState = 3;
                    }
                } else {
                    if (xDistance > 0) {
                        setSliding(true);
                        slideState = 1;
                        // Anchors the content to the parent's right edge and shows the left view
                        // before the margin starts to change, the same setup showLeftMenu does.
                        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                                0);
                        contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        contentView.setLayoutParams(contentParams);
                        leftView.setVisibility(View.VISIBLE);

                    }
                }

            }
        }
    }

    /**
     * 开启速度检测器。
     */
    @Override
    protected void trackVelocity(MotionEvent event) {
        // The tracker is created on the first event of a gesture and recycled in
        // resetVelocityTracker after the up event.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    @Override
    public void showLeftMenu() {
        // With the content anchored to the right edge, a negative right margin shifts it right and
        // reveals the left view.
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        contentView.setLayoutParams(contentParams);
        leftView.setVisibility(View.VISIBLE);
        // A speed of -40 moves 40 px per step toward the open margin; hideLeftMenu uses +40 toward
        // 0.
        new SlideAnimationTask(this).execute(-40);
    }

    @Override
    public void hideLeftMenu() {
        new SlideAnimationTask(this).execute(40);
    }

    @Override
    protected int getScrollVelocity() {
        // Velocity is in pixels per second. Only its magnitude is used, so the direction comes
        // from the distance checks, and a live tracker is needed, so this must run before
        // resetVelocityTracker.
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getXVelocity());
    }

    @Override
    protected boolean handleMove() {
        // Distances are measured from the down point, not the last move, so each margin is
        // absolute for the whole gesture.
        int xDistance = (int) (moveX - downX);
        int yDistance = (int) (moveY - downY);
        detectDirection(xDistance, yDistance);
        // 1: 左侧菜单正在打开，3: 左侧菜单正在关闭
        switch (slideState) {
            case 1:
                // Example: with the menu closed and the finger 200 px right of the down point, the
                // margin becomes -200, clamped to no less than -3/5 of the left width.
                contentParams.rightMargin = -xDistance;
                clampRightMargin();
                contentView.setLayoutParams(contentParams);
                break;
            case 3:
                // Example with a left width of 1000: the open margin is -600, and a finger 150 px
                // left (xDistance -150) gives -450; clampRightMargin keeps it within -600 to 0.
                contentParams.rightMargin = -leftParams.width * 3 / 5
                        - xDistance;
                clampRightMargin();
                contentView.setLayoutParams(contentParams);
                break;
        }
        return false;
    }

    @Override
    protected void handleUp() {
        // Only a gesture that became a slide is settled; taps and vertical drags just release the
        // tracker.
        if (isSliding()) {
            switch (slideState) {
                case 1:
                    // A drag past half the left width, or a fling faster than SWIPE_THRESHOLD px/s
                    // in either direction, completes the open; otherwise the menu springs back
                    // closed.
                    if (isLeftSwipeRight()) {
                        showLeftMenu();
                    } else {
                        hideLeftMenu();
                    }
                    break;
                case 3:
                    // The same test in reverse: a long enough leftward drag or a fast fling
                    // completes the close; otherwise the menu reopens.
                    if (isRightSwipeLeft()) {
                        hideLeftMenu();
                    } else {
                        showLeftMenu();
                    }
                    break;
            }
        }
        // When called from onTouchEvent, trackVelocity has already created the tracker for this up
        // event.
        resetVelocityTracker();
    }

    @Override
    protected void clampRightMargin() {
        // Keeps the margin between the open value and 0 so a drag can never overshoot either end.
        if (contentParams.rightMargin > 0) {
            contentParams.rightMargin = 0;
        } else if (contentParams.rightMargin < -leftParams.width * 3 / 5) {
            contentParams.rightMargin = -leftParams.width * 3 / 5;
        }
    }

    @Override
    protected boolean isLeftSwipeRight() {
        // upRawX is set in onTouchEvent just before handleUp, and downX comes from the same
        // gesture's down event.
        return upRawX - downX > leftParams.width / 2
                || getScrollVelocity() > SWIPE_THRESHOLD;
    }

    @Override
    protected boolean isRightSwipeLeft() {
        return (downX - upRawX > leftParams.width / 2 || getScrollVelocity() > SWIPE_THRESHOLD);
    }

    /**
     * 回收速度追踪器并置空。
     */
    @Override
    protected void resetVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Watches the gesture without consuming it. Down resets interception and the slide state,
        // and each move decides whether to take the rest of the gesture from the children.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                setIntercept(false);
                slideState = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getRawX();
                moveY = event.getRawY();
                shouldOpenRightMenu();
                break;
            default:
                break;
        }
        // The down point is recorded here because when a child consumes ACTION_DOWN, onTouchEvent
        // never sees it. Returning true sends the rest of the gesture to onTouchEvent.
        return intercepting;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Child order is fixed: index 0 is the left view at full screen width, 1 the right view at
        // 6/7, and 2 the content at 3/5. Example with a screenWidth of 1080: widths of 1080, 925
        // and 648, so the open margin is -648.
        if (changed) {
            leftView = getChildAt(0);
            leftParams = (MarginLayoutParams) leftView.getLayoutParams();
            leftParams.width = screenWidth;
            leftView.setLayoutParams(leftParams);
            rightView = getChildAt(1);
            rightParams = (MarginLayoutParams) rightView.getLayoutParams();
            rightParams.width = screenWidth * 6 / 7;
            rightView.setLayoutParams(rightParams);
            contentView = getChildAt(2);
            contentParams = (RelativeLayout.LayoutParams) contentView
                    .getLayoutParams();
            contentParams.width = screenWidth * 3 / 5;
            contentView.setLayoutParams(contentParams);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return interceptingTouch;
    }

    /**
     * 滑动切换布局的触控事件处理。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Velocity is fed on every event, the down included, before the switch, so handleUp can
        // read it.
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                slideState = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getRawX();
                moveY = event.getRawY();
                handleMove();
                break;
            case MotionEvent.ACTION_UP:
                upRawX = event.getRawX();
                handleUp();
                break;
            default:
                break;
        }
        // While a slide is in progress, resetPressedState is called and the event is consumed;
        // otherwise returning false lets it go on.
        if (isSliding()) {
            resetPressedState();
            return true;
        }
        return false;
    }

    /**
     * Sets the value onInterceptTouchEvent returns, which is reset to false on each down.
     */
    public void setIntercept(boolean bool) {
        this.intercepting = bool;
    }

    /**
     * Controls what onTouch returns for the views registered with setScrollEvent.
     */
    public void setInterceptOnTouch(boolean bool) {
        this.interceptingTouch = bool;
    }

    @Override
    public void setScrollEvent(View v) {
        // Registered views get this layout as their touch listener and are kept in focusViews,
        // which is created on first use; duplicates are not checked.
        if (focusViews == null) {
            focusViews = new ArrayList<View>();
        }
        v.setOnTouchListener(this);
        focusViews.add(v);
    }
}
