/*
 * Caches the indicator, arrow and name views of one product line row so getView does not look them
 * up again.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder
{
    final ProductLineAdapter adapter;
    ImageView indicatorView;
    ImageView arrowView;
    TextView nameView;

    ItemViewHolder(ProductLineAdapter adapter)
    {
        this.adapter = adapter;
    }
}
