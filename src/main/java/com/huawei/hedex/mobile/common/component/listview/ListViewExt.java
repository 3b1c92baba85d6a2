/*
 * Turns finger drags in onTouchEvent into height changes on a header at the list top or a footer
 * at the bottom. Releasing past a threshold moves that view into its busy state and calls the
 * LoadListener. A Scroller then animates the header height through computeScroll. The client must
 * call onLoadFinished when the work ends; this closes the header and sets the footer's final
 * state. Until then, isRefreshing and isLoadingMore stop a second callback.
 */
package com.huawei.hedex.mobile.common.component.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.huawei.hedex.mobile.common.R;

/**
 * ListView with pull-down refresh (header) and pull-up / tap load more (footer).
 * Header states: 0 normal, 1 ready, 2 refreshing.
 * Footer states: 0 normal, 1 ready, 2 loading, 3 no more data, 4 failed.
 */
public class ListViewExt extends ListView implements AbsListView.OnScrollListener {

    /** Receives onRefresh for a released header and onLoadMore for a released or tapped footer. */
    LoadListener loadListener;

    HeaderView header;

    /** The header's content, whose height plus extraHeaderHeight is the refresh threshold. */
    View headerContent;

    /**
     * Starts at 0, so by default the refresh threshold is just the header content's height.
     */
    int extraHeaderHeight = 0;

    /**
     * Compared with the header height in pullHeader and releaseHeader. While it is still 0, any
     * positive pull counts as ready.
     */
    int headerTotalHeight = 0;

    FooterView footer;

    /** The footer's content, whose height is the load-more threshold. */
    View footerContent;

    /**
     * While dragging, a footer taller than this turns ready (1). On release, a footer at least
     * this tall starts loading.
     */
    int footerContentHeight = 0;

    /**
     * Set when onLoadMore fires and cleared in onLoadFinished. It blocks a second onLoadMore, and
     * it decides whether a negative count marks the footer as failed.
     */
    boolean isLoadingMore = false;

    /**
     * Guards onRefresh the same way and is cleared only by finishRefresh.
     */
    private boolean isRefreshing = false;

    /**
     * Screen Y of the previous touch event. The value -1 means there is no reference yet, so the
     * first MOVE after a release only records its position.
     */
    private float lastRawY = -1.0F;

    /**
     * The latest count reported by onScroll, used to test whether the last row is visible.
     */
    private int totalItemCount = 0;

    /**
     * Drives only the header's settle animation; computeScroll copies its current Y into the
     * header height.
     */
    private Scroller scroller;

    public ListViewExt(Context context) {
        this(context, null);
    }

    public ListViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Registers this view as its own scroll listener, so onScroll keeps totalItemCount
        // current.
        super.setOnScrollListener(this);

