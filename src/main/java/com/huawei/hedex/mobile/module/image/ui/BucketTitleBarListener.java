/*
 * Title bar callback for the album list: the left button finishes the activity, and the right
 * button ends picking through the fragment's sendResult with an empty list.
 */
package com.huawei.hedex.mobile.module.image.ui;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;

import java.util.ArrayList;

class BucketTitleBarListener implements TitleBarCallback
{

    final PictureBucketFragment fragment;

    BucketTitleBarListener(PictureBucketFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChange(CompoundButton buttonView)
    {

    }

    @Override
    public void onClick(View view)
    {

        // The context is the hosting activity, set in the fragment's onCreate; leaving by the left
        // button sets no result here.
        if (view.getId() == CommonTitleBar.leftBtnId)
        {
            ((Activity)fragment.context).finish();
        }
        else if (view.getId() == CommonTitleBar.rightBtnId)
        {
            fragment.sendResult(new ArrayList<String>());
        }
    }
}
