/*
 * Maps the comment list's pull gestures to the detail activity. Refresh sets commentsNeedReset and
 * reloads from scratch, while load-more clears it and appends. Both mark a comment load as running
 * before calling the activity.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import com.huawei.hedex.mobile.common.component.listview.LoadListener;

/**
 * 刷新监听器
 * <p>
 * 
 */
class DetailRefreshListener implements LoadListener
{
    final CourseDetailActivity activity;
    
    DetailRefreshListener(CourseDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh()
    {
        activity.commentsNeedReset = true;
        activity.isLoadingComments = true;
        activity.reloadComments();
    }
    
    @Override
    public void onLoadMore()
    {
        activity.commentsNeedReset = false;
        activity.isLoadingComments = true;
        activity.loadMoreComments();
        
    }
}
