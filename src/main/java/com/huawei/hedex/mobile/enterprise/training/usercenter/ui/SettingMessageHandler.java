/*
 * Maps message codes sent to SettingActivity to on-screen feedback and ignores unknown codes. Code
 * 100 shows a loading dialog that cannot be cancelled, and 1008 and 1009 close it. Code 1009 also
 * shows a toast for an update-check error. Codes 2011 and 2010 show toasts saying the SD card is
 * missing or low on space.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.enterprise.training.R;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.huawei.hedex.mobile.common.utility.ToastUtils;

/**
 *  message handling
 *
 */
@SuppressLint("HandlerLeak")
class SettingMessageHandler extends Handler {

        final SettingActivity activity;

        SettingMessageHandler(SettingActivity settingActivity) {
            this.activity = settingActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 100:
                    activity.showUncancelableLoading();
                    break;
                case 1008:
                    // cancel is called on loadingDialog without a null check, so the dialog must
                    // be set before 1008 or 1009 arrives.
                    activity.loadingDialog.cancel();
                    break;
                case 1009:
                    activity.loadingDialog.cancel();
                    ToastUtils.show(activity, activity.getResources().
                            getString(R.string.setting_check_update_error));
                    break;
                case 2011:
                    ToastUtils.show(activity,activity.getString(R.string.sdcard_no_exist));
                    break;
                case 2010:
                    ToastUtils.show(activity,activity.getString(R.string.sdcard_low_size));
                    break;

                default:
                    break;
            }
        }
    }
