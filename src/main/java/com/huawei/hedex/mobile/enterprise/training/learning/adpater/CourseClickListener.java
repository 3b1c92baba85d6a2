/*
 * Opens the detail screen for one course when its grid card is tapped. It passes the course id
 * under "courseId" and starts the screen for result with request code 18. The owning adapter's
 * context must be an Activity, since it is cast to one to start the screen.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.ui.CourseDetailActivity;

class CourseClickListener implements View.OnClickListener {
    final CourseGridAdapter owner;

    final CourseEntity course;

    CourseClickListener(CourseGridAdapter adapter, CourseEntity course) {
        this.owner = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        CourseEntity courseEntity = this.course;
        Intent intent = new Intent(owner.context, CourseDetailActivity.class);
        intent.putExtra("courseId", courseEntity.getCourseId());
        ((Activity) this.owner.context).startActivityForResult(intent, 18);
    }
}
