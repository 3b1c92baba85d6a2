/*
 * Handles the title bar of MyDownloadActivity. The left button closes the activity, and the right
 * button opens DeleteDownloadActivity for the list currently shown.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;

import java.io.Serializable;

/**
 *  My download interface action bar events
 *
 */

class MyDownloadTitleBarListener implements TitleBarCallback{

    final MyDownloadActivity activity;

    MyDownloadTitleBarListener(MyDownloadActivity myDownloadActivity){this.activity = myDownloadActivity;}

    @Override
    public void onClick(View v) {

        if(v.getId()== CommonTitleBar.leftBtnId){
            activity.finish();
        }else if (v.getId()==CommonTitleBar.rightBtnId){
            Intent intent = new Intent(activity, DeleteDownloadActivity.class);
            // "type" passes currentType and "data" passes the adapter's current list. The cast
            // throws if that list object is not Serializable.
            intent.putExtra("type", activity.currentType);
            intent.putExtra("data", (Serializable) activity.adapter.getAnnexList());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCheckedChange(CompoundButton cb) {

    }
}
