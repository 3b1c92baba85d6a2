package com.huawei.hedex.mobile.enterprise.training.common.view.gridview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.huawei.hedex.mobile.common.component.listview.LoadListener;
import com.huawei.hedex.mobile.enterprise.training.R;

/**
 * Customizes the GridView extension.
 * Footer states: 0 normal, 1 ready, 2 refreshing, 3 no more data, 4 failed.
 * Header states: 0 normal, 1 ready, 2 refreshing.
 */
public class GridViewExt extends GridView implements AbsListView.OnScrollListener {
    /**
     * Receives onRefresh when the header is released past its threshold, and onLoadMore when the
     * footer is released or its container is tapped.
     */
    LoadListener refreshListener;
    private float downY;
    private int pageSize = 10;

    /** Header View. */
    HeaderView headerView = null;

    /** Header Container. */
    RelativeLayout headerContainer = null;

    /** Header threshold. */
    int headerThreshold = 0;

    /** Footer View. */
    FooterView footerView = null;

    /** Remember whether to display the footer. */
    private boolean showFooter = true;

    /** Footer Container. */
    RelativeLayout footerContainer = null;

    /** pull threshold of the footer. */
    int footerThreshold = 0;

    /** 0 indicates the header, and 1 indicates the footer. */
    private int scrollTarget = 0;

    /** Initial height of the head. */
    int headerBaseHeight = 0;

    /** Whether the pull action is from the Header. */
    private boolean headerPulling = true;

    /** Scroller. */
    private Scroller scroller = null;

    /** Last action move point. */
    private float lastRawY = -1.0F;

    /** Total item count reported by onScroll. */
    private int totalItemCount = 0;

    /** Whether it is allowed to drop-down refresh. */
    private boolean canHeaderPull = true;

    /** Whether the drop-down loading is allowed. */
    private boolean canFooterPull = true;

    /** Custom attributes. */
    private int attrValue = 0;

    /** Whether the header has been pulled past its threshold. */
    boolean headerReady = false;

    /** Whether the header refresh callback has been fired. */
    private boolean headerRefreshing = false;

    /** Whether a footer load is in progress. */
    boolean footerRefreshing = false;

    /**
     * On-screen y of the last visible child from the previous isFooterAtBottom call.
     */
    int lastChildY = 0;

    /**
     * Kept in a field so the same instance can be registered and later removed.
     */
    ViewTreeObserver.OnGlobalLayoutListener headerLayoutListener = new HeaderLayoutListener(this);

    private AttributeSet attributes;

    /**
     * Constructor.
     * @param context context information.
     */
    public GridViewExt(Context context) {
        this(context, null, 0);
    }

    /**
     * Constructor.
     *
     * @param context context information.
     * @param attrs attributeSet.
     */
    public GridViewExt(Context context, AttributeSet attrs) {
        // Default style resource.
        this(context, attrs, R.style.listViewStyle);
    }

