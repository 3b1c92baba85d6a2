/*
 * Relays the events of the update-check HTTP request to its UpdateManager. A start goes to the
 * caller's result listener, an error marks the check failed, and a completed result is parsed by
 * handleResponse, which decides whether to prompt.
 */
package com.huawei.hedex.mobile.common.component.update;

import com.huawei.hedex.mobile.common.component.http.HttpCallback;
import com.huawei.hedex.mobile.common.component.http.HttpRequest;
import com.huawei.hedex.mobile.common.component.http.HttpResult;
import com.huawei.hedex.mobile.common.utility.Logger;

/**
 * 升级检查回调
 *
 */
class UpdateCheckCallback implements HttpCallback {

	final UpdateManager owner;
	
	UpdateCheckCallback(UpdateManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onError(int errorCode, String errorMsg, Throwable ex) {
		owner.onCheckFailed();

		Logger.debug(UpdateManager.TAG, "[onError] error code : " + errorCode + " , msg : " + errorMsg);
	}

	@Override
	public void onStart(HttpRequest request) {
		Logger.debug(UpdateManager.TAG, "[onStart] url : " + request.getFullUrl());

		if (owner.resultListener != null) {
			owner.resultListener.onStart(request);
		}
	}

	/**
	 * Progress of the check request is ignored; only the finished body matters.
	 */
	@Override
	public void onProgress(HttpRequest request, int downloaded, byte[] bytes) {

	}

	@Override
	public void onComplete(HttpResult result) {
		Logger.debug(UpdateManager.TAG, "[onFinished] . ");

		owner.handleResponse(result);
	}
}
