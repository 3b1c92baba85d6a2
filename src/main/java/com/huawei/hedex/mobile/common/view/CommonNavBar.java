/*
 * Supplies BaseNavBar with item views inflated from navigation_bar_item, each holding a
 * CheckedTextView with the item's text, and reports selection changes to an ItemSelectListener.
 * Each item gets a NavBarClickListener built from this bar and the item's index, and
 * onItemCheckedChange updates the checked item before the listener is told.
 */
package com.huawei.hedex.mobile.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.huawei.hedex.mobile.common.R;
import com.huawei.hedex.mobile.common.utility.Logger;

/**
 * Navigation bar implementation based on the base navigation bar class
 */
public class CommonNavBar extends BaseNavBar
{
    static final String TAG = CommonNavBar.class.getSimpleName();

    private ItemSelectListener listener;

    public CommonNavBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The selection is applied before the listener runs, so getSelectedPosition already reflects
     * the change inside the callback; with no listener set only the selection changes.
     */
    final void onItemCheckedChange(int position)
    {
        Logger.debug(TAG, "[onItemCheckedChange] position : " + position);


        setSelectedPosition(position);

        if (listener != null)
        {
            listener.onItemSelected(this, position);
        }
        
    }

    @Override
    protected View getItemView(int position)
    {
        Logger.debug(TAG, "[getItemView] position : " + position);

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.navigation_bar_item, null, false);

        // getWidth() is 0 while the constructor builds the first views, giving a width of 0 that
        // the weight of 1 then shares out. The item list is not empty here, since refresh calls
        // this only inside its item loop.
        int itemWidth = getWidth() / (getItems().size());

        LinearLayout.LayoutParams lParams =
            new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT, 1);

        itemView.setLayoutParams(lParams);

        CheckedTextView tv = (CheckedTextView)itemView.findViewById(R.id.tv_nav_bar_item);
        // Padding is in pixels, and autoResizeTextSize subtracts it from the slot width.
        tv.setPadding(5, 5, 5, 5);
        tv.setText(getItemText(position));

        itemView.setId(position);
        
        itemView.setOnClickListener(new NavBarClickListener(this, position));
        
        return itemView;
    }


    public void setListener(ItemSelectListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void setSelectedPosition(int position)
    {
        // Overridden only to make the method public.
        super.setSelectedPosition(position);
    }
}
