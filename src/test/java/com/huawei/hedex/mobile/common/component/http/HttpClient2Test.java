/*
 * Runs HttpClient2 requests under Robolectric against local servers and records what its callback
 * receives. Each test swaps AsyncTask's executor for a paused one, so a request runs only when
 * runAll is called. Idling the main looper then delivers the callbacks, which fill result,
 * errorCode and progress. The first and last tests use the shared TrainingServer stub at a fixed
 * local port, the second a JDK HttpServer on a free port.
 */
package com.huawei.hedex.mobile.common.component.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.TrainingServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClient2Test {
    private static final String URL = "http://127.0.0.1:18080/files/attach?node=C1001&name=LTE_Basics_Slides.pdf";

    private final PausedExecutorService executor = new PausedExecutorService();
    private HttpResult result;
    private int errorCode;
    private final ByteArrayOutputStream progress = new ByteArrayOutputStream();

    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onStart(HttpRequest request) {
        }

        @Override
        public void onProgress(HttpRequest request, int percent, byte[] buffer) {
            // The whole buffer is written, so the progress test passes only if each buffer holds
            // exactly the bytes that were read.
            progress.write(buffer, 0, buffer.length);
        }

        @Override
        public void onError(int errCode, String message, Throwable e) {
            errorCode = errCode;
        }

        @Override
        public void onComplete(HttpResult data) {
            result = data;
        }
    };

    @After
    public void tearDown() {
        // Drops any task still queued so that nothing runs into the next test.
        executor.shutdownNow();
    }

    @Test
    public void getFetchesTheUrl() {
        TrainingServer server = TrainingServer.ensureStarted();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        assertTrue(HttpClient2.get(URL, null, callback));
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, result.getStatusCode());
        assertArrayEquals(server.fileBytes(URL), result.getBody());
        // A finished request has left the task list.
        assertFalse(HttpClient2.cancel(URL));
    }

    @Test
    public void bodyTextTakesTheContentTypeCharsetAndProgressTheBytesRead() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // In ISO-8859-1 the accented letter is a single byte that is not valid UTF-8 on its
            // own, so the string comes back intact only if the charset from Content-Type is used.
            byte[] body = "caf\u00e9".getBytes(StandardCharsets.ISO_8859_1);
            ex.getResponseHeaders().add("Content-Type", "text/plain; charset=ISO-8859-1");
            ex.getResponseHeaders().add("Content-Encoding", "identity");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            ShadowPausedAsyncTask.overrideExecutor(executor);
            HttpClient2.get("http://127.0.0.1:" + server.getAddress().getPort() + "/t", null, callback);
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("caf\u00e9", result.getBodyAsString());
            assertArrayEquals(result.getBody(), progress.toByteArray());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cancelByUrlStopsTheRequest() {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // Cancelling before runAll shows that a queued request can be stopped by its URL, while an
        // unknown URL returns false.
        assertTrue(HttpClient2.sendRequest(URL, null, callback));
        assertFalse(HttpClient2.cancel("http://127.0.0.1:18080/other"));
        assertTrue(HttpClient2.cancel(URL));
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled request reports error 10005 and never reaches onComplete.
        assertEquals(10005, errorCode);
        assertNull(result);
    }
}
