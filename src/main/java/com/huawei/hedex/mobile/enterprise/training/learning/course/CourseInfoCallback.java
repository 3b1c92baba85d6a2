/*
 * Handles the course-info reply for CoursePresenter. The reply head's errorcode decides the path:
 * only the exact string "0" counts as success. Then "courseInfo" is parsed into a CourseEntity,
 * its attachments are filtered by the presenter, and it is shown. Every failure ends in the view's
 * onCommentError, mostly through onError, which maps codes below 100 to 1.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.JsonUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentListener;
import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.ContentEntity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.ResultHeadEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;

import org.json.JSONObject;

class CourseInfoCallback implements ContentListener {
    final CoursePresenter presenter;

    CourseInfoCallback(CoursePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(String url) {
        presenter.getView().onRefresh();
        Logger.info(CoursePresenter.TAG, "[onStart] url : " + url);
    }

    @Override
    public void onError(int code, String errorMsg) {
        int errorCode = code;
        if (errorCode < 100) {
            errorCode = 1;
        }

        presenter.getView().onCommentError(errorCode, errorMsg);
        Logger.info(CoursePresenter.TAG, "[onFailed] error code : " + errorCode);
        Logger.info(CoursePresenter.TAG, "[onFailed] message : " + errorMsg);
    }

    @Override
    public void onSuccess(BaseEntity<? extends Object> baseEntity) {
        if (baseEntity instanceof ContentEntity) {
            ContentEntity contentEntity = (ContentEntity) baseEntity;
            ResultHeadEntity headEntity = contentEntity.getHeadAsEntity();
            // A missing head or empty errorcode becomes 106.
            if (headEntity == null || TextUtils.isEmpty(headEntity.getErrorcode())) {
                onError(106, "null return .");
            } else if (!"0".equalsIgnoreCase(headEntity.getErrorcode())) {
                int errorCode;
                try {
                    errorCode = Integer.parseInt(headEntity.getErrorcode());
                } catch (NumberFormatException e) {
                    Logger.exception(CoursePresenter.TAG, e);
                    errorCode = 106;
                }
                onError(errorCode, headEntity.getMsg());
            } else {
                JSONObject coursesInfoJson = JsonUtils.getJSONObject(contentEntity.getBody(), "courseInfo");
                CourseEntity course = CourseEntity.parseFromJson(coursesInfoJson);
                // This path calls the view directly instead of onError; a course without an id
                // counts as an empty reply.
                if (course == null || TextUtils.isEmpty(course.getCourseId())) {
                    presenter.getView().onCommentError(106, "null return .");
                } else {
                    // Filtering must come first so showCourse only sees pdf or epub documents and
                    // mp4 videos.
                    presenter.filterAttachments(course);
                    presenter.getView().showCourse(course);
                }
            }
        } else {
            // Any non-ContentEntity reply is treated as empty and reported as 106.
            presenter.getView().onCommentError(106, "null return .");
        }
    }
}
