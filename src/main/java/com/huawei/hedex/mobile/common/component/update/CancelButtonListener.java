/*
 * When the bound view is clicked, dismisses the given dialog and then reports a cancel to the
 * dialog callback; showUpdateDialog attaches it to the cancel button.
 */
package com.huawei.hedex.mobile.common.component.update;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.huawei.hedex.mobile.common.utility.DialogCallback;

/**
 * 只listen final的属性
 *
 */
final class CancelButtonListener implements OnClickListener {
	final AlertDialog dialog;
	final DialogCallback listener;
	
	CancelButtonListener(AlertDialog dialog, DialogCallback listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		this.listener.onCancel();
	}
}
