/*
 * Turns a tap anywhere on a grid cell into the same action as that cell's check listener. It
 * relies on ImageGridAdapter.getView having tagged the cell with a GridViewHolder whose
 * checkListener is set.
 */
package com.huawei.hedex.mobile.module.image.ui;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.hedex.mobile.module.image.adapter.GridViewHolder;

/**
 * A tap on a picture ticks or unticks it, as its check mark does.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener
{
    final ImageGridFragment fragment;

    GridItemClickListener(ImageGridFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ((GridViewHolder)view.getTag()).checkListener.onClick(view);
    }
}
