/*
 * Opens the attachment screen for a news item: each click packs the held attachment list into a
 * new bundle under "attachList" and starts AttachActivity with it.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.os.Bundle;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

class AttachClickListener implements View.OnClickListener
{
    final NewsDetailActivity activity;

    final List attachments;

    AttachClickListener(NewsDetailActivity activity, List attachments)
    {
        this.activity = activity;
        this.attachments = attachments;
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        // The cast needs the list passed in to be an ArrayList of Parcelable items; any other List
        // type fails here at click time.
        bundle.putParcelableArrayList("attachList", (ArrayList) attachments);
        ActivityLauncher.start(activity, AttachActivity.class, bundle);
    }
}
