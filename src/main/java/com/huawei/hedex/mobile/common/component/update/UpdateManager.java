/*
 * Runs the app's update check as a process-wide singleton. checkUpdate posts the check request,
 * and UpdateCheckCallback passes the reply to handleResponse. That method fills the caller's
 * DownloadRequest and, when the server's version code is higher than the installed one, shows a
 * confirm dialog whose callback calls downloadPackage. The checking flag blocks overlapping
 * checks, and every ending path clears it. The context and result listener are replaced on each
 * call, so the latest caller gets the events.
 */
package com.huawei.hedex.mobile.common.component.update;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.R;
import com.huawei.hedex.mobile.common.component.http.HttpClient2;
import com.huawei.hedex.mobile.common.component.http.HttpResult;
import com.huawei.hedex.mobile.common.utility.AppVersionUtil;
import com.huawei.hedex.mobile.common.utility.BitmapCache;
import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.DialogCallback;
import com.huawei.hedex.mobile.common.utility.JsonUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.ToastUtils;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * 检查升级
 */
public class UpdateManager {
	static final String TAG = UpdateManager.class.getSimpleName();

	/**
	 * 单例
	 */
	private static UpdateManager instance = null;

	/**
	 * 上下文
	 */
	Context context;

	/**
	 * 升级信息
	 */
	DownloadRequest updateInfo;

	/**
	 * 是否正在执行检查更新流程
	 */
	private boolean checking = false;

	/**
	 * 下载器的ID
	 */
	private long downloadId = -1;

	DownloadListener resultListener;

	/**
	 * 构造函数，定义为private，保证单例
	 */
	private UpdateManager() {
		super();
	}

