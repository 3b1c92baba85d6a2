/*
 * Posts a new feedback after checking the network. When offline it reports 10006 to the view's
 * onCommentDeleteError; otherwise it sends the map with ContentLoader.postContent, and
 * PostFeedbackCallback handles the reply and logs under this presenter's TAG.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerUrlKey;
import com.huawei.hedex.mobile.enterprise.training.common.core.BasePresenter;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentLoader;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.learning.view.CommentView;

import java.util.HashMap;

public class FeedbackPresenter extends BasePresenter<CommentView> {
    /**
     * Takes CoursePresenter's simple name, so these logs share that tag; package-private because
     * PostFeedbackCallback reads it.
     */
    final String TAG = CoursePresenter.class.getSimpleName();

    private final String MSG_NOT_LOGIN = "user not login system";

    private final String MSG_ILLEGAL_PARAMS = "illegal params";

    private final String MSG_SYSTEM_ERROR = "system error";

    private final String MSG_UNKNOWN_ERROR = "unknown error";

    private final String MSG_OPERATION_INTERVAL = "operation interval is less than 10 seconds";

    private final int CODE_SUCCESS = 0;

    private final String MSG_SUCCESS = "success";

    private final String MSG_NETWORK_ERROR = "network error";

    public FeedbackPresenter(CommentView view) {
        super(view);
    }

    public void postFeedback(HashMap<String, Object> map) {
        // 请求网络
        if (!DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance())) {
            getView().onCommentDeleteError(10006, MSG_NETWORK_ERROR);
            return;
        }

        // This is the one request here sent with postContent; the other presenters use
        // loadContent.
        ContentLoader.postContent(ServerUrlKey.URL_POST_FEEDBACK, map, new PostFeedbackCallback(this));
    }
}
