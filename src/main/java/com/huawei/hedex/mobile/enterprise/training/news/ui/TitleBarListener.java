/*
 * Handles the title bar: the left button closes the attachment screen, and the right button starts
 * the download of the checked attachments. On Wi-Fi the download starts at once; otherwise the
 * confirm dialog comes first. The pressed side is logged.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;

class TitleBarListener implements TitleBarCallback
{
    
    final AttachActivity activity;
    
    TitleBarListener(AttachActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        
        String choice = "";
        if (v.getId() == CommonTitleBar.leftBtnId)
        {
            choice = "left";
            activity.finish();
        }
        else if (v.getId() == CommonTitleBar.rightBtnId)
        {
            choice = "right";
            // The right button is enabled only while at least one attachment is checked, as set by
            // updateRightButton.
            if (!DeviceUtils.isWifiAvailable(activity))
            {
                activity.showConfirmDialog();
            }
            else
            {
                activity.addDownload();
            }
        }
        Logger.debug(AttachActivity.TAG, "click on btn : " + choice);
    }
    
    @Override
    public void onCheckedChange(CompoundButton buttonView)
    {
        
    }
}
