/*
 * Confirm button action: copies every path in the shared selection map into a list and returns it
 * through the grid fragment.
 */
package com.huawei.hedex.mobile.module.image.ui;

import android.view.View;

import com.huawei.hedex.mobile.module.image.utils.ImageSelection;

import java.util.ArrayList;

class ConfirmClickListener implements View.OnClickListener
{
    final ImageGridFragment fragment;

    ConfirmClickListener(ImageGridFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        ArrayList<String> result = new ArrayList<String>();
        
        for (String value : ImageSelection.selectedImages.values())
        {
            result.add(value);
        }
        
        // The selecting flag is cleared before sending, so a second tap finds it false and sends
        // nothing.
        if (ImageSelection.isSelecting())
        {
            ImageSelection.setSelecting(false);
            fragment.sendResult(result);
        }
    }
    
}
