/*
 * Callbacks that DownloadManager posts for one task: before connecting, once the response opens,
 * and when it ends.
 */
package com.huawei.hedex.mobile.common.component.update;

/**
 * Events of one DownloadManager task, delivered on the main thread.
 */
interface DownloadEventListener
{
    void onStart(DownloadInfo item);

    void onFirstProgress(DownloadInfo item);

    void onDownloadComplete(DownloadInfo item);
}
