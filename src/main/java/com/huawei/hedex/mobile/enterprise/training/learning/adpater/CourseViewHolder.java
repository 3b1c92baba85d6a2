/*
 * Holds the views of one course grid cell and sizes its cover from the adapter's item width.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonTextView;

class CourseViewHolder
{
    final CourseGridAdapter adapter;
    ImageView badgeImage;
    ImageView coverImage;
    TextView scoreView;
    TextView viewCountView;
    CommonTextView playTimeView;
    CommonTextView typeView;
    CommonTextView titleView;
    CommonTextView priceView;

    CourseViewHolder(CourseGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    final void adjustCoverHeight()
    {
        // Does nothing when no cover view has been bound.
        if (coverImage != null)
        {
            // Cover keeps a 7:4 width to height ratio
            int h = adapter.itemWidth * 4 / 7;
            // Integer division truncates: an item width of 350 gives 200, and a width of 100 gives
            // 400 / 7 = 57.
            coverImage.getLayoutParams().height = h;
        }
    }
}
