/*
 * Click listener that dismisses the AlertDialog given to its constructor when its view is clicked.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.download.model;

import android.app.AlertDialog;
import android.view.View;

final class DismissListener implements android.view.View.OnClickListener{
			final AlertDialog dialog;
			DismissListener(AlertDialog dialog){
				this.dialog = dialog;
			}
			@Override
			public void onClick(View v) {
				this.dialog.dismiss();
			}
		
	}
