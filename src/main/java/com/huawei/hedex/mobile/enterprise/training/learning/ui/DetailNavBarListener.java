/*
 * Connects the detail page's tab bar to its ViewPager. Choosing a tab other than the activity's
 * current tabIndex scrolls the pager to it with animation.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.view.View;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.view.ItemSelectListener;

/**
 * 课程详情页顶部标签栏监听器
 * <p>
 * 
 */
class DetailNavBarListener implements ItemSelectListener
{
    final CourseDetailActivity activity;
    
    DetailNavBarListener(CourseDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(View view, int position)
    {
        Logger.debug(CourseDetailActivity.TAG, "[OnItemCheckedChange] navbar position : " + position);
        // Picking the current tab again does nothing. DetailPageChangeListener updates tabIndex
        // when the pager's page actually changes.
        if (activity.tabIndex != position)
        {
            activity.pager.setCurrentItem(position, true);
        }
    }
    
}