        header = new HeaderView(context);
        headerContent = header.findViewById(R.id.header_content);
        // Added as not selectable, so the header is not treated as a list item.
        addHeaderView(header, null, false);
        getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));

        footer = new FooterView(context);
        footerContent = footer.findViewById(R.id.footer_content);
        // Gives a tap path to load more, alongside pulling the footer.
        footerContent.setOnClickListener(new FooterClickListener(this));
        addFooterView(footer, null, false);
        getViewTreeObserver().addOnGlobalLayoutListener(new HeaderSizeListener(this));
    }

    private boolean canPullHeader() {
        // No header pull while the footer is ready, loading or failed.
        return footer.getCurrentState() == 0 || footer.getCurrentState() == 3;
    }

    private boolean canPullFooter() {
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }
        // Counts only the caller's items, because once a header and footer are added the ListView
        // wraps the adapter in a HeaderViewListAdapter. An empty list, or a header that is not at
        // rest, blocks the footer.
        int count = adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
        return header.getCurrentState() == 0 && count > 0;
    }

    private void pullHeader(float dis) {
        int height = (int) (header.getHeaderHeight() + dis);
        // While refreshing, the state stays 2 whatever the height. Otherwise it tracks the
        // threshold: with a threshold of 120, a height of 130 gives ready (1) and 110 gives normal
        // (0).
        if (header.getCurrentState() != 2) {
            header.setHeaderState(height > headerTotalHeight ? 1 : 0);
        }
        header.setHeaderHeight(height);
        // Keeps the list pinned to its top row while the header changes size.
        setSelection(0);
    }

    private void pullFooter(float dis) {
        // A footer in the no-more-data state (3) does not stretch.
        if (footer.getCurrentState() != 3) {
            footer.setFooterHeight((int) (footer.getFooterHeight() + dis));
            if (footer.getCurrentState() != 2) {
                footer.setFooterState(footer.getFooterHeight() > footerContentHeight ? 1 : 0);
            }
        }
    }

    /**
     * A header pulled past its threshold starts the refresh and rests at the threshold; otherwise
     * it closes.
     */
    private void releaseHeader() {
        int height = header.getHeaderHeight();
        // The state check stops a second refresh when a header that is already refreshing is
        // pulled and released again.
        if (height > headerTotalHeight && header.getCurrentState() != 2) {
            header.setHeaderState(2);
            if (loadListener != null && !isRefreshing) {
                isRefreshing = true;
                loadListener.onRefresh();
            }
        }
        // With a threshold of 120, a refreshing header released at 180 scrolls to 120 over 250 ms,
        // while a normal header released at 80 scrolls to 0. The min leaves a refreshing header
        // that sits below the threshold at its own height.
        int target = header.getCurrentState() == 2 ? Math.min(height, headerTotalHeight) : 0;
        scroller.startScroll(0, height, 0, target - height, 250);
        // Invalidating leads to computeScroll, which applies the animation frame by frame.
        invalidate();
    }

    /**
     * A footer pulled to its threshold starts loading more; otherwise it goes back to its hint.
     */
    private void releaseFooter() {
        // This uses >= where pullFooter uses >, so a release exactly at the threshold still loads
        // even though the footer showed normal.
        if (footer.getFooterHeight() >= footerContentHeight && !isLoadingMore && footer.getCurrentState() != 3
                && loadListener != null) {
            footer.setFooterState(2);
            isLoadingMore = true;
            loadListener.onLoadMore();
        }
        // Option 1 keeps the footer showing its busy or no-more state; option 0 puts it back to
        // its hint.
        if (footer.getCurrentState() == 2 || footer.getCurrentState() == 3) {
            footer.setFooterViewOptions(1);
        } else {
            footer.setFooterViewOptions(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastRawY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (lastRawY < 0) {
                lastRawY = ev.getRawY();
                break;
            }
            float dis = ev.getRawY() - lastRawY;
            lastRawY = ev.getRawY();
            // Needs the top row visible and either a downward move or an already open header, so
            // pushing up can close a partly pulled header. Returning true consumes the move, so
            // the list does not scroll at the same time.
            if (canPullHeader() && getFirstVisiblePosition() == 0 && (dis > 0 || header.getHeaderHeight() > 0)) {
                // Half the finger travel, so the pull feels damped.
                pullHeader(dis / 2);
                return true;
            }
            // Moving up (dis < 0) grows the footer, which is why the distance is negated below.
            // The move is not consumed, so the list still scrolls.
            if (canPullFooter() && getLastVisiblePosition() >= totalItemCount - 1
                    && (dis < 0 || footer.getFooterHeight() > 0)) {
                pullFooter(-dis / 2);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            lastRawY = -1.0F;
            // The header is checked first, so an open header is always released before any footer.
            if (header.getHeaderHeight() > 0) {
                releaseHeader();
            } else if (canPullFooter() && footer.getFooterHeight() > 0) {
                releaseFooter();
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            header.setHeaderHeight(scroller.getCurrY());
            // postInvalidate schedules the next frame until the scroller reports it has finished.
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Ends a refresh: the header closes.
     */
    private void finishRefresh() {
        isRefreshing = false;
        // Only a refreshing header is closed; a header in any other state keeps its height.
        if (header.getCurrentState() == 2) {
            header.setHeaderState(0);
            int height = header.getHeaderHeight();
            scroller.startScroll(0, height, 0, -height, 250);
            invalidate();
        }
    }

    /**
     * Called when a refresh or load has finished.
     *
     * @param count number of items loaded: 0 no more data, negative a failure
     * @param ui footer view option, 1 shows the footer's state at full height
     */
    public void onLoadFinished(int count, int ui) {
        // The refresh always ends, whether this call reports a refresh or a load more.
        finishRefresh();
        // A count of 0 gives no more data (3) with the caller's ui option. A negative count during
        // load more gives failed (4). Anything else resets the footer to normal; for example,
        // onLoadFinished(-1, 1) after a refresh leaves the footer at 0.
        if (count == 0 || (count < 0 && isLoadingMore)) {
            footer.setFooterState(count == 0 ? 3 : 4);
            footer.setFooterViewOptions(ui);
        } else {
            footer.setFooterState(0);
            footer.setFooterViewOptions(0);
        }
        // Cleared last, so the next footer release can fire onLoadMore again.
        isLoadingMore = false;
    }

    public void setRefreshListener(LoadListener loadListener) {
        // With a null listener, a released header still enters state 2 and stays there until
        // onLoadFinished, while the footer never starts loading.
        this.loadListener = loadListener;
    }
}
