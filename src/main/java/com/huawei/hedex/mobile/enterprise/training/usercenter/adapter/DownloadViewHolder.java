/*
 * Holds the name, size, time, status, icon and container views of one download row, plus the
 * MyDownloadAdapter that owns it.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DownloadViewHolder
{
    final MyDownloadAdapter adapter;

    TextView name;

    TextView size;

    TextView time;

    TextView status;

    ImageView icon;

    RelativeLayout container;

    DownloadViewHolder(MyDownloadAdapter adapter)
    {
        this.adapter = adapter;
    }
}
