/*
 * Turns messages with code 100 into progress updates on MyDownloadActivity, and ignores all other
 * codes. The message's DownloadEntity url is looked up in DownloadTasks. Depending on how complete
 * that task is, the activity either reloads its whole list or updates only that item's progress.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.DownloadTasks;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadEntity;

/**
 *  Download progress data processing
 *
 */
@SuppressLint("HandlerLeak")
class DownloadProgressHandler extends Handler{

    final MyDownloadActivity activity;

    DownloadProgressHandler(MyDownloadActivity myDownloadActivity){this.activity = myDownloadActivity;}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                // While currentType is 1, progress messages are dropped, so only the other list
                // types show progress.
                if (activity.currentType != 1) {

                    // msg.obj must be a DownloadEntity or the cast throws. An untracked url gives
                    // null, which leaves the screen unchanged.
                    AnnexEntity entity = DownloadTasks.findByUrl(((DownloadEntity) msg.obj).url);
                    if (entity != null) {
                        // Once the completed size reaches the file size, for example 2048 of 2048,
                        // the whole list for the current type is reloaded. A smaller size, such as
                        // 1024 of 2048, updates only that item.
                        if (entity.getCompeleteSize() >= entity.getFileSize()) {

                            activity.refreshList(activity.currentType);
                        } else {

                            activity.adapter.updateProgress(entity);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
