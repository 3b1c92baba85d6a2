/*
 * Serves the main screen's course pages to a ViewPager from a list built elsewhere. A page's view
 * is added to the pager when the pager asks for it and removed when the pager discards it. The
 * views themselves are never recreated, so each one is reused every time its page comes back.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of prebuilt course page views. Each page's key object is the view
 * itself.
 */
class CoursePagerAdapter extends PagerAdapter
{
    private ArrayList<View> views = new ArrayList<View>();

    final TrainingMainActivity activity;

    /**
     * The raw ArrayList type is accepted, so an element that is not a View only fails when
     * instantiateItem adds it to the pager.
     */
    public CoursePagerAdapter(TrainingMainActivity activity, ArrayList views)
    {
        this.activity = activity;
        // The caller's list replaces the initial empty list, so the caller must not pass null.
        this.views = views;
    }

    /**
     * Removes the exact object that instantiateItem returned. The view stays in the list, so the
     * same page can be added again later.
     */
    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount()
    {
        // The count follows the list size, so changing the list afterwards needs
        // notifyDataSetChanged before the pager sees it.
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager) container).addView(views.get(position));
        // The view itself is returned as the page key, so isViewFromObject can compare by
        // identity.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

}
