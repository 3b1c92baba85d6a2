/*
 * Sends user feedback to the server and reports the outcome to a UserView. submitFeedback checks
 * network availability first and, only when online, starts the request with a FeedbackCallback
 * that reads this presenter's tag and view for every later event.
 */
package com.huawei.hedex.mobile.enterprise.training.main.index;

import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerUrlKey;
import com.huawei.hedex.mobile.enterprise.training.common.core.BasePresenter;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentLoader;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.main.view.UserView;

import java.util.HashMap;

public class FeedbackPresenter extends BasePresenter<UserView>
{
    /**
     * Package-visible so FeedbackCallback logs under the presenter's name.
     */
    final String tag = FeedbackPresenter.class.getSimpleName();
    
//ErrorCode
	/**
	 * 用户未登录或登录失败
	 */
	private final String errNotLoggedIn = "user not login system";

	/**
	 * 非法参数
	 */
	private final String errIllegalParams = "illegal params";

	/**
	 * 数字转换错误
	 */
	private final int codeFormatError = 2;

	/**
	 * 数字转换错误
	 */
	private final String errNumberFormat = "number format error";

	/**
	 * json数据异常
	 */
	private final int codeJsonError = 3;

	/**
	 * json数据异常
	 */
	private final String errJson = "json exception";
    
	/**
	 * 网络错误
	 */
	private final String errNetwork = "network error";

	/**
	 * 请求成功
	 */
	private final int codeSuccess = 0;

	/**
	 * 请求成功
	 */
	private final String msgSuccess = "success";

	public FeedbackPresenter(UserView view)
    {
        super(view);
    }

	public void submitFeedback(HashMap<String, Object> params) {
		if (!DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance())) {
			// Offline, no request is made and the view gets code 10006 with the network message at
			// once.
			getView().showError(10006, errNetwork);
		}
		else {
			ContentLoader.loadContent(ServerUrlKey.URL_APP_FEEDBACK, params, new FeedbackCallback(this));
		}
    }

}
