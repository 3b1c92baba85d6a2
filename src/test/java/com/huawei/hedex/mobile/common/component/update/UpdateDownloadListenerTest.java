/*
 * Checks that UpdateDownloadListener, built around the UpdateManager instance, reports a finished
 * download whose DownloadInfo is empty to the manager's resultListener as a failure.
 */
package com.huawei.hedex.mobile.common.component.update;

import static org.junit.Assert.assertEquals;

import com.huawei.hedex.mobile.common.component.http.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadListenerTest {
    @Test
    public void failedDownloadIsReportedToTheListener() {
        UpdateManager owner = UpdateManager.getInstance(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener hand its result back; it starts null, so
        // the assertion also fails if onStatusChanged is never called at all.
        final Boolean[] status = new Boolean[1];
        owner.resultListener = new DownloadListener() {
            @Override
            public void onStatusChanged(boolean success) {
                status[0] = success;
            }

            @Override
            public void onStart(HttpRequest request) {
            }

            @Override
            public void onFinish(DownloadInfo info) {
            }
        };
        new UpdateDownloadListener(owner).onDownloadComplete(new DownloadInfo());
        assertEquals(Boolean.FALSE, status[0]);
    }
}
