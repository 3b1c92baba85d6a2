/*
 * Click handler for one course item on the main screen: it carries the course id and either closes
 * an open side menu or opens the course detail page for that id.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.content.Intent;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.learning.ui.CourseDetailActivity;

// 课程Item点击 
class CourseClickListener implements View.OnClickListener
{
    final TrainingMainActivity activity;
    
    final String courseId;
    
    CourseClickListener(TrainingMainActivity activity, String courseId)
    {
        this.activity = activity;
        this.courseId = courseId;
    }

    @Override
    public void onClick(View v)
    {
        // A tap while a side menu is open only closes that menu, right checked before left, so the
        // course opens only when both menus are closed.
        if (activity.slidingLayout.isRightOpened())
        {
            activity.slidingLayout.hideRightMenu();
        }
        else if (activity.slidingLayout.isLeftOpened())
        {
            activity.slidingLayout.hideLeftMenu();
        }
        else
        {
            Intent courseIntent = new Intent(activity, CourseDetailActivity.class);
            courseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 获取在线学习详情
            Logger.debug(TrainingMainActivity.LOG_TAG, "[getData] courseId : " + courseId);
            courseIntent.putExtra("courseId", courseId);
            activity.startActivity(courseIntent);
        }
    }
}
