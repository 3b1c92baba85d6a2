/*
 * Builds a horizontal navigation bar from a list of texts. The constructor reads XML attributes,
 * inflates a layout that holds an inner LinearLayout, and refresh fills that inner bar with one
 * item view per text and a thin divider view between neighbours. Subclasses supply the item views
 * through getItemView, and the selected item is marked by comparing each child's id with
 * selectedPosition. When auto resizing is on, onMeasure records the available width and the text
 * size shrinks until the widest text fits one item slot. Detaching clears the items and views, and
 * attaching looks the inner bar up again.
 */
package com.huawei.hedex.mobile.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.huawei.hedex.mobile.common.R;
import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.Logger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Base navigation bar component.
 */

public class BaseNavBar extends LinearLayout
{
    private static final String TAG = BaseNavBar.class.getSimpleName();

    private boolean enableScroll = false;

    private boolean autoResizeTextSize = false;

    /**
     * Set by onMeasure; refresh resizes text only after this, because measuredWidth is 0 until
     * then.
     */
    private boolean measured = false;

    /**
     * Size part of the last width spec, split evenly among the items when fitting text.
     */
    private int measuredWidth = 0;

    // devide
    private int divideResId = R.color.light_grey;

    /**
     * Divider width in pixels, used directly as the divider's layout width.
     */
    private int divideWidth = 1;

    /**
     * Index into items, not into the child list; it is matched against child ids, which refresh
     * sets to the item index.
     */
    private int selectedPosition = 0;

    /**
     * Texts shown by the bar; setItems replaces this reference with the caller's list.
     */
    private ArrayList<CharSequence> items = new ArrayList<CharSequence>();

    /**
     * Inner bar holding the item and divider views; null between reset and the next
     * onAttachedToWindow.
     */
    private LinearLayout navBar;

