/*
 * Runs on the thread that built the grid fragment and turns message codes from the grid into UI
 * work: 18 refreshes the adapter, 0 shows the selection-limit toast, and 1 shows the file-size
 * toast. Other codes are ignored.
 */
package com.huawei.hedex.mobile.module.image.ui;

import android.os.Handler;
import android.os.Message;

import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.module.R;

class GridHandler extends Handler
{
    final ImageGridFragment fragment;
    
    GridHandler(ImageGridFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // redraw the grid
            case 18:
                fragment.adapter.notifyDataSetChanged();
                break;
            // selection limit reached
            case 0:
                // The limit tip is a format string whose placeholder is filled with the fragment's
                // maxCount, for example 9.
                String tips = String.format(fragment.getResources()
                    .getString(R.string.choose_max_image_tip),
                    fragment.maxCount);
                ToastUtils.showToast(fragment.context, tips);
                break;
            
            // picked image is too large
            case 1:
                tips = fragment.getResources()
                    .getString(R.string.maxsize_image_tip);
                ToastUtils.showToast(fragment.context, tips);
                break;
            default:
                break;
        }
    }
}
