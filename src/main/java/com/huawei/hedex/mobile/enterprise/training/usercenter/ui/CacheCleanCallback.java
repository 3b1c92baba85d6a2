package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.common.component.download.DownloadResult;
import com.huawei.hedex.mobile.common.component.download.DownloadService;
import com.huawei.hedex.mobile.common.component.download.IDownloadCallback;
import com.huawei.hedex.mobile.common.component.request.RequestResult;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;

/**
 *  File download callback
 *
 */

class CacheCleanCallback implements IDownloadCallback {
        final SettingActivity activity;
        CacheCleanCallback(SettingActivity settingActivity){this.activity = settingActivity;}
        /**
         * Request completion and state changes are ignored; only a finished download triggers the
         * storage check.
         */
        @Override
        public void onRequestComplete(RequestResult response) {

        }

        @Override
        public void onDownloadComplete(DownloadResult response) {

            // The needed space is getStorageSize plus the finished file's size, for example 200
            // plus 50 gives 250; if that doesn't fit, all downloads stop.
            long availableStorage = AppConfig.getStorageSize(activity) + response.getFileSize();
            if (!activity.hasAvailableStorage(availableStorage)) {
                DownloadService.getInstance(activity).stopAll();
            }

        }

        @Override
        public void onStateChanged(boolean isSucess) {

        }
    }
