/*
 * Handles the feedback-list reply for CoursePresenter. onStart shows the loading state, and
 * failures go through onError, which normalises the code and reports it with onLikeError. On
 * success the "feedbackList" array is read from the body, each element is parsed into a
 * CommentEntity, and the collected list goes to showComments.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import com.huawei.hedex.mobile.common.utility.JsonUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentListener;
import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.ContentEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CommentEntity;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 评论回调
 */
class CommentCallback implements ContentListener {
    final CoursePresenter presenter;

    CommentCallback(CoursePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(String url) {
        presenter.getView().showLoading();
        Logger.info(CoursePresenter.TAG, "[onStart] url : " + url);
    }

    @Override
    public void onError(int code, String errorMsg) {
        int errorCode = code;
        // Codes below 100 are collapsed to 3, so 42 is reported as 3, while 404 passes through
        // unchanged.
        if (errorCode < 100) {
            errorCode = 3;
        }

        presenter.getView().onLikeError(errorCode, errorMsg);
        Logger.info(CoursePresenter.TAG, "[onFailed] error code : " + errorCode);
        Logger.info(CoursePresenter.TAG, "[onFailed] message : " + errorMsg);
    }

    @Override
    public void onSuccess(BaseEntity<? extends Object> baseEntity) {
        // Any other entity type is dropped without telling the view.
        if (baseEntity instanceof ContentEntity) {
            ContentEntity contentEntity = (ContentEntity) baseEntity;
            Logger.info(CoursePresenter.TAG, "[onSuccessed] entity : " + contentEntity.asString());

            ArrayList<CommentEntity> commentList = new ArrayList<CommentEntity>();

            JSONArray commentJsonArray = JsonUtils.getJSONArray(contentEntity.getBody(), "feedbackList");
            // A missing array goes through onError, so the view sees code 3 just as it would for a
            // low transport code.
            if (commentJsonArray == null) {
                onError(3, "json exception");
            } else {
                for (int i = 0; i < commentJsonArray.length(); i++) {
                    // Entries that do not parse are skipped, so the list can be shorter than the
                    // array; an empty array still calls showComments with an empty list.
                    CommentEntity comment = CommentEntity.parseFromJson(commentJsonArray.optJSONObject(i));
                    if (comment != null) {
                        commentList.add(comment);
                        Logger.info(CoursePresenter.TAG, "[onSuccessed] commentEntity : " + comment.asString());
                    }
                }

                // 展示数据
                presenter.getView().showComments(commentList);
            }
        }
    }

}
