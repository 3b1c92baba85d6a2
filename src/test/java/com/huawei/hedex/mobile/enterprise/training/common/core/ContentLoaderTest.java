/*
 * Checks that ContentLoader.loadBitmap reports a port with nothing listening exactly once, as
 * error code 10002, and never as success. The AsyncTask executor is replaced by a paused one so
 * the background work runs only when runAll is called, and the main looper is then drained to
 * deliver the callbacks.
 */
package com.huawei.hedex.mobile.enterprise.training.common.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentLoaderTest
{
    private final PausedExecutorService executor = new PausedExecutorService();

    @After
    public void tearDown()
    {
        // Drops any tasks that never ran so they cannot spill into later tests.
        executor.shutdownNow();
    }

    @Test
    public void aServerThatDoesNotAnswerIsReportedOnceAsANetworkError() throws Exception
    {
        int port;
        // Binding port 0 gets a free port from the system; closing the socket leaves nothing
        // listening there.
        try (ServerSocket free = new ServerSocket(0))
        {
            port = free.getLocalPort();
        }
        final List<Integer> errors = new ArrayList<Integer>();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        ContentLoader.loadBitmap("http://127.0.0.1:" + port + "/files/img/x.png", null, new ContentListener()
        {
            @Override
            public void onStart(String url)
            {
            }

            @Override
            public void onError(int errorCode, String message)
            {
                errors.add(errorCode);
            }

            @Override
            public void onSuccess(BaseEntity<? extends Object> result)
            {
                // A success is recorded as 200 so it would show in the list and fail the
                // comparison.
                errors.add(200);
            }
        });
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(10002), errors);
    }
}
