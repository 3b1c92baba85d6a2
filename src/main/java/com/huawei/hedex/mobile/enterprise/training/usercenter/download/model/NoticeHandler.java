package com.huawei.hedex.mobile.enterprise.training.usercenter.download.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;

/**
 * Turns message what 9 into an error dialog: arg1 0 picks the low-space text and arg1 1 the
 * no-SD-card text. Any other value leaves title empty, so nothing is shown.
 */
final class NoticeHandler extends Handler{
		final Context context;
		NoticeHandler(Context context){
			this.context = context;
		}
		@Override
		public void handleMessage(Message msg) {
			 String title = "";
			 String message = "";
		        switch (msg.what) {
		        case 9:
		            switch (msg.arg1) {
		                case 0:
		                    title = context.getString(R.string.sdcard_low_size);
		                    message = context
		                            .getString(R.string.sdcard_low_size_content);
		                    break;
		                case 1:
		                    title = context.getString(R.string.sdcard_no_exist);
		                    message = context
		                            .getString(R.string.sdcard_no_exist_content);
		                    break;
		            }
		            break;
		        }

		        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
		            // The dialog shows only while showStorageNotice is true, and clearing it after
		            // showing suppresses further dialogs until it is set again.
		            if (TrainingApplication.getInstance().showStorageNotice) {
		                DownloadManager.showErrorDialog(context, title, message);
		                TrainingApplication.getInstance().showStorageNotice = false;
		            }

		        }
		}
		
	
	}