    /**
     * Constructor.
     *
     * @param context context information.
     * @param attrs attributeSet.
     * @param defStyle def style.
     */
    public GridViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, R.style.listViewStyle);

        attributes = attrs;
        // Reads predefined attribute.
        readAttributes(attrs);
        // Initialize view.
        initView(context);
    }

    /**
     * Adds GridView pull refresh head.
     *
     * @param height head height.
     */
    private void pullHeader(float height) {
        // The height is the finger delta already damped by 0.7 in onTouchMove.
        int renewHeight = (int)(headerView.getHeaderHeight() + height);

        // The header is left unchanged at exactly ten pixels past the threshold.
        if (renewHeight == headerThreshold + 10) {
            return;
        }

        // While refreshing (state 2) the state is left alone and only the height follows the
        // finger. headerReady stays true until the next ACTION_UP.
        if (headerView.getCurrentState() != 2) {
            if (renewHeight > headerThreshold) {
                headerView.setHeaderState(1);
                headerReady = true;
            } else {
                headerView.setHeaderState(0);
            }
        }

        headerView.setHeaderHeight(renewHeight);
        // Keeps the first item selected, so a growing header does not scroll the list content.
        setSelection(0);
    }

    /**
     * Initializes GridView.
     *
     * @param context context information.
     */
    private void initView(Context context) {
        // The Scroller only animates header or footer height; computeScroll applies its values.
        // The decelerate curve slows the rebound towards its end.
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Uses super so the grid hears its own scroll events and onScroll keeps totalItemCount
        // current.
        super.setOnScrollListener(this);

        // Initialize.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        setCacheColorHint(Color.WHITE);
    }

    /**
     * Obtains custom attribute information.
     *
     * @param attrs attributeSet.
     */
    private void readAttributes(AttributeSet attrs) {
        // Obtains predefined attributes.
        TypedArray typedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.ListViewExt, 0, 0);

        // Obtains custom attribute values.
        attrValue = typedArray.getInt(0, attrValue);

        // Recycles typedArray to be reused.
        typedArray.recycle();
    }

    /**
     * Sets the reference value for the touch down event.
     *
     * @param ev action info.
     */
    private void onTouchDown(MotionEvent ev) {
        // The raw screen y gives per-move deltas. The view-relative downY gives the direction of
        // the whole gesture at ACTION_UP.
        lastRawY = ev.getRawY();
        downY = ev.getY();
    }

    /**
     * Adds GridView pull refresh footer.
     *
     * @param dis footer pull distance.
     */
    private void pullFooter(float dis) {
        // The footer is not stretched once it shows "no more data" (3) or while it is hidden.
        if (this.footerView.getCurrentState() != 3 && showFooter) {
            // Pulls add to the current height. setFooterHeight clamps a negative sum at 0.
            this.footerView.setFooterHeight((int)(this.footerView.getFooterHeight() + dis));

            if (this.footerView.getCurrentState() != 2) {
                if (this.footerView.getFooterHeight() > footerThreshold) {
                    this.footerView.setState(1, 1);
                } else {
                    this.footerView.setState(0, 1);
                }
            }
        }
    }

    /**
     * Returns drop-down head.
     * @param height head height.
     */
    private void animateHeaderBack(int height) {
        // scrollTarget 0 makes computeScroll drive the header height.
        scrollTarget = 0;
        int realHeight = 0;
        // Worked example with height 300 and threshold 200. State 0 scrolls by -300 to 0, and past
        // the threshold it scrolls by -100 to rest at 200. Otherwise the header returns to
        // headerBaseHeight.
        if (headerView.getCurrentState() == 0) {
            realHeight = -height;
        } else if (height > headerThreshold) {
            realHeight = (headerThreshold - height);
        } else {
            realHeight = (headerBaseHeight - height);
        }

        scroller.startScroll(0, height, 0, realHeight, 250);
        invalidate();
    }

    /**
     * Pull up/down GridView list.
     *
     * @param ev action info.
     */
    private void onTouchMove(MotionEvent ev) {
        // -1 means no reference point yet, as after ACTION_UP. The first move only records its
        // position.
        if (lastRawY < 0) {
            lastRawY = ev.getRawY();
            return;
        }

        float rawY = ev.getRawY();
        // A positive distance means the finger moved down the screen.
        float dis = rawY - lastRawY;
        lastRawY = ev.getRawY();

        // When the header is displayed under this condition,
        // the head is dragged down to display the head.
        if (canPullHeader() && getFirstVisiblePosition() == 0 && (dis > 0 || headerView.getHeaderHeight() > headerBaseHeight)) {
            // The header keeps taking moves while it is taller than its base, even on upward
            // moves, so it can be pushed back. The 0.7 damping turns 100 px of finger travel into
            // 70 px of height.
            headerPulling = true;
            pullHeader(dis * 0.7F);
            return;
        }

        // When the list is at the bottom, the footer is pulled up.
        if (canPullFooter() && isFooterAtBottom() && (dis < 0.0F || (footerView.getFooterHeight() > 0 && footerView.isShown()))) {
            headerPulling = false;
            // Negated so an upward drag (negative distance) grows the footer.
            pullFooter(-dis * 0.7F);
            return;
        }

        // Clearing the flag lets this move reach GridView, so the list scrolls normally.
        headerPulling = false;
    }

    /**
     * ACTION_UP event: Drops down the drop-down head.
     * @param ev ActionEvent info.
     */
    private void onTouchUp(MotionEvent ev) {
        headerReady = false;
        // The header is released only when this gesture pulled it with the list at the top.
        // Otherwise the footer is released when the last item is visible.
        if (getFirstVisiblePosition() == 0 && headerPulling) {
            releaseHeader();
        } else if (canPullFooter() && getLastVisiblePosition() == totalItemCount - 1) {
            releaseFooter();
        }

        // Skipped while a footer load is pending.
        if (!footerRefreshing) {
            float newY = ev.getY();
            if (newY - downY > 0) {
                // A downward swipe resets a footer that shows "no more data".
                if (footerView.getCurrentState() == 3) {
                    footerRefreshing = false;
                    footerView.resetToIdle();
                }
            }
        }

        // This may call finishHeaderPull a second time for one release. The headerRefreshing flag
        // keeps onRefresh from firing twice.
        if (headerView.getHeaderHeight() > headerThreshold) {
            finishHeaderPull();
        }

        // The next gesture's first move will only record its position.
        lastRawY = -1.0F;
    }

    /**
     * Checks whether the footer is on the physical bottom.
     * @return whether the footer is on the physical bottom.
     */
    private boolean isFooterAtBottom() {
        // The bottom is reported only when two successive calls see the last child at the same
        // screen y. The first call at a new y records it and returns false.
        if (getLastVisiblePosition() >= totalItemCount - 1) {
            View view = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int y = location[1];

            // Saves the on-screen y coordinate; the bottom is reached once it stops changing.
            if (lastChildY != y) {
                lastChildY = y;
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * ActionUp event: Drops down the drop-down footer.
     */
    private void releaseFooter() {
        // A load starts only if the footer was pulled to at least its threshold, no load is
        // pending, and the footer is not in "no more data".
        if (footerView.getFooterHeight() >= footerThreshold && !footerRefreshing && footerView.getCurrentState() != 3) {
            this.footerView.setState(2, 1);
            triggerFooterRefresh();
        } else if (footerView.getCurrentState() == 3 && isFooterAtBottom()) {
            // Re-shows "no more data" at full height and clears the refresh flags.
            onLoadFinished(0, 1);
        } else {
            this.footerView.resetToIdle();
        }

        finishFooterPull();
    }

    /**
     * ActionUp event: Drops down the drop-down head.
     */
    private void releaseHeader() {
        // Only a header strictly above its threshold enters refreshing. The footer is reset so no
        // stale footer text shows during a header refresh.
        if (headerView.getHeaderHeight() > headerThreshold) {
            headerView.setHeaderState(2);
            footerView.resetToIdle();
        }

        finishHeaderPull();
    }

    /**
     * Calls the corresponding load-more operation
     * when the system detects that the GridView slides to the bottom.
     */
    private void triggerFooterRefresh() {
        // footerRefreshing is set only when there is a listener to notify.
        if (refreshListener != null) {
            footerRefreshing = true;
            refreshListener.onLoadMore();
        }
    }

    /**
     * Checks whether pull the head is allowed.
     *
     * @return whether pull the head is allowed.
     */
    private boolean canPullHeader() {
        // Header pulls are blocked while the footer is ready, loading or failed (states 1, 2, 4).
        return canHeaderPull && (footerView.getCurrentState() == 0 || footerView.getCurrentState() == 3);
    }

    /**
     * Checks whether pulling the footer is allowed.
     *
     * @return whether pull the footer is allowed.
     */
    private boolean canPullFooter() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }

        int count = 0;
        if (adapter instanceof HeaderViewListAdapter) {
            // Counts the wrapped adapter's items, so header or footer rows added through
            // HeaderViewListAdapter are not counted.
            count = ((HeaderViewListAdapter)adapter).getWrappedAdapter().getCount();
        } else {
            count = adapter.getCount();
        }

        // A footer pull needs at least one real item and an idle header.
        return canFooterPull && headerView.getCurrentState() == 0 && count > 0;
    }

    /**
     * Performs rebound drop-down head.
     */
    private void finishHeaderPull() {
        // A collapsed header has nothing to animate.
        int height = headerView.getHeaderHeight();
        if (height == 0) {
            return;
        }

        // onRefresh fires once per refresh until resetPullState clears headerRefreshing. The
        // header then animates back to its threshold.
        if (height > headerThreshold && !headerRefreshing && refreshListener != null) {
            headerRefreshing = true;
            refreshListener.onRefresh();
        } else if (headerView.getCurrentState() == 2) {
            return;
        }

        // A refreshing header not above its threshold is left where it is.
        animateHeaderBack(height);
    }

    /**
     * Performs rebound pull footer.
     */
    private void finishFooterPull() {
        int target_h = 0;
        int h = footerView.getFooterHeight();
        if (h != 0) {
            // A footer above its threshold animates back to it. For example, 180 with threshold
            // 120 scrolls by -60.
            if (h > footerThreshold) {
                target_h = footerThreshold;
            } else {
                if (footerView.getCurrentState() == 2) {
                    return;
                }
            }

            // scrollTarget 1 makes computeScroll drive the footer height.
            scrollTarget = 1;
            if (target_h > 0) {
                scroller.startScroll(0, h, 0, target_h - h, 250);
            }

            invalidate();
        }
    }

    /**
     * Clears the refresh flags and restores the header and footer from their refreshing states.
     */
    private void resetPullState() {
        footerRefreshing = false;
        // Cleared after the header is restored, so a header still above its threshold does not
        // fire onRefresh again.
        finishHeaderRefresh();
        headerRefreshing = false;

        // Finish the footer refresh.
        finishFooterRefresh();
    }

    /**
     * Clears the head pull refresh.
     */
    public void finishHeaderRefresh() {
        // Acts only while the header is refreshing. Setting state 0 first makes finishHeaderPull
        // animate the header fully closed.
        if (headerView.getCurrentState() == 2) {
            headerView.setHeaderState(0);
            finishHeaderPull();
        }
    }

    /**
     * Called when a load has finished.
     *
     * @param count count of added data.
     */
    public void onLoadResult(int count) {
        // With a load pending, 0 items show "no more data" (3) and a negative count shows "failed"
        // (4). Any other result clears both refreshes.
        boolean flag = count <= 0 && footerRefreshing;
        if (flag) {
            footerView.setState(count == 0 ? 3 : 4, 1);
            footerRefreshing = false;
        } else {
            resetPullState();
        }
    }

    /**
     * Called when a load has finished.
     *
     * @param count count of added data.
     * @param ui UI mark.
     */
    public void onLoadFinished(int count, int ui) {
        boolean flag = count <= 0 && footerRefreshing;
        // A count of 0 always shows "no more data" at full height, even with no load pending.
        if (count == 0) {
            footerView.setState(3, ui);
            // Adjust the footer height to WRAP_CONTENT so that the content can be displayed completely.
            footerView.refreshStateLayout();
            resetPullState();
        } else if (flag) {
            footerView.setState(count == 0 ? 3 : 4, ui);
            footerRefreshing = false;
        } else {
            resetPullState();
        }
    }

    /**
     * Sets the footer view.
     *
     * @param footerView GridView footer view.
     */
    public void setFooterView(FooterView footerView) {
        this.footerView = footerView;
        // The footer layout must contain load_more_view_container. Tapping it requests more data.
        this.footerContainer = (RelativeLayout) this.footerView.findViewById(R.id.footer_content);
        this.footerContainer.setOnClickListener(new FooterClickListener(this));

        ViewTreeObserver vto = this.footerView.getViewTreeObserver();
        // footerThreshold is read from the container height after the first layout.
        vto.addOnGlobalLayoutListener(new FooterLayoutListener(this));
    }

    /**
     * Sets the header view.
     *
     * @param headerView GridView header view.
     */
    public void setHeaderView(HeaderView headerView) {
        this.headerView = headerView;
        headerContainer = (RelativeLayout) this.headerView.findViewById(R.id.header_content);
        // The header starts collapsed.
        this.headerView.setHeaderHeight(0);
        observeHeaderLayout(this.headerView);
    }

    /**
     * Ends the footer refresh state.
     */
    public void finishFooterRefresh() {
        if (footerView.getCurrentState() == 2) {
            // resetToIdle collapses the footer height to 0 after the state returns to idle.
            footerView.setState(0, 1);
            footerView.resetToIdle();
        }
    }

    /**
     * Listens for GridView layout.
     *
     * @param headerView header view.
     */
    protected void observeHeaderLayout(HeaderView headerView) {
        ViewTreeObserver vto = headerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(headerLayoutListener);
    }

    /**
     * To add load more content again after loading more fails.
     */
    public void resetFooter() {
        // Unlike finishFooterRefresh this runs in any state. Leaving state 4 lets canPullHeader
        // allow header pulls again.
        footerView.setState(0, 1);
        footerView.resetToIdle();
    }

    @Override
    public void computeScroll() {
        // computeScroll runs on each frame after invalidate. The Scroller's current y becomes the
        // height of the view chosen by scrollTarget.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                headerView.setHeaderHeight(scroller.getCurrY());
            } else if (scrollTarget == 1) {
                footerView.setFooterHeight(scroller.getCurrY());
            }
        }
        super.computeScroll();
    }

    public FooterView getFooterView() {
        return footerView;
    }

    public HeaderView getHeaderView() {
        return headerView;
    }

    public LoadListener getRefreshListener() {
        return this.refreshListener;
    }

    public HeaderView getmHeaderView() {
        return headerView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records the total item count.
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            onTouchDown(ev);
            break;
        case MotionEvent.ACTION_MOVE:
            onTouchMove(ev);
            if (headerPulling) {
                return true; // Consume the move while the header is being pulled.
            }
            break;
        case MotionEvent.ACTION_UP:
            onTouchUp(ev);
            break;
        default:
            break;
        }
        // Down, up and non-header moves still reach GridView, so scrolling and clicks keep
        // working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Sets whether pulling the footer is allowed.
     *
     * @param canFooterPull whether pulling the footer is allowed.
     */
    public void setCanFooterPull(boolean canFooterPull) {
        this.canFooterPull = canFooterPull;
    }

    /**
     * Sets whether pulling the head is allowed.
     *
     * @param canHeaderPull whether pulling the head is allowed.
     */
    public void setCanHeaderPull(boolean canHeaderPull) {
        this.canHeaderPull = canHeaderPull;
    }

    /**
     * Sets the view display of the footer.
     * @param mode view type.
     */
    public void setFooterMode(int mode) {
        // 0 collapses the footer to idle; 1 shows the current state at full height.
        footerView.setFooterViewOptions(mode);
    }

    /**
     * Sets the page size.
     *
     * @param pageSize number of data entries displayed on a page.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Sets the refresh listener.
     *
     * @param refreshListener listener that calls the load-more operation
     *     when the GridView slides to the bottom or when the pull refresh works.
     */
    public void setRefreshListener(LoadListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Sets whether to display the footer.
     * @param show whether to display the footer.
     */
    public void setShowFooter(boolean show) {
        showFooter = show;
        // Reset footer height to idle height 0.
        footerView.resetToIdle();
    }
}
