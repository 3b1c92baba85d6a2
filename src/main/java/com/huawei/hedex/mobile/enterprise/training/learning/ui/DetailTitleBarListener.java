/*
 * Handles the course detail title bar. The left button closes the page. The right button opens
 * AttachActivity, passing the activity's current attachment list and listTitle in a Bundle.
 * Checked-state changes are ignored.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.utility.ActivityLauncher;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.enterprise.training.news.ui.AttachActivity;

/**
 * 课程详情page顶部按钮监听器
 * <p>
 * 
 */
class DetailTitleBarListener implements TitleBarCallback
{
    final CourseDetailActivity activity;
    
    DetailTitleBarListener(CourseDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View button)
    {
        if (button.getId() == CommonTitleBar.leftBtnId)
        {
            activity.finish();
            
        }
        else if (button.getId() == CommonTitleBar.rightBtnId)
        {
            Bundle bundle = new Bundle();
            // The keys attachList and title are the names under which the receiving screen gets
            // the list and heading.
            bundle.putParcelableArrayList("attachList", activity.getCurrentList());
            bundle.putString("title", activity.listTitle);
            ActivityLauncher.start(activity, AttachActivity.class, bundle);
        }
    }
    
    @Override
    public void onCheckedChange(CompoundButton button)
    {
    }
    
}