    public BaseNavBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Attributes are read first so refresh sees the items and styling, and initNavBar must run
        // before refresh because refresh adds views to navBar.
        readAttributes(attrs);
        initNavBar();
        refresh();
    }

    private void initNavBar()
    {
        // Inflates with attachToRoot true, so rootView is this view and the inner bar is found
        // beneath it.
        View rootView =
            LayoutInflater.from(getContext()).inflate(R.layout.navigation_bar, this, true);
        navBar = (LinearLayout)rootView.findViewById(R.id.ll_nav_bar);
    }

    /**
     * Sets the same size on every CheckedTextView child and skips dividers and other views. The
     * pixel size is cast to int and passed through DeviceUtils.pxToDp before setTextSize, which
     * reads its argument in scaled pixels.
     */
    private void updateItemTextSize(float textSize)
    {
        Logger.debug(TAG, "[updateItemTextSize] textSize : " + textSize);
        int n = navBar.getChildCount();
        for (int i = 0; i < n; i++)
        {
            View child = navBar.getChildAt(i);

            if (child instanceof CheckedTextView)
            {
                CheckedTextView itemView = (CheckedTextView)child;
                itemView.setTextSize(DeviceUtils.pxToDp(getContext(), (int)textSize));
            }
        }
        invalidate();
    }

    /**
     * The current field values serve as defaults when an attribute is absent.
     */
    private void readAttributes(AttributeSet attrs)
    {
        TypedArray a =
            this.getContext().obtainStyledAttributes(attrs, R.styleable.BaseNavBar, 0, 0);

        enableScroll = a.getBoolean(R.styleable.BaseNavBar_is_enable_scroll, enableScroll);
        autoResizeTextSize =
            a.getBoolean(R.styleable.BaseNavBar_is_auto_resize_textsize, autoResizeTextSize);
        divideResId = a.getResourceId(R.styleable.BaseNavBar_divide, divideResId);
        divideWidth = a.getInt(R.styleable.BaseNavBar_divide_width, divideWidth);
        selectedPosition = a.getInt(R.styleable.BaseNavBar_selected_position, selectedPosition);

        // Item texts from XML are appended to the list, which is empty at construction.
        CharSequence[] sequences = a.getTextArray(R.styleable.BaseNavBar_items);
        if (sequences != null)
        {
            Collections.addAll(items, sequences);
        }
        a.recycle();

    }

    /**
     * Runs on detach. It restores the field defaults, clears the items, removes the child views
     * and leaves navBar null until onAttachedToWindow finds it again.
     */
    private void reset()
    {
        Logger.debug(TAG, "[reset]");
        enableScroll = false;
        divideResId = R.color.light_grey;
        divideWidth = 1;
        selectedPosition = 0;
        items.clear();
        navBar.removeAllViews();
        navBar = null;
    }

    /**
     * Appends views for every item without clearing navBar first; setItems clears it beforehand.
     * For three items the children are item 0, divider, item 1, divider, item 2.
     */
    private void refresh()
    {
        Logger.debug(TAG, "[refresh]");
        if (items != null)
        {
            int itemSize = items.size();
            Logger.debug(TAG, "[refresh] item size : " + itemSize);
            for (int i = 0; i < itemSize; i++)
            {
                // update item
                View itemView = getItemView(i);
                // This id overrides whatever getItemView set, and updateSelectedItem uses it to
                // find the selected item.
                itemView.setId(i);
                navBar.addView(itemView);
                if (i < itemSize - 1)
                {
                    navBar.addView(getDivideView()); // Add devide view
                }
            }

            // Skipped during construction, since measuredWidth is known only after onMeasure,
            // which then does the resize itself.
            if (autoResizeTextSize && measured)
            {
                autoResizeTextSize();
            }
            updateSelectedItem();
        }

    }

    /**
     * Checks the child whose id equals selectedPosition and unchecks the others; dividers carry id
     * -1101, so they never match. Does nothing while navBar is null, as it is after detach.
     */
    private void updateSelectedItem()
    {
        Logger.debug(TAG, "[updateSelectedItem] position : " + selectedPosition);
        if (navBar != null)
        {
            int childCount = navBar.getChildCount();
            Logger.debug(TAG, "[updateSelectedItem] child count : " + childCount);
            // The bound is the child count, which includes dividers; values outside it fall back
            // to the first item.
            if (selectedPosition < 0 || selectedPosition >= childCount)
            {
                selectedPosition = 0;
            }

            for (int i = 0; i < childCount; i++)
            {

                View v = navBar.getChildAt(i);
                v.setSelected(v.getId() == selectedPosition);
                if (v instanceof CheckedTextView)
                {
                    CheckedTextView checkedTextView = (CheckedTextView)v;
                    checkedTextView.setChecked(v.getId() == selectedPosition);
                }
            }

            invalidate();
        }

    }

    /**
     * Restyles existing dividers in place, finding them by the id -1101 that getDivideView gives
     * them. It reads navBar without a null check, so the setters that call it need the bar
     * attached.
     */
    private void updateDivideViews()
    {
        int childCount = navBar.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View v = navBar.getChildAt(i);

            if (v.getId() == -1101)
            {
                v.setBackgroundResource(divideResId);
                v.getLayoutParams().width = divideWidth;
            }
        }
        invalidate();
    }

    /**
     * Fits the text to one item slot, whose width is measuredWidth divided by the item count: 600
     * px and 3 items give 200 px, and with 5 px padding on each side the target is 190 px.
     */
    private void autoResizeTextSize()
    {
        Logger.debug(TAG, "[autoResizeTextSize] . ");
        // The child index here counts dividers as well as items.
        View v = navBar.getChildAt(selectedPosition);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // nothing to fit without items
        if (items == null || items.isEmpty())
        {
            return;
        }

        int maxItemWidth = measuredWidth / (items.size());

        if (v instanceof CheckedTextView)
        {
            CheckedTextView selectedItemView = (CheckedTextView)v;

            // From here paint is the item's own text Paint, so the shrinking below changes that
            // item's size directly; updateItemTextSize then sets the final size on every item.
            paint = selectedItemView.getPaint();
            int targetWidth =
                maxItemWidth - selectedItemView.getPaddingLeft() - selectedItemView.getPaddingRight();

            Logger.debug(TAG, "[autoResizeTextSize] : " + selectedItemView.getPaddingTop() + ","
                + selectedItemView.getPaddingBottom());

            float defaultTextSize = paint.getTextSize();
            float maxTextSize = 0;
            String longestWord = "";

            // The widest text is chosen by its width at the current size. Empty texts are skipped,
            // and if all are empty longestWord stays empty, its bounds are 0 wide and the size is
            // kept.
            for (CharSequence str : items)
            {
                if (!TextUtils.isEmpty(str))
                {
                    float strWidth = paint.measureText(str.toString());
                    if (maxTextSize < strWidth)
                    {
                        maxTextSize = strWidth;
                        longestWord = str.toString();
                    }
                }
            }

            float textSize = defaultTextSize;

            Logger.debug(TAG, "[autoResizeTextSize] before fixed textSize : " + textSize);

            // The size drops by 1 px per pass: a text 210 px wide against a 190 px target lowers
            // the size by one and is measured again, until it fits or the size reaches 5.
            Rect bounds = new Rect();

            // shrink the text until the longest item fits into one item width
            while (textSize > 5)
            {
                paint.getTextBounds(longestWord, 0, longestWord.length(), bounds);

                float tempTextWidth = bounds.width();
                if (targetWidth < tempTextWidth)
                {
                    textSize--;
                    paint.setTextSize(textSize);
                }
                else
                {
                    break;
                }

            }

            Logger.debug(TAG, "[autoResizeTextSize] after fixed textSize : " + textSize);
            updateItemTextSize(textSize);

        }
    }

    /**
     * Makes a divider divideWidth px wide, full height minus a normal_3dp margin above and below,
     * tagged with id -1101 so updateDivideViews can find it later.
     */
    private View getDivideView()
    {
        Logger.debug(TAG, "[getDivideView]");
        View divideView = new View(getContext());
        LayoutParams lp = new LayoutParams(divideWidth, LayoutParams.MATCH_PARENT);
        int padding = (int)getResources().getDimension(R.dimen.normal_3dp);
        lp.setMargins(0, padding, 0, padding);
        divideView.setLayoutParams(lp);
        divideView.setId(-1101);
        divideView.setBackgroundResource(divideResId);

        return divideView;
    }

    /**
     * Returns a blank view; subclasses override it to supply the real item. refresh sets the
     * returned view's id afterwards.
     */
    protected View getItemView(int position)
    {
        Logger.debug(TAG, "[getItemView]");
        return new View(getContext());
    }

    /**
     * Inserts the text and rebuilds every view through setItems. A position past the end appends,
     * so with 2 items position 5 becomes 2; a negative position makes ArrayList.add throw
     * IndexOutOfBoundsException.
     */
    public void addItem(String itemText, int position)
    {
        if (items == null)
        {
            items = new ArrayList<CharSequence>();
        }

        int finalPosition = position;
        if (position > items.size())
        {
            finalPosition = items.size();
        }

        items.add(finalPosition, itemText);

        setItems(items);

    }

    /**
     * Returns an empty string for positions at or past the end; a negative position reaches
     * items.get and throws.
     */
    protected CharSequence getItemText(int position)
    {
        return items != null && position < items.size() ? items.get(position) : "";
    }

    protected int getDivideResId()
    {
        return divideResId;
    }

    protected int getDivideWidth()
    {
        return divideWidth;
    }

    /**
     * Returns the list itself; edits to it reach the screen only when setItems or addItem rebuild
     * the views.
     */
    public ArrayList<CharSequence> getItems()
    {
        return items;
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // reset sets navBar to null on detach, but the inflated layout stays a child of this view,
        // so this lookup finds the same inner bar again.
        if (navBar == null)
        {
            navBar = (LinearLayout)findViewById(R.id.ll_nav_bar);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        Logger.debug(TAG, "[onLayout] : " + changed + " , " + l + " , " + t + " , " + r + " , " + b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Logger.debug(TAG, "[onMeasure] width : " + MeasureSpec.toString(widthMeasureSpec));
        Logger.debug(TAG, "[onMeasure] height : " + MeasureSpec.toString(heightMeasureSpec));

        // Takes the size part of the spec, not the final measured width; with a spec size of 0 the
        // resize below is skipped. Runs again on every measure pass.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measured = true;
        if (autoResizeTextSize && measuredWidth > 0)
        {
            autoResizeTextSize();
        }

    }

    /**
     * Only stores the flag; the text is resized at the next measure pass or rebuild.
     */
    public void setAutoResizeTextSize(boolean autoResizeTextSize)
    {
        this.autoResizeTextSize = autoResizeTextSize;
    }

    /**
     * Applies to existing dividers right away; dividers made later read the field in
     * getDivideView.
     */
    public void setDivideResId(int divideResId)
    {
        this.divideResId = divideResId;
        updateDivideViews();
    }

    /**
     * Same as setDivideResId: existing dividers get the new layout width at once.
     */
    public void setDivideWidth(int divideWidth)
    {
        this.divideWidth = divideWidth;
        updateDivideViews();
    }

    public void setEnableScroll(boolean enableScroll)
    {
        this.enableScroll = enableScroll;
    }

    /**
     * Keeps the caller's list itself, then drops every item and divider view and builds them
     * again, so the selection is reapplied to the new children.
     */
    public void setItems(ArrayList<CharSequence> texts)
    {
        items = texts;

        navBar.removeAllViews();

        refresh();
    }

    /**
     * Protected here and made public by CommonNavBar; updateSelectedItem checks the value against
     * the child count.
     */
    protected void setSelectedPosition(int position)
    {
        Logger.debug(TAG, "[setSelectedPosition] position : " + position);
        selectedPosition = position;
        updateSelectedItem();
    }
}
