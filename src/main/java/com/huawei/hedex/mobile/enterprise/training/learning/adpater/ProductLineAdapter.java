/*
 * Shows a two-level list of product lines through one list, visibleItems, which setItems refills
 * from either the top-level list or one parent's children. A row tap goes to ItemClickListener,
 * which sets showingChildren and expandedIndex on this adapter and calls back into selectItem,
 * selectDefaultParent, hasSelectedChild and setItems. Selection is stored in the ProductLine
 * objects themselves, and getView reads it to color each row. A selection change therefore shows
 * only after setItems or notifyDataSetChanged runs.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.ProductLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level product line list: a line with children opens them, position 0 of a child list leads back
 */
public class ProductLineAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Rows currently shown; because it is a separate list, clearing it never empties productLines
     * or a parent's child list.
     */
    private List<ProductLine> visibleItems = new ArrayList<ProductLine>();
    /**
     * The top-level list exactly as the caller passed it; selection flags are written straight
     * into its items.
     */
    List<ProductLine> productLines = new ArrayList<ProductLine>();
    public boolean showArrows;
    /**
     * True while visibleItems holds one parent's children rather than the top level.
     */
    boolean showingChildren;
    boolean childSelected = false;
    Handler handler;

    /**
     * Index in productLines of the parent whose children are shown; it stays -1 until a parent is
     * first expanded.
     */
    int expandedIndex = -1;

    public ProductLineAdapter(Context context, List<ProductLine> productLines, Handler handler, boolean showArrow)
    {
        this.handler = handler;
        this.productLines = productLines;
        this.context = context;
        this.showArrows = showArrow;

        // A TextView is handed back unchanged by getView
        getView(0, new TextView(this.context), null);
    }

    /**
     * Clears every flag at both levels, then marks one row. In child mode the position indexes the
     * expanded parent's children, so expandedIndex must already be set.
     */
    void selectItem(int position)
    {
        clearSelection(productLines, true);

        if (showingChildren)
        {
            productLines.get(expandedIndex).getItems().get(position).setSelect(true);
        }
        else
        {
            productLines.get(position).setSelect(true);
        }
    }

    /**
     * In child mode only the back entry at position 0 shows the left indicator, and arrows stay
     * hidden.
     */
    private void updateIndicator(int position, ItemViewHolder holder)
    {
        holder.arrowView.setVisibility(View.GONE);

        if (position == 0)
        {
            holder.indicatorView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.indicatorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * At the top level the arrow shows only for lines that have children while arrows are enabled;
     * INVISIBLE keeps its space in the layout.
     */
    private void updateArrow(int position, ItemViewHolder holder, ProductLine productLine)
    {
        holder.indicatorView.setVisibility(View.INVISIBLE);

        if (productLine.getItemCount() > 0 && showArrows)
        {
            holder.arrowView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.arrowView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each call recurses one level into children; with resetChildren false only the given list is
     * cleared.
     */
    private void clearSelection(List<ProductLine> items, boolean resetChildren)
    {
        for (int i = 0; i < items.size(); i++)
        {
            items.get(i).setSelect(false);

            if (items.get(i).getItemCount() > 0 && resetChildren)
            {
                clearSelection(items.get(i).getItems(), resetChildren);
            }
        }
    }

    /**
     * Marks the first parent that has a selected child and clears the other top-level flags. If no
     * parent has a selected child, the selection is left as it was.
     */
    final void selectDefaultParent()
    {
        for (int i = 0; i < productLines.size(); i++)
        {
            ProductLine productLine = productLines.get(i);

            if (productLine.getItemCount() > 0 && hasSelectedChild(productLine.getItems()))
            {
                clearSelection(productLines, false);
                productLine.setSelect(true);

                break;
            }
        }
    }

    final boolean hasSelectedChild(List<ProductLine> items)
    {
        // Index 0 is the back entry, so the check starts at 1
        for (int i = 1; i < items.size(); i++)
        {
            ProductLine product = items.get(i);

            // A null entry ends the scan with false, even if a later child is selected.
            if (product == null)
            {
                return false;
            }

            if (product.isSelect())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Clears all flags, selects the first top-level line if there is one, and shows the top level.
     */
    public void resetSelection()
    {
        clearSelection(productLines, true);

        if (productLines.size() > 0)
        {
            productLines.get(0).setSelect(true);
        }

        setItems(productLines);
    }

    public void setItems(List<ProductLine> productLines)
    {
        // A null list is ignored and the current rows stay.
        if (productLines != null)
        {
            visibleItems.clear();
            visibleItems.addAll(productLines);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return visibleItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder holder = null;

        if (convertView == null)
        {
            holder = new ItemViewHolder(this);
            convertView = View.inflate(context, R.layout.productlines_list_item_layout, null);
            holder.indicatorView = (ImageView)convertView.findViewById(R.id.left_image);
            holder.arrowView = (ImageView)convertView.findViewById(R.id.right_image);
            holder.nameView = (TextView)convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }
        else
        {
            if (convertView instanceof TextView)
            {
                return convertView;
            }

            holder = (ItemViewHolder)convertView.getTag();
        }

        ProductLine productLine = visibleItems.get(position);

        // The mode decides each row's decoration: the back indicator in child mode, the expand
        // arrow at the top level.
        if (showingChildren)
        {
            updateIndicator(position, holder);
        }
        else
        {
            updateArrow(position, holder, productLine);
        }

        int defaultFontColor = context.getResources().getColor(R.color.dark_grey);
        // Selected rows get the highlight color; all others get the default grey.
        int fontColor = (productLine.isSelect()) ? Color.parseColor("#FF9500") : defaultFontColor;

        holder.nameView.setTextColor(fontColor);
        holder.nameView.setText(productLine.getName());
        // Each bind creates a new listener holding this row's item and position, because recycled
        // views move between rows.
        convertView.setOnClickListener(new ItemClickListener(this, productLine, position));

        return convertView;
    }
}
