/*
 * Click listener for the course detail page that reacts only to the post-comment control, calling
 * the activity's openPostComment. Clicks on any other view are ignored.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.view.View;
import com.huawei.hedex.mobile.enterprise.training.R;

/**
 * 
 * <p>
 * 课程详情页面点击监听器<br/>
 * 
 */
class DetailClickListener implements View.OnClickListener
{
    final CourseDetailActivity activity;
    
    DetailClickListener(CourseDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
            case R.id.ll_course_detail_post_comment:
                activity.openPostComment();
                break;
        }
    }
}
