/*
 * Holds the views of one grid cell and the click listener that toggles its picture's check.
 */
package com.huawei.hedex.mobile.module.image.adapter;

import android.view.View;
import android.widget.ImageView;

/**
 * Views of one grid cell, and the listener that ticks its picture.
 */
public class GridViewHolder
{
    ImageView image;

    View checkMark;

    public View.OnClickListener checkListener;
}
