/*
 * Title bar callback for the image grid: the right button returns an empty list through
 * sendResult, ending the picker, while the left button goes back to the album list.
 */
package com.huawei.hedex.mobile.module.image.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.module.R;

import java.util.ArrayList;

class GridTitleBarListener implements TitleBarCallback
{
    final ImageGridFragment fragment;

    GridTitleBarListener(ImageGridFragment fragment)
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
        if (view.getId() == CommonTitleBar.rightBtnId)
        {
            fragment.sendResult(new ArrayList<String>());
        }
        else if (view.getId() == CommonTitleBar.leftBtnId)
        {
            // Replaces the grid with the shared bucket fragment under the tag
            // PictureBucketFragment, in the same content frame the activity and album list use.
            fragment.getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.contentframe,
                            fragment.bucketFragment,
                            "PictureBucketFragment")
                    .commit();
        }

    }
}
