/*
 * Shows a row of text tabs built from a string array inside a RelativeLayout, with a 2 px
 * separator between neighbours. Callers set the texts with setNavList and then call initView; each
 * tab's text view gets its index as id, which setIndex uses to move the selected state. The first,
 * last and middle tabs get different background drawables, and the text color comes from a color
 * state list, so it can follow the selected state. Clicks go to a NavLineClickListener built with
 * this view, while onNavItemClick and itemClickMethod are kept and returned through their
 * accessors.
 */
package com.huawei.hedex.mobile.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.R;

public class CommonNavLine extends RelativeLayout
{

    static final String TAG = CommonNavLine.class.getSimpleName();

    /**
     * Row holding the tabs and separators; set by initView or setList, and searched by setIndex.
     */
    LinearLayout list;

    String itemClickMethod;

    /**
     * Index of the tab getItemView builds next; initView sets it before each call.
     */
    public int position = 0;

    Context context;

    private DisplayMetrics displayMetrics;

    private String[] navList;

    ViewClickListener onNavItemClick;

    private int initialIndex = 0;

    /**
     * Screen width divided by the tab count, set by initView; 100 until then.
     */
    private int itemWidth = 100;

    /**
     * navList is still null here, so initView returns at once; the row is built only when initView
     * is called again after setNavList. The context must be an Activity, because initView casts it
     * to read the screen size.
     */
    public CommonNavLine(Context context)
    {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * For n entries this adds n items sharing the width equally (width 0, weight 1) and n - 1
     * separators, each 2 px wide. Before setNavList, as in the constructor, it builds nothing.
     */
    public void initView()
    {
        if (navList == null)
        {
            return;
        }
        View contentView =
            LayoutInflater.from(context).inflate(R.layout.component_nav_line, null);

        list = (LinearLayout)contentView.findViewById(R.id.component_nav_line);

        displayMetrics = new DisplayMetrics();

        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


        // For example a 1080 px wide screen with 3 tabs gives 360.
        itemWidth = displayMetrics.widthPixels / navList.length;

        LinearLayout.LayoutParams itemLayoutParams =
            new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        itemLayoutParams.weight = 1f;
        itemLayoutParams.gravity = Gravity.CENTER;


        for (int i = 0; i < getCount(); i++)
        {

            // getItemView reads the position field, so it must be set before each call.
            setPosition(i);
            View itemView = getItemView();
            list.addView(itemView, itemLayoutParams);

            // add separator
            if (i != getCount() - 1)
            {
                TextView separator = new TextView(context);
                LinearLayout.LayoutParams separatorParams =
                    new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
                separator.setLayoutParams(separatorParams);
                int lineColor = getResources().getColor(R.color.dark_red);
                separator.setBackgroundColor(lineColor);
                list.addView(separator);
            }
        }

        // Each call inflates and adds a new row, so calling initView again adds a second one.
        addView(contentView);
    }

    /**
     * Throws NullPointerException before setNavList, while navList is null.
     */
    public int getCount()
    {
        return navList.length;
    }

    public String getItemClickMethod()
    {
        return itemClickMethod;
    }

    /**
     * Builds the tab for the current position; the returned view is the nav_text TextView, whose
     * id becomes the index. With one tab, position 0 takes the first branch, so it gets the left
     * background.
     */
    public View getItemView()
    {
        LayoutInflater inflater = LayoutInflater.from(context);

        View itemView = inflater.inflate(R.layout.component_nav_line_item, this, false);
        TextView navText = (TextView)itemView.findViewById(R.id.nav_text);
        navText.setId(position);
        navText.setText(navList[position]);
        ColorStateList colorList =
            getResources().getColorStateList(R.drawable.nav_item_text_color);
        navText.setTextColor(colorList);
        // Only the first tab starts selected; setIndex moves the selection later.
        if (position == 0)
        {
            navText.setSelected(true);
            navText.setBackgroundResource(R.drawable.bbs_post_navimgleft);
        }
        else if (position == (navList.length - 1))
        {

            navText.setBackgroundResource(R.drawable.bbs_post_navimgright);

        }
        else
        {
            navText.setBackgroundResource(R.drawable.bbs_post_navimgmiddle);

        }


        navText.setOnClickListener(new NavLineClickListener(this));

        return navText;
    }

    public LinearLayout getList()
    {
        return list;
    }

    public String[] getNavList()
    {
        return navList;
    }

    public ViewClickListener getOnNavItemClick()
    {
        return onNavItemClick;
    }

    /**
     * Deselects the views with ids 0 to count - 1, then selects the one with id index; each may be
     * the TextView itself or a LinearLayout whose first child is the TextView. An index with no
     * matching view leaves every tab deselected, since findViewById returns null and neither
     * branch runs.
     */
    public void setIndex(int index)
    {
        int n = getCount();
        for (int i = 0; i < n; i++)
        {
            View itemView = list.findViewById(i);
            if (itemView instanceof TextView)
            {
                itemView.setSelected(false);
            }
            else if (itemView instanceof LinearLayout)
            {
                LinearLayout linearLayout = (LinearLayout)itemView;
                ((TextView)linearLayout.getChildAt(0)).setSelected(false);
            }
        }
        
        View itemView = list.findViewById(index);
        if (itemView instanceof TextView)
        {
            itemView.setSelected(true);
        }
        else if (itemView instanceof LinearLayout)
        {
            LinearLayout linearLayout = (LinearLayout)itemView;
            ((TextView)linearLayout.getChildAt(0)).setSelected(true);
        }
            
    }

    public void setItemClickMethod(String itemClickMethod)
    {
        this.itemClickMethod = itemClickMethod;
    }

    /**
     * Replaces the row that setIndex searches; initView overwrites it with the row it inflates.
     */
    public void setList(LinearLayout list)
    {
        this.list = list;
    }

    /**
     * Only stores the array; initView must run afterwards to build the tabs.
     */
    public void setNavList(String[] navList)
    {
        this.navList = navList;
    }


    public void setOnNavItemClick(ViewClickListener onNavItemClick)
    {
        this.onNavItemClick = onNavItemClick;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

}
