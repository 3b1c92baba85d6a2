/*
 * Download listener for the main activity that, when a download finishes, checks whether there is
 * room for it and stops the update check if not; status and start events are ignored.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import com.huawei.hedex.mobile.common.component.http.HttpRequest;
import com.huawei.hedex.mobile.common.component.update.DownloadInfo;
import com.huawei.hedex.mobile.common.component.update.DownloadListener;
import com.huawei.hedex.mobile.common.component.update.UpdateManager;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;

// 升级框体
class DownloadCallback implements DownloadListener
{
    final TrainingMainActivity activity;
    
    DownloadCallback(TrainingMainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onStatusChanged(boolean b)
    {
    }
    
    @Override
    public void onStart(HttpRequest httpRequest)
    {
    }
    
    @Override
    public void onFinish(DownloadInfo downloadInfo)
    {
        // 获取已经下载的文件的大小
        long downloadedSize = AppConfig.getDownloadFileCheckSize(activity)
            + downloadInfo.getFileSize();
        // 如果可用空间不足
        if (!activity.checkStorage(downloadedSize))
        {
            // 停止下载
            UpdateManager.getInstance(activity).stopCheck();
        }
    }
}
