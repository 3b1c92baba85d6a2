/*
 * Handles the reply to a feedback post for FeedbackPresenter. onStart calls the view's
 * onCommentsLoaded. Transport failures go through onError, which maps codes below 100 to 5 and
 * reports them with onCommentDeleteError. On success the head's errorcode is parsed: 0 goes to
 * onCommentPostError with "success", while 105, 201, 900 and 401 each get a fixed message.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentListener;
import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.ContentEntity;

import org.json.JSONException;

class PostFeedbackCallback implements ContentListener {
    final FeedbackPresenter presenter;

    PostFeedbackCallback(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(String url) {
        presenter.getView().onCommentsLoaded();
        Logger.info(presenter.TAG, "[onStart] url : " + url);
    }

    @Override
    public void onError(int code, String errorMsg) {
        int errorCode = code;
        if (errorCode < 100) {
            errorCode = 5;
        }

        presenter.getView().onCommentDeleteError(errorCode, errorMsg);
        Logger.info(presenter.TAG, "[onFailed] error code : " + errorCode);
        Logger.info(presenter.TAG, "[onFailed] message : " + errorMsg);
    }

    @Override
    public void onSuccess(BaseEntity<? extends Object> baseEntity) {

        // A non-ContentEntity reply is dropped without telling the view.
        try {
            if (baseEntity instanceof ContentEntity) {
                ContentEntity contentEntity = (ContentEntity) baseEntity;
                Logger.info(presenter.TAG, "[onSuccessed] entity : " + contentEntity.asString());

                int errorcode = Integer.valueOf(contentEntity.getHead().getString("errorcode"));

                // Head codes go straight to the view without onError, so they are not remapped;
                // 401, for example, arrives as 401.
                if (errorcode == 0) {
                    presenter.getView().onCommentPostError(errorcode, "success");

                } else if (105 == errorcode) {
                    presenter.getView().onCommentDeleteError(errorcode, "illegal params");

                } else if (201 == errorcode) {
                    presenter.getView().onCommentDeleteError(errorcode, "user not login system");

                } else if (900 == errorcode) {
                    presenter.getView().onCommentDeleteError(errorcode, "system error");

                } else if (401 == errorcode) {
                    presenter.getView().onCommentDeleteError(errorcode, "operation interval is less than 10 seconds");
                } else {
                    // Any unlisted code is replaced by 5, so 302 is reported as 5 with "unknown
                    // error", the same code onError uses for low codes.
                    presenter.getView().onCommentDeleteError(5, "unknown error");
                }
            }

        } catch (NumberFormatException e) {
            presenter.getView().onCommentDeleteError(107, e.getMessage());
        } catch (JSONException e) {
            presenter.getView().onCommentDeleteError(107, e.getMessage());
        }

    }
}
