/*
 * Relative layout whose children 0, 1 and 2 are a left menu, a right menu and a content view;
 * horizontal drags shift the content's margins to reveal either menu. onTouch records down, move
 * and up positions and feeds a VelocityTracker. handleMove picks a slide state once the drag
 * passes the touch slop and moves the content with the finger. handleUp decides from distance or
 * speed whether to finish opening or closing, starting SlideAnimationTask for the left menu or
 * SlideTask for the right. The static sliding flag is shared with ContentScrollView: it stops
 * intercepting while this is set, and this layout ignores moves while that view intercepts.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.huawei.hedex.mobile.common.utility.Logger;

import java.util.ArrayList;

public class BidirectionalSlidingLayout extends RelativeLayout implements
        View.OnTouchListener {

    /**
     * Static, so every instance and ContentScrollView see one value. detectDirection sets it when
     * a drag starts; SlideAnimationTask clears it when its animation ends.
     */
    static boolean sliding;

    /**
     * Read once from the default display at construction. Both menus are sized from it in
     * onLayout.
     */
    protected int screenWidth;
    protected int touchSlop;

    /**
     * Raw (screen) coordinates, so they stay stable while the content view moves under the finger.
     * downX and downY are view-relative and are used only for ListView hit testing in
     * resetPressedState.
     */
    protected float downRawX;
    protected float downRawY;
    protected float moveRawX;
    protected float moveRawY;
    protected float upRawX;
    protected float downX;
    protected float downY;

    protected View leftView;
    protected View rightView;
    public View contentView;

    public MarginLayoutParams leftParams;
    protected MarginLayoutParams rightParams;
    public LayoutParams contentParams;

    private VelocityTracker velocityTracker;

    // 1/2: opening the left/right menu, 3/4: closing the left/right menu
    protected int slideState;
    /**
     * Views registered through setFocusEvent or setScrollEvent. resetPressedState clears their
     * pressed state while a slide runs.
     */
    protected ArrayList<View> focusViews;

    /**
     * Only blocks starting to open the left menu from the closed state. An already open left menu
     * can still be closed.
     */
    protected boolean leftViewEnabled = true;
    boolean rightOpened;

    /**
     * Written by SlideAnimationTask when its animation finishes: true after opening, false after
     * closing.
     */
    public boolean leftOpened;

    /**
     * SlideAnimationTask tells it onClosing or onOpening once the final margin is known.
     */
    public SlideStateListener operationListener;

    /**
     * -1 keeps the right menu at 6/7 of the screen. A positive value acts as a divisor in
     * onLayout: screen 1080 with value 2 gives 540.
     */
    private int rightMenuWidth = -1;

    /**
     * Called only from handleUp while a drag is in progress. States 1 and 3 settle the left menu
     * and states 2 and 4 the right, each choosing open or closed by a half-width-or-speed test.
     * State 0 falls to default and does nothing.
     */
    private void performSlideAction(int state) {
        switch (state) {
            case 1:
                if (isLeftSwipeRight()) {
                    showLeftMenu();
                } else {
                    hideLeftMenu();
                }
                break;
            case 2:
                if (shouldOpenRightMenu()) {
                    showRightMenu();
                } else {
                    hideRightMenu();
                }
                break;
            case 3:
                if (isRightSwipeLeft()) {
                    hideLeftMenu();
                } else {
                    showLeftMenu();
                }
                break;
            case 4:
                if (shouldOpenLeftMenu()) {
                    hideRightMenu();
                } else {
                    showRightMenu();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on SlideAnimationTask's background thread between steps. An interrupt is logged, and
     * the animation continues with the next step.
     */
    void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Logger.error("BidirectionalSlidingLayout", e);
        }
    }

    /**
     * Long-clickable makes the default onTouchEvent consume ACTION_DOWN when onTouch returns
     * false, so the MOVE and UP events of that gesture still arrive here.
     */
    public BidirectionalSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        WindowManager wm =
            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(this);
        setLongClickable(true);
    }

    public static boolean isSliding() {
        return sliding;
    }

    /**
     * Example with a 1080-pixel screen: the right menu is 925 wide, so half is 462. A 500-pixel
     * leftward drag opens it. Because the speed is absolute, any fling faster than 200 pixels per
     * second also counts, whatever its direction.
     */
    private boolean shouldOpenRightMenu() {
        return ((downRawX - upRawX) > (rightParams.width / 2) || getScrollVelocity() > 200);
    }

    /**
     * Used in state 4, closing an open right menu. Rightward travel is compared against half of
     * rightParams.width, not the left menu's width.
     */
    private boolean shouldOpenLeftMenu() {
        return ((upRawX - downRawX) > (rightParams.width / 2) || getScrollVelocity() > 200);
    }

    public static void setSliding(boolean sliding) {
        BidirectionalSlidingLayout.sliding = sliding;
    }

    /**
     * Acts only once per gesture, while sliding is still false, and only for a mostly horizontal
     * move: x travel at least touchSlop and y travel under it. When a menu is open, only a drag
     * toward closing it starts a slide. When both are closed, a rightward drag opens the left menu
     * if it is enabled, and a leftward drag opens the right menu.
     */
    protected void detectDirection(int xDelta, int yDelta) {
        if (!sliding && (Math.abs(xDelta) >= touchSlop)
                && (Math.abs(yDelta) < touchSlop)) {
            if (leftOpened) {
                if (xDelta < 0) {
                    sliding = true;
                    slideState = 3;
                }
            } else {
                if (rightOpened) {
                    if (xDelta > 0) {
                        sliding = true;
                        slideState = 4;
                    }
                } else {
                    if (xDelta > 0 && leftViewEnabled) {
                        sliding = true;
                        slideState = 1;
                        // Passing 0 removes the opposite alignment rule, so the content is
                        // anchored to one edge only and the margin on that edge shifts it. The
                        // menu that is not being revealed is set to GONE.
                        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                        contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        contentView.setLayoutParams(contentParams);
                        leftView.setVisibility(View.VISIBLE);
                        rightView.setVisibility(View.GONE);
                    } else if (xDelta < 0) {
                        sliding = true;
                        slideState = 2;
                        contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        contentView.setLayoutParams(contentParams);
                        rightView.setVisibility(View.VISIBLE);
                        leftView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The tracker is obtained lazily on the first event of a gesture and recycled in handleUp, so
     * each gesture measures its own velocity.
     */
    protected void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * The content is anchored to the right edge and the left menu is shown. SlideAnimationTask
     * then lowers the right margin by 40 per step until it reaches -leftParams.width.
     */
    public void showLeftMenu() {
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        contentView.setLayoutParams(contentParams);
        leftView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.GONE);
        new SlideAnimationTask(this)
        .execute(-40);
    }

    /**
     * Anchors the content to the left edge, shows only the right menu, and starts SlideTask with a
     * step of -40.
     */
    public void showRightMenu() {
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        contentView.setLayoutParams(contentParams);
        leftView.setVisibility(View.GONE);
        rightView.setVisibility(View.VISIBLE);
        new SlideTask(this).execute(-40);
    }

    /**
     * A positive step makes SlideAnimationTask raise the right margin back toward 0, then mark the
     * left menu closed.
     */
    public void hideLeftMenu() {
        new SlideAnimationTask(this).execute(40);
    }

    public void hideRightMenu() {
        new SlideTask(this).execute(40);
    }

    public boolean isLeftOpened() {
        return leftOpened;
    }

    public boolean isRightOpened() {
        return rightOpened;
    }

    /**
     * Units of 1000 give pixels per second. The absolute value drops direction, so callers combine
     * it with a distance test. Precondition: the tracker exists, which holds during a gesture
     * because onTouch tracks each event before handleUp.
     */
    protected int getScrollVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) velocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    /**
     * Does nothing while ContentScrollView has claimed the gesture for vertical scrolling.
     * Examples for a 925-pixel left menu: in state 1, a 300-pixel drag right gives rightMargin
     * -300, shifting the content right. In state 3, a 200-pixel drag left gives -925 + 200 = -725.
     * In state 4 with a 925-pixel right menu, a 300-pixel drag right gives leftMargin -625. Each
     * result is clamped before it is applied.
     */
    protected boolean handleMove() {
        int xDelta = (int) (moveRawX - downRawX);
        int yDelta = (int) (moveRawY - downRawY);
        if (!ContentScrollView.isIntercepting()) {
            detectDirection(xDelta, yDelta);
            switch (slideState) {
                case 1:
                    contentParams.rightMargin = -xDelta;
                    clampRightMargin();
                    contentView.setLayoutParams(contentParams);
                    break;
                case 2:
                    contentParams.leftMargin = xDelta;
                    clampLeftMargin();
                    contentView.setLayoutParams(contentParams);
                    break;
                case 3:
                    contentParams.rightMargin = -leftParams.width - xDelta;
                    clampRightMargin();
                    contentView.setLayoutParams(contentParams);
                    contentParams.leftMargin = xDelta;
                    clampLeftMargin();
                    contentView.setLayoutParams(contentParams);
                    break;
                case 4:
                    contentParams.leftMargin = xDelta + (-rightParams.width);
                    clampLeftMargin();
                    contentView.setLayoutParams(contentParams);
                    break;
                default:
                    break;
            }
        }
        // Always returns false. onTouch decides consumption from the sliding flag instead.
        return false;
    }

    /**
     * Without a drag, a tap whose travel stays under the touch slop closes whichever menu is open.
     * The velocity tracker is released in every case, so the next gesture starts a new one.
     */
    protected void handleUp() {
        int xDelta = (int) (upRawX - downRawX);
        if (sliding) {
            performSlideAction(slideState);
        } else {
            if (Math.abs(xDelta) < touchSlop && leftOpened) {
                hideLeftMenu();
            } else if (Math.abs(xDelta) < touchSlop && rightOpened) {
                hideRightMenu();
            }
        }
        resetVelocityTracker();
    }

    /**
     * Keeps the right margin between -leftParams.width (left menu fully shown) and 0 (closed).
     */
    protected void clampRightMargin() {
        if (contentParams.rightMargin > 0) {
            contentParams.rightMargin = 0;
        } else if (contentParams.rightMargin < -leftParams.width) {
            contentParams.rightMargin = -leftParams.width;
        }
    }

    /**
     * Keeps the left margin between -rightParams.width (right menu fully shown) and 0 (closed).
     */
    protected void clampLeftMargin() {
        if (contentParams.leftMargin > 0) {
            contentParams.leftMargin = 0;
        } else if (contentParams.leftMargin < -rightParams.width) {
            contentParams.leftMargin = -rightParams.width;
        }
    }

    /**
     * Used in state 1: the left menu opens if the finger moved right more than half its width or
     * flung faster than 200 pixels per second.
     */
    protected boolean isLeftSwipeRight() {
        return ((upRawX - downRawX) > (leftParams.width / 2) || getScrollVelocity() > 200);
    }

    /**
     * Used in state 3: the open left menu closes on leftward travel past half its width or a fling
     * faster than 200 pixels per second.
     */
    protected boolean isRightSwipeLeft() {
        return ((downRawX - upRawX) > (leftParams.width / 2) || getScrollVelocity() > 200);
    }

    /**
     * Precondition: the tracker is non-null. After this runs, trackVelocity obtains a fresh one.
     */
    protected void resetVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * Stops a view touched at the start of a drag from staying highlighted while the content
     * slides. For views tagged "listview", the row under the down point is found and cleared too.
     * The adapter position becomes a child index by subtracting the first visible position:
     * position 12 with first visible 10 gives child 2.
     */
    public void resetPressedState() {
        if (focusViews != null) {
            for (int i = 0; i < focusViews.size(); i++) {
                focusViews.get(i).setPressed(false);
                focusViews.get(i).setFocusable(false);
                focusViews.get(i).setFocusableInTouchMode(false);
                // reset the pressed child of a list view
                if ("listview".equals(focusViews.get(i).getTag())) {
                    int position = ((ListView) focusViews.get(i)).pointToPosition((int) downX, (int) downY);
                    if (position > -1) {
                        ListView listView = (ListView) focusViews.get(i);
                        listView.getChildAt(position - listView.getFirstVisiblePosition()).setPressed(false);
                    }
                }
            }
        }
    }

    /**
     * Runs only when the bounds change. It expects exactly left menu, right menu and content at
     * indexes 0, 1 and 2, and every touch path relies on the fields it fills. Both menus take 6/7
     * of the screen width (1080 gives 925) and the content takes the full width. A positive
     * rightMenuWidth then replaces the right width with screenWidth divided by it.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed) {
            leftView = getChildAt(0);
            leftParams = (MarginLayoutParams) leftView.getLayoutParams();
            leftParams.width = screenWidth * 6 / 7;
            leftView.setLayoutParams(leftParams);

            rightView = getChildAt(1);
            rightParams = (MarginLayoutParams) rightView.getLayoutParams();
            rightParams.width = screenWidth * 6 / 7;
            rightView.setLayoutParams(rightParams);

            contentView = getChildAt(2);
            contentParams = (LayoutParams) contentView.getLayoutParams();
            contentParams.width = screenWidth;
            contentView.setLayoutParams(contentParams);
            if (rightMenuWidth > 0) {
                rightParams.width = screenWidth / rightMenuWidth;
            }
        }
    }

    /**
     * Also receives the touches of views registered with setScrollEvent, which share this state.
     * Each event is tracked first, and ACTION_DOWN resets slideState to 0. The event is consumed
     * while sliding or while a menu is open. Otherwise false lets children and the default
     * handling proceed. A disabled view never consumes.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = event.getX();
                downY = event.getY();
                slideState = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveRawX = event.getRawX();
                moveRawY = event.getRawY();
                handleMove();
                break;
            case MotionEvent.ACTION_UP:
                upRawX = event.getRawX();
                handleUp();
                break;
            default:
                break;
        }
        boolean result;
        if (view.isEnabled()) {
            if (sliding) {
                resetPressedState();
                result = true;
            } else {
                if (leftOpened || rightOpened) {
                    result = true;
                } else {
                    return false;
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Registers a view only for pressed-state reset. Unlike setScrollEvent, it does not route that
     * view's touches into onTouch.
     */
    public void setFocusEvent(View view) {
        if (focusViews == null) {
            focusViews = new ArrayList<View>();
        }
        focusViews.add(view);
    }

    public void setLeftViewEnable(boolean leftViewEnabled) {
        this.leftViewEnabled = leftViewEnabled;
    }

    public void setOperationListener(SlideStateListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setRightMenuLayoutParamsWidth(int rightMenuWidth) {
        this.rightMenuWidth = rightMenuWidth;
    }

    /**
     * Also makes this layout the view's touch listener, so a drag that starts on it can slide the
     * menus.
     */
    public void setScrollEvent(View view) {
        if (focusViews == null) {
            focusViews = new ArrayList<View>();
        }
        view.setOnTouchListener(this);
        focusViews.add(view);
    }
}
