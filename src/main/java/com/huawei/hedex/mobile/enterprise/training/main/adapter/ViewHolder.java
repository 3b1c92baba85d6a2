/*
 * Holds one news row's three child views so a recycled row is rebound without looking them up
 * again.
 */
package com.huawei.hedex.mobile.enterprise.training.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonTextView;

class ViewHolder
{
    public ImageView thumbnail;
    public CommonTextView title;
    public TextView publishedTime;
}
