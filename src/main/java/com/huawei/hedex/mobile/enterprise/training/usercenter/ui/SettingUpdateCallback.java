/*
 * Reacts to update download events, and only onFinish does work: it asks the settings activity
 * whether AppConfig's storage figure plus the finished file's size is available. If it is not, it
 * stops the UpdateManager instance for that activity.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.common.component.http.HttpRequest;
import com.huawei.hedex.mobile.common.component.update.DownloadInfo;
import com.huawei.hedex.mobile.common.component.update.DownloadListener;
import com.huawei.hedex.mobile.common.component.update.UpdateManager;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;

/**
 *  File download callback
 *
 */

class SettingUpdateCallback implements DownloadListener {
        /**
         * onFinish calls hasAvailableStorage on this activity, so it must be non-null by the time
         * a download finishes.
         */
        final SettingActivity activity;
        SettingUpdateCallback(SettingActivity settingActivity){this.activity = settingActivity;}
        /**
         * Request completion and state changes are ignored; only a finished download triggers the
         * storage check.
         */
        @Override
        public void onStart(HttpRequest request) {

        }

        @Override
        public void onFinish(DownloadInfo response) {

            // The needed space is getStorageSize plus the finished file's size, for example 200
            // plus 50 gives 250; if that doesn't fit, all downloads stop.
            long availableStorage = AppConfig.getStorageSize(activity) + response.getFileSize();
            // A true result ends the callback with no further action.
            if (!activity.hasAvailableStorage(availableStorage)) {
                UpdateManager.getInstance(activity).stopCheck();
            }

        }

        /**
         * isSucess is ignored, so a failed status never stops the check here.
         */
        @Override
        public void onStatusChanged(boolean isSucess) {

        }
    }
