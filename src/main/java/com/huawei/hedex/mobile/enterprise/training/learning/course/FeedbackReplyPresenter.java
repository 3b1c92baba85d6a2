/*
 * Sends a reply to a feedback through ContentLoader.loadContent under the URL_POST_FEEDBACK_REPLY
 * key, after checking the network. When offline it reports 10006 to onShareError and sends
 * nothing. FeedbackReplyCallback handles the response and logs under this presenter's TAG.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerUrlKey;
import com.huawei.hedex.mobile.enterprise.training.common.core.BasePresenter;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentLoader;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.learning.view.CourseActionView;

import java.util.HashMap;

/**
 * 评论回复请求类
 */
public class FeedbackReplyPresenter extends BasePresenter<CourseActionView> {
    /**
     * Reuses CoursePresenter's simple name as the log tag; package-private because
     * FeedbackReplyCallback reads it.
     */
    final String TAG = CoursePresenter.class.getSimpleName();

    private final String MSG_NOT_LOGIN = "user not login system";

    private final String MSG_ILLEGAL_PARAMS = "illegal params";

    private final int CODE_SUCCESS = 0;

    private final String MSG_SUCCESS = "success";

    private final String MSG_NETWORK_ERROR = "network error";

    public FeedbackReplyPresenter(CourseActionView view) {
        super(view);
    }

    public void postFeedbackReply(HashMap<String, Object> map) {
        // 请求网络
        if (!DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance())) {
            getView().onShareError(10006, MSG_NETWORK_ERROR);
            return;
        }

        ContentLoader.loadContent(ServerUrlKey.URL_POST_FEEDBACK_REPLY, map, new FeedbackReplyCallback(this));
    }
}
