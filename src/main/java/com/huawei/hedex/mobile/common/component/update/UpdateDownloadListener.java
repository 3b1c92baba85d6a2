/*
 * Reacts to the package download started by downloadPackage. When the download ends, it clears the
 * manager's checking flag and reports any failure to the result listener. On success with
 * auto-install, it launches the system package installer on the saved file, which needs the
 * manager's context to be an Activity.
 */
package com.huawei.hedex.mobile.common.component.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hedex.mobile.common.utility.Logger;

import java.io.File;

/**
 * 升级下载回调
 *
 */
class UpdateDownloadListener implements DownloadEventListener {

	final UpdateManager owner;
	
	UpdateDownloadListener(UpdateManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onStart(DownloadInfo item) {
		// start task
	}

	@Override
	public void onFirstProgress(DownloadInfo item) {
		// onFinish is called only when the first progress event reports zero bytes downloaded.
		if (item.getDownloadedSize() == 0 && owner.resultListener != null) {
			owner.resultListener.onFinish(item);
		}
	}

	@Override
	public void onDownloadComplete(DownloadInfo item) {
		owner.onDownloadEnded();

		if (item == null || !item.isSuccess()) {
			// The listener learns that the update failed.
			if (owner.resultListener != null) {
				owner.resultListener.onStatusChanged(false);
			}
			return;
		}
		// Without auto-install, a successful download ends here and the result listener gets no
		// status.
		if (!owner.updateInfo.isAutoInstall()) {
			return;
		}

		File apkFile = new File(item.getFilePath());
		Logger.debug(UpdateManager.TAG, "[onFinished] is file exists : " + apkFile.exists());

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		((Activity) owner.context).startActivity(intent);
		
		if (owner.resultListener != null) {
			owner.resultListener.onStatusChanged(true);
		}
	}
}
