/*
 * Callback contract for one update check: onStatusChanged carries the check's success flag,
 * onStart the HTTP request issued, and onFinish the package's DownloadInfo.
 */
package com.huawei.hedex.mobile.common.component.update;

import com.huawei.hedex.mobile.common.component.http.HttpRequest;

/**
 * Told by UpdateManager how an update check goes: its result, the check's request, and the
 * package download as it starts.
 */
public interface DownloadListener
{
    void onStatusChanged(boolean success);

    void onStart(HttpRequest request);

    void onFinish(DownloadInfo info);
}
