/*
 * Holds the icon and name views of one annex row, together with the DeleteDownloadAdapter it
 * belongs to.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AnnexViewHolder
{
    final DeleteDownloadAdapter adapter;

    ImageView icon;

    TextView name;

    AnnexViewHolder(DeleteDownloadAdapter adapter)
    {
        this.adapter = adapter;
    }
}