	/**
	 * 获取更新管理器的实例
	 * 
	 * @param context
	 *            上下文
	 * @return 更新管理器的实例
	 */
	public static UpdateManager getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateManager();
		}
		// The context is overwritten on every call, even when the instance already exists, so
		// toasts, dialogs and the install intent use the most recent context.
		instance.context = context;

		return instance;
	}

	/**
	 * 显示更新对话框
	 *
	 * @param context
	 *            上下文
	 * @param message
	 *            消息内容
	 * @param listener
	 *            回调
	 */
	public static void showUpdateDialog(Context context, String message, final DialogCallback listener, boolean showCancel) {

		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		// This runs after setCanceledOnTouchOutside(true), which also turns cancelable on, so this
		// call alone decides whether back or an outside touch may cancel the dialog.
		dialog.setCancelable(showCancel);

		Window window = dialog.getWindow();
		// The layout is set after show(), so it replaces the content the AlertDialog builds when
		// shown. showCancel picks the two-button layout; otherwise dialogtip is used and no cancel
		// button is looked up.
		window.setContentView(showCancel ? R.layout.dialog : R.layout.dialogtip);

		Button sure = (Button) window.findViewById(R.id.sure_button);
		TextView messageView = (TextView) window.findViewById(R.id.mes);

		// If the layout lacks these views, the dialog stays shown with no click or cancel
		// listeners attached.
		if (messageView == null || sure == null) {
			return;
		}

		messageView.setText(message);
		sure.setText(context.getString(R.string.button_sure));
		if (showCancel) {
			Button cancel = (Button) window.findViewById(R.id.cancle_button);
			if (cancel == null) {
				return;
			}
			cancel.setText(context.getString(R.string.button_cancle));
			cancel.setOnClickListener(new CancelButtonListener(dialog, listener));
		}

		sure.setOnClickListener(new SureButtonListener(dialog, listener));
		dialog.setOnCancelListener(new DialogCancelListener(listener));
	}

	/**
	 * Validates the reply step by step. Any missing or bad part ends in onCheckFailed: no result,
	 * a non-200 status, an empty body, no head, an errorcode other than "0", no body, or an empty
	 * url.
	 */
	void handleResponse(HttpResult result) {
		if (null == result) {
			onCheckFailed();
			return;
		}

		if (result.getStatusCode() != HttpURLConnection.HTTP_OK) {
			onCheckFailed();
			return;
		}

		String json = result.getBodyAsString();
		if (TextUtils.isEmpty(json)) {
			onCheckFailed();
			return;
		}

		JSONObject jsonObject = JsonUtils.toJsonObject(json);
		JSONObject headNode = JsonUtils.getJSONObject(jsonObject, "head");
		if (null == headNode
				|| !"0".equalsIgnoreCase(JsonUtils.getString(headNode, "errorcode"))) {
			onCheckFailed();
			return;
		}

		updateInfo.setErrorCode(JsonUtils.getString(headNode, "errorcode"));
		updateInfo.setMessage(JsonUtils.getString(headNode, "msg"));

		JSONObject bodyNode = JsonUtils.getJSONObject(jsonObject, "body");
		if (null == bodyNode) {
			onCheckFailed();
			return;
		}

		updateInfo.setDownloadUrl(JsonUtils.getString(bodyNode, "url"));
		updateInfo.setForceUpdate(JsonUtils.getBoolean(bodyNode, "isforceupdate"));// 是否强制升级
		updateInfo.setHasNewVersion(JsonUtils.getBoolean(bodyNode, "ishasnewversion"));
		updateInfo.setVersionName(JsonUtils.getString(bodyNode, "version"));

		// A version code of "12" is stored as 12; "0", negative numbers or non-numbers leave the
		// request's earlier version code unchanged.
		String versionCode = JsonUtils.getString(bodyNode, "versionCode");// 获取版本号
		try {
			int vc = Integer.parseInt(versionCode);
			if (vc > 0) {
				updateInfo.setVersionCode(vc);
			}
		} catch (NumberFormatException e) {
			Logger.error(TAG, e);
		}

		if (TextUtils.isEmpty(updateInfo.getDownloadUrl())) {
			onCheckFailed();
			return;
		}

		promptUpdate();
	}

	/**
	 * Requires a network. The returned task id is kept so stopCheck can remove the download, and
	 * the package is saved under the bitmap cache path with the request's file name.
	 */
	void downloadPackage(String url) {
		if (!DeviceUtils.isNetworkAvailable(context)) {
			showNetworkError();
			return;
		}
		// 开始下载
		downloadId = DownloadManager.getInstance(context).addTask(url, BitmapCache.getCachePath(), updateInfo.getFileName(),
				new UpdateDownloadListener(this));
	}

	private boolean isChecking() {
		return checking;
	}

	private void promptUpdate() {
		// Server 12 against installed 10 prompts; 10 or lower shows no update. A forced update
		// passes showCancel false, so back or an outside touch cannot cancel the dialog.
		boolean hasNewVersion = updateInfo.getVersionCode() > AppVersionUtil.getVersionCode(context);
		if (hasNewVersion) {
			showUpdateDialog(context, context.getResources().getString(R.string.have_update, updateInfo.getVersionName()),
					new UpdateDialogCallback(this), !updateInfo.isForceUpdate());
		} else {
			showNoUpdate();
		}
	}

	private void showNetworkError() {
		ToastUtils.showToast(context, context.getResources().getString(R.string.network_error));
		checking = false;
	}

	private void showNetworkErrorIfNeeded() {
		if (!updateInfo.isSilent()) {
			ToastUtils.showToast(context, context.getResources().getString(R.string.network_error));
		}
		checking = false;
	}

	/**
	 * Clears checking before notifying, so the listener can start a new check at once.
	 */
	final void onCheckFailed() {
		if (!updateInfo.isSilent()) {
			ToastUtils.showToast(context, context.getResources().getString(R.string.check_update_error));
		}
		checking = false;

		if (resultListener != null) {
			resultListener.onStatusChanged(false);
		}
	}

	private void showNoUpdate() {
		if (!updateInfo.isSilent()) {
			ToastUtils.showToast(context, context.getResources().getString(R.string.have_no_update));
		}
		checking = false;
	}

	final void onDownloadEnded() {
		checking = false;
	}

	final void resetCheckingState() {
		checking = false;
	}

	/**
	 * 下载更新包
	 */
	public void startDownload() {
		downloadPackage(updateInfo.getDownloadUrl() + "&from=mobile");
	}

	public void stopCheck() {
		Logger.debug(TAG, "[stop] isCheckingUpdate : " + checking);
		if (checking) {
			// The check request is cancelled by its url and the download by the stored id, which
			// stays -1 until downloadPackage has run.
			boolean cancel = HttpClient2.cancel(updateInfo.getCheckUrl());
			boolean cancelDownload = DownloadManager.getInstance(context).removeTask(downloadId);
			Logger.debug(TAG, "[stop] cancel : " + cancel);
			Logger.debug(TAG, "[stop] removed : " + cancelDownload);
		}
		resetCheckingState();
	}

	/**
	 * 检查更新
	 *
	 */
	public boolean checkUpdate(DownloadRequest updateInfo, DownloadListener listener) {
		// The listener is replaced before any early return, even when this call starts nothing.
		resultListener = listener;

		if (context == null) {
			// Early returns give the current checking state rather than false, so true can mean an
			// earlier check is still running.
			return checking;
		}

		this.updateInfo = updateInfo;
		if (this.updateInfo == null || TextUtils.isEmpty(this.updateInfo.getCheckUrl())) {
			return checking;
		}

		if (!DeviceUtils.isNetworkAvailable(context)) {
			showNetworkErrorIfNeeded();
			return checking;
		}

		if (isChecking()) {
			Logger.debug(TAG, "[checkUpdate] is checking update .");
			return checking;
		}

		String url = this.updateInfo.getCheckUrl();
		Logger.debug(TAG, "[checkUpdate] url : " + url);
		// checking takes whatever sendRequest returns, so a request that could not be sent leaves
		// the manager idle.
		checking = HttpClient2.sendRequest(url, this.updateInfo.getCheckParams(), new UpdateCheckCallback(this));
		return checking;
	}
}
