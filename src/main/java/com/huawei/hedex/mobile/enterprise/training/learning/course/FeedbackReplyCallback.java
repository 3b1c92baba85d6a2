/*
 * Handles the reply to a feedback-reply request for FeedbackReplyPresenter. onStart calls the
 * view's onLikeDone. Transport failures go through onError, and success reads the head's errorcode
 * to pick a message.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentListener;
import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.ContentEntity;

import org.json.JSONException;

/**
 * Reads the reply head errorcode. Code 0 goes to onFavoriteError with "success", and every other
 * code, such as 105, 201 or 900, goes to onShareError.
 */
class FeedbackReplyCallback implements ContentListener {
    final FeedbackReplyPresenter presenter;

    FeedbackReplyCallback(FeedbackReplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(String url) {
        presenter.getView().onLikeDone();
        Logger.info(presenter.TAG, "[onStart] url : " + url);
    }

    @Override
    public void onError(int code, String errorMsg) {
        int errorCode = code;
        // Codes below 100 become 4, so 7 is reported as 4 and 404 stays 404.
        if (errorCode < 100) {
            errorCode = 4;
        }

        presenter.getView().onShareError(errorCode, errorMsg);
        Logger.info(presenter.TAG, "[onFailed] error code : " + errorCode);
        Logger.info(presenter.TAG, "[onFailed] message : " + errorMsg);
    }

    @Override
    public void onSuccess(BaseEntity<? extends Object> baseEntity) {
        // Replies that are not ContentEntity are dropped without telling the view.
        if (baseEntity instanceof ContentEntity) {
            try {
                ContentEntity contentEntity = (ContentEntity) baseEntity;

                Logger.info(presenter.TAG, "[onSuccessed] entity : " + contentEntity.asString());
                // A non-integer or missing errorcode reports 107 with the exception message.
                int errorcode = Integer.valueOf(contentEntity.getHead().getString("errorcode"));

                // Head codes go straight to the view without onError, so they are not remapped; a
                // head code of 3 arrives as 3 with "error".
                if (errorcode == 0) {
                    presenter.getView().onFavoriteError(errorcode, "success");

                } else if (105 == errorcode) {
                    presenter.getView().onShareError(errorcode, "illegal params");

                } else if (201 == errorcode) {
                    presenter.getView().onShareError(errorcode, "user not login system");

                } else {
                    presenter.getView().onShareError(errorcode, "error");
                }
            } catch (NumberFormatException e) {
                presenter.getView().onShareError(107, e.getMessage());
            } catch (JSONException e) {
                presenter.getView().onShareError(107, e.getMessage());
            }
        }
    }
}
