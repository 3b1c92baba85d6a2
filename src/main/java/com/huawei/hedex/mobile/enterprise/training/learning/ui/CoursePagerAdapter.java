/*
 * Serves a fixed list of prebuilt views as ViewPager pages, and each page's key object is the View
 * itself, so isViewFromObject is plain identity.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.Logger;

import java.util.ArrayList;

class CoursePagerAdapter extends PagerAdapter {
    private ArrayList<View> views;

    final CourseDetailActivity activity;

    public CoursePagerAdapter(CourseDetailActivity activity, ArrayList tempViews) {
        this.activity = activity;
        views = tempViews;
    }

    /**
     * Pages are never removed from the container, so every instantiated view stays attached to the
     * pager.
     */
    @Override
    public void destroyItem(View container, int positon, Object object) {
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        Logger.debug(CourseDetailActivity.TAG, "[instantiateItem] position : " + position);
        // Adds only a view that has no parent. Because destroyItem never detaches, a revisited
        // page is already attached, and adding it again would throw, since a view can have one
        // parent.
        if (views.get(position).getParent() == null) {
            ((ViewPager) container).addView(views.get(position));
        }
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
