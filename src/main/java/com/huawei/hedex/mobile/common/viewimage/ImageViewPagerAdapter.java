/*
 * Supplies the activity's prebuilt zoom views to the ViewPager. Pages are looked up by position in
 * the activity's pageViews list, and the count comes from imageUrls, so the two lists must have
 * the same size.
 */
package com.huawei.hedex.mobile.common.viewimage;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ImageViewPagerAdapter extends PagerAdapter {

    final ImageViewPager pager;

    ImageViewPagerAdapter(ImageViewPager imageViewPager) {
        pager = imageViewPager;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pager.pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pager.imageUrls.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pager.pageViews.get(position));
        // The returned view is the key object, which is why isViewFromObject can compare by
        // identity.
        return pager.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
