/*
 * Keeps the course detail activity in step with its ViewPager. When a page is selected, it stores
 * the index, marks the tab bar, records the page view's id as currentTab and refreshes the
 * title-bar download button for that tab. It then reloads comments when none are held. Scroll
 * callbacks are left empty.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.Logger;

/**
 * 页面切换处理
 * <p>
 * 
 */
class DetailPageChangeListener implements ViewPager.OnPageChangeListener
{
    final CourseDetailActivity activity;
    
    DetailPageChangeListener(CourseDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
    
    @Override
    public void onPageScrolled(int position, float percent, int lastPosition)
    {
    }
    
    @Override
    public void onPageSelected(int index)
    {
        Logger.debug(CourseDetailActivity.TAG, "[onPageSelected] current layout index : " + activity.tabIndex + " , selected index : " + index);
        // tabIndex is stored before the tab bar is marked. If setSelectedPosition notifies
        // DetailNavBarListener, the matching tabIndex keeps it from calling setCurrentItem again.
        activity.tabIndex = index;
        activity.navBar.setSelectedPosition(activity.tabIndex);
        Logger.debug(CourseDetailActivity.TAG, "[onPageSelected] current layout index : " + activity.tabIndex);
        Logger.debug(CourseDetailActivity.TAG, "[onPageSelected] view size : " + activity.pager.getChildCount());
        
        View view = activity.pages.get(activity.tabIndex);
        Logger.debug(CourseDetailActivity.TAG, "[onPageSelected] (view==null) : " + (view == null));
        // A null page view means nothing else is updated for this selection, not even currentTab.
        if (view != null)
        {
            activity.currentTab = view.getId();
            activity.updateTitleBarDownloadBtn(activity.currentTab);
            int size = activity.commentAdapter.getComments().size();
            // An empty comment list forces a full reload with commentsNeedReset true and
            // isLoadingComments false. A pull-to-refresh, by contrast, sets isLoadingComments to
            // true.
            if (size <= 0)
            {
                activity.commentsNeedReset = true;
                activity.isLoadingComments = false;
                activity.reloadComments();
            }
        }
    }
}
