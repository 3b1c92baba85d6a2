/*
 * Click listener bound to one download entry and its position in a MyDownloadAdapter; the
 * adapter's current mode decides what a click does.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.adapter;

import android.view.View;

import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;

class DownloadClickListener implements android.view.View.OnClickListener
{

    final MyDownloadAdapter adapter;

    AnnexEntity entity;

    int position;

    public DownloadClickListener(MyDownloadAdapter adapter, AnnexEntity entity, int position)
    {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // The mode is read at click time, not at binding: 0 runs handleAction on the entry, 1
        // opens it, and any other value does nothing.
        switch (adapter.mode)
        {
            case 0:
                adapter.handleAction(entity, position);
                break;
            case 1:
                adapter.openAnnex(entity);
                break;
            default:
                break;
        }
    }

}
