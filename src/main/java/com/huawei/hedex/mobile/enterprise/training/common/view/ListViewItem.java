/*
 * A ListView that measures to the combined height of all its items rather than to a limited
 * viewport.
 */
package com.huawei.hedex.mobile.enterprise.training.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewItem extends ListView {

    public ListViewItem(Context context) {
        super(context);
    }

    public ListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so every item is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The top two bits of a MeasureSpec hold the mode, so shifting right by two keeps the size
        // from overflowing into them; AT_MOST lets the list take only the height its items need.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
