/*
 * Forwards a dialog's cancel event, such as back or an outside touch, to the callback's onCancel;
 * dismissals made by the buttons do not reach it.
 */
package com.huawei.hedex.mobile.common.component.update;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import com.huawei.hedex.mobile.common.utility.DialogCallback;

/**
 * 只listen final的属性
 *
 */
final class DialogCancelListener implements OnCancelListener {
	final DialogCallback listener;
	
	DialogCancelListener(DialogCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.listener.onCancel();
	}
}
