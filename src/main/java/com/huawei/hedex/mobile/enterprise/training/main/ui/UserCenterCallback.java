/*
 * Dialog callback for the main activity's downloads: confirming starts all downloads and
 * cancelling pauses them, and either way DownloadTasks.loadAll runs afterwards.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import com.huawei.hedex.mobile.common.utility.DialogCallback;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.DownloadTasks;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadManager;

class UserCenterCallback implements DialogCallback
{
    final TrainingMainActivity activity;

    UserCenterCallback(TrainingMainActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * Both branches reload only after changing download state, so the reload sees the new state.
     */
    @Override
    public void onSure()
    {
        // 继续班下载
        DownloadManager.startAll(activity);
        // 刷新首页数据
        DownloadTasks.loadAll(activity);
    }

    @Override
    public void onCancel()
    {
        // 暂停到班下载
        DownloadManager.pauseAll(activity);
        // 刷新首页数据
        DownloadTasks.loadAll(activity);
    }

    
}
