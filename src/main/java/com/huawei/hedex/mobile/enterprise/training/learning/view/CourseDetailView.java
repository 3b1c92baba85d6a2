/*
 * Callbacks a course detail screen implements. They show loading, then the course, its image and
 * its comments, and handle refresh. Separate error reports cover course, comment and like
 * requests, each with a category and a message.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.view;

import android.graphics.Bitmap;

import com.huawei.hedex.mobile.enterprise.training.common.core.ErrorHandler;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CommentEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;

import java.util.ArrayList;

public interface CourseDetailView extends ErrorHandler
{
    void showLoading();

    void showCourse(CourseEntity course);

    void onCourseError(int errorCategory, String errorMsg);

    void showImage(Bitmap bitmap);

    void showComments(ArrayList<CommentEntity> comments);

    void onRefresh();

    void onCommentError(int errorCategory, String errorMsg);

    void onLikeError(int errorCategory, String errorMsg);
}
