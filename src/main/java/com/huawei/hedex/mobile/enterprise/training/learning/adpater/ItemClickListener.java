/*
 * Handles a tap on one product line row in one of three ways: it opens a line's children, goes
 * back to the top level, or selects the row and notifies the adapter's handler. It writes the
 * adapter's shared state (showingChildren, expandedIndex, childSelected and the item selection
 * flags) and then refills the visible list, so the adapter redraws from that state.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.huawei.hedex.mobile.enterprise.training.learning.entity.ProductLine;

class ItemClickListener implements View.OnClickListener
{
    final ProductLine productLine;
    final ProductLineAdapter adapter;
    final int position;

    ItemClickListener(ProductLineAdapter adapter, ProductLine productLine, int position)
    {
        this.adapter = adapter;
        this.productLine = productLine;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // This branch is tested first, so in child mode a child that has its own children expands
        // instead of being selected, as long as arrows are on.
        if (productLine.getItemCount() > 0 && adapter.showArrows)
        {
            adapter.showingChildren = true;
            adapter.expandedIndex = position;

            // When no child from index 1 on is selected, index 0 gets the selection flag.
            if (!adapter.hasSelectedChild(productLine.getItems()))
            {
                productLine.getItems().get(0).setSelect(true);
            }

            adapter.setItems(productLine.getItems());
        }
        else if (adapter.showingChildren && position == 0)
        {
            // Position 0 of a child list is the back entry, so this restores the parent's
            // selection and shows the top level again.
            adapter.showingChildren = false;
            adapter.selectDefaultParent();
            adapter.setItems(adapter.productLines);
        }
        else if (adapter.showingChildren && position != 0)
        {
            // Both selecting branches send message what 3 with this row's id; they differ only in
            // the childSelected flag.
            adapter.childSelected = true;
            adapter.selectItem(position);

            Message msg = adapter.handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("id", productLine.getId());
            msg.setData(bundle);
            msg.what = 3;
            msg.sendToTarget();
        }
        else
        {
            adapter.childSelected = false;
            adapter.selectItem(position);

            Message msg = adapter.handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("id", productLine.getId());
            msg.setData(bundle);
            msg.what = 3;
            msg.sendToTarget();
        }
    }
}
