/*
 * Tracks touch moves to resize the header at the top and the footer at the bottom, by 0.7 of the
 * finger travel. On release, a header taller than totalHeight calls onRefresh, and a footer at
 * least footerThreshold tall calls onLoadMore; neither fires while that side is already
 * refreshing. The screen then calls onLoadFinished to reset them.
 */
package com.huawei.hedex.mobile.enterprise.training.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.huawei.hedex.mobile.common.component.listview.LoadListener;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.view.gridview.FooterView;
import com.huawei.hedex.mobile.enterprise.training.common.view.gridview.HeaderView;

/**
 * ListView with a pull-down header (refresh) and a pull-up footer (load more), the list twin of
 * GridViewExt. Footer states: 0 normal, 1 ready, 2 refreshing, 3 no more data, 4 failed.
 */
public class ListViewExt extends ListView implements AbsListView.OnScrollListener {

    /**
     * Header states: 0 idle, 1 pulled far enough to refresh, 2 refreshing.
     */
    HeaderView header;

    View content;

    /**
     * Resting header height; while the header is taller than this, an upward move still resizes it
     * instead of scrolling.
     */
    int headerHeight = 0;

    /**
     * Header height beyond which a release triggers a refresh.
     */
    int totalHeight = 0;

    FooterView footerView;

    View footerContainer;

    /**
     * Footer height needed to start a load more; it stays 0 until FooterLayoutListener runs.
     */
    int footerThreshold = 0;

    int footerMode = 1;

    LoadListener refreshListener;

    boolean footerRefreshing = false;

    private boolean headerRefreshing = false;

    private boolean canHeaderPull = true;

    private boolean canFooterPull = true;

    private boolean showFooter = true;

    private boolean headerPulling = false;

    /**
     * -1 means no start point yet; the first move then only records its position.
     */
    private float lastRawY = -1.0F;

    private int totalItemCount = 0;

    public ListViewExt(Context context) {
        this(context, null);
    }

    public ListViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new HeaderView(context);
        content = header.findViewById(R.id.header_content);
        header.setHeaderHeight(0);
        header.setParent(this);
        // Header and footer are non-selectable rows of the list; the header starts at height 0, so
        // it is hidden.
        addHeaderView(header, null, false);
        footerView = new FooterView(context);
        footerContainer = footerView.findViewById(R.id.footer_content);
        footerContainer.setOnClickListener(new FooterClickListener(this));
        addFooterView(footerView, null, false);
        getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new FooterLayoutListener(this));
        // The list is its own scroll listener so it can keep totalItemCount. A caller's
        // setOnScrollListener would replace it, since AbsListView holds one listener.
        super.setOnScrollListener(this);
    }

    public void setRefreshListener(LoadListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanHeaderPull(boolean canHeaderPull) {
        this.canHeaderPull = canHeaderPull;
    }

    public void setCanFooterPull(boolean canFooterPull) {
        this.canFooterPull = canFooterPull;
    }

    /**
     * Only the flag changes here: canPullFooter checks it, and the footer view stays in the list.
     */
    public void setShowFooter(boolean show) {
        showFooter = show;
        footerView.resetToIdle();
    }

    /**
     * Puts the footer back to its idle state, for example to load again after a failure.
     */
    public void resetFooter() {
        footerView.setState(0, footerMode);
        footerView.resetToIdle();
    }

    /**
     * Called when a load has finished: 0 shows "no more data", a negative count "failed" while a
     * load is pending, anything else ends both refreshes.
     */
    public void onLoadFinished(int count, int ui) {
        if (count == 0) {
            footerView.setState(3, ui);
            footerView.refreshStateLayout();
            resetPullState();
        } else if (count < 0 && footerRefreshing) {
            // Only the footer goes to failed; a header refresh running at the same time stays in
            // state 2.
            footerView.setState(4, ui);
            footerRefreshing = false;
        } else {
            resetPullState();
        }
    }

    /**
     * Ends both refreshes and returns any side in state 2 to idle; a side in another state is left
     * as it is.
     */
    private void resetPullState() {
        headerRefreshing = false;
        footerRefreshing = false;
        if (header.getCurrentState() == 2) {
            header.setHeaderState(0);
            header.setHeaderHeight(0);
        }
        if (footerView.getCurrentState() == 2) {
            footerView.setState(0, footerMode);
            footerView.resetToIdle();
        }
    }

    private boolean canPullFooter() {
        // Example: with one header and one footer, an empty adapter gives getCount() 2, which is
        // not more than 2, so there is no pull-up.
        return canFooterPull && showFooter && header.getCurrentState() == 0 && getCount() > getHeaderViewsCount()
                + getFooterViewsCount() && footerView.getCurrentState() != 3;
    }

    private void onTouchMove(MotionEvent ev) {
        if (lastRawY == -1.0F) {
            lastRawY = ev.getRawY();
            return;
        }
        float dis = ev.getRawY() - lastRawY;
        lastRawY = ev.getRawY();
        if (canHeaderPull && getFirstVisiblePosition() == 0 && (dis > 0 || header.getHeaderHeight() > headerHeight)) {
            headerPulling = true;
            // Example: a 40 px header and a finger moved 100 px down give 40 + 70 = 110 px.
            int height = (int) (header.getHeaderHeight() + dis * 0.7F);
            if (header.getCurrentState() != 2) {
                header.setHeaderState(height > totalHeight ? 1 : 0);
            }
            header.setHeaderHeight(height);
            // Keeps the list pinned at its top while the header grows.
            setSelection(0);
            return;
        }
        headerPulling = false;
        // Applies only when the last row, the footer, is visible and the finger moves up (dis <
        // 0).
        if (canPullFooter() && getLastVisiblePosition() >= totalItemCount - 1 && dis < 0) {
            // Example: a 20 px footer and a finger moved 50 px up give 20 + 35 = 55 px.
            footerView.setFooterHeight((int) (footerView.getFooterHeight() - dis * 0.7F));
            if (footerView.getCurrentState() != 2) {
                footerView.setState(footerView.getFooterHeight() > footerThreshold ? 1 : 0, footerMode);
            }
        }
    }

    private void onTouchUp() {
        if (headerPulling && header.getHeaderHeight() > totalHeight && !headerRefreshing && refreshListener != null) {
            header.setHeaderState(2);
            headerRefreshing = true;
            refreshListener.onRefresh();
        } else if (header.getCurrentState() != 2) {
            header.setHeaderHeight(0);
        }
        // The height > 0 check stops a load more when footerThreshold is still 0 and the footer
        // was never pulled.
        if (canPullFooter() && footerView.getFooterHeight() >= footerThreshold && footerView.getFooterHeight() > 0
                && !footerRefreshing && refreshListener != null) {
            footerView.setState(2, footerMode);
            footerRefreshing = true;
            refreshListener.onLoadMore();
        } else if (footerView.getCurrentState() != 2) {
            footerView.resetToIdle();
        }
        headerPulling = false;
        lastRawY = -1.0F;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(ev);
                // While the header is being pulled, the move is consumed, so the list itself does
                // not scroll.
                if (headerPulling) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
