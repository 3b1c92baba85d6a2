/*
 * Acts on the user's answer to the update prompt. Confirming starts the package download. Refusing
 * ends the check and, for a forced update, kills the app's own process.
 */
package com.huawei.hedex.mobile.common.component.update;

import android.os.Process;

import com.huawei.hedex.mobile.common.utility.DialogCallback;

/**
 * 升级对话框回调
 *
 */
class UpdateDialogCallback implements DialogCallback {

	final UpdateManager owner;
	
	UpdateDialogCallback(UpdateManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSure() {
		// 用户同意升级
		owner.downloadPackage(owner.updateInfo.getDownloadUrl() + "&from=mobile");
	}

	@Override
	public void onCancel() {
		owner.resetCheckingState();

		// 用户拒绝升级
		if (owner.updateInfo.isForceUpdate()) {
			// 强制升级，退出应用
			Process.killProcess(Process.myPid());
		}
	}
}
