/*
 * Drives JsBridge through the clients that WebSettingsHelper binds to a Robolectric WebView, the
 * two ways a page can reach it: a JavaScript prompt whose default value is nativeJS: followed by
 * JSON, or a URL that begins with a registered action name. setUp registers one handler that
 * records its parameter and answers an empty string for "ok" and a small JSON object otherwise.
 * Each test checks whether the prompt or URL was claimed, what reached the handler and what went
 * back to the page.
 */
package com.huawei.hedex.mobile.common.component.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private Activity activity;
    private WebView webView;
    private JsBridge bridge;
    /**
     * Last parameter the handler saw; it stays null while no call reaches the handler, which the
     * negative tests rely on.
     */
    private String received;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        webView.setId(0x7f060100);
        bridge = new JsBridge(webView);
        // The name keeps its trailing colon, yet the prompt test sends GETNEWS in upper case
        // without the colon and still reaches this handler.
        bridge.registerHandler("getNews:", params -> {
            received = params;
            return "ok".equals(params) ? "" : "{\"title\":\"T\"}";
        });
        WebSettingsHelper.bindClients(webView, new BridgeWebViewClient(bridge), new BridgeWebChromeClient(bridge), activity);
    }

    private JsPromptResult prompt(String defaultValue, boolean[] handled) {
        // The confirm callback does nothing; the answer is read back from the result object
        // itself.
        JsPromptResult result = new JsPromptResult(r -> { });
        handled[0] = Shadows.shadowOf(webView).getWebChromeClient()
                .onJsPrompt(webView, "file:///android_asset/html/news.html", "", defaultValue, result);
        return result;
    }

    @Test
    public void nativePromptIsAnsweredByItsHandler() {
        boolean[] handled = new boolean[1];
        // The handler gets only dataOpt, written back out as JSON text, and its non-empty answer
        // becomes the prompt's string result.
        JsPromptResult result = prompt("nativeJS:{\"actionId\":\"GETNEWS\",\"dataOpt\":{\"id\":\"N1\"}}", handled);
        assertTrue(handled[0]);
        assertEquals("{\"id\":\"N1\"}", received);
        assertEquals("{\"title\":\"T\"}", result.getStringResult());
    }

    @Test
    public void otherPromptsAreNotTheBridges() {
        boolean[] handled = new boolean[1];
        prompt("hello", handled);
        assertFalse(handled[0]);
        assertNull(received);
        // An action without a handler is still confirmed, so the page does not hang.
        prompt("nativeJS:{\"actionId\":\"unknown\",\"dataOpt\":{}}", handled);
        assertTrue(handled[0]);
        // A malformed one and one without dataOpt are cancelled.
        assertTrue(Shadows.shadowOf(prompt("nativeJS:{\"actionId\":", handled)).wasCancelled());
        assertTrue(Shadows.shadowOf(prompt("nativeJS:{\"actionId\":\"getNews\"}", handled)).wasCancelled());
        // handled stays true for the cancelled prompts, so the bridge still claims them.
        assertTrue(handled[0]);
    }

    @Test
    public void actionUrlGoesToHandlerAndEmptyAnswerUnblocksPage() {
        assertTrue(Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "getNews:ok"));
        assertEquals("ok", received);
        // An empty answer makes the bridge load javascript:void(0), which keeps the page where it
        // is while the URL is still reported as handled.
        assertEquals("javascript:void(0)", Shadows.shadowOf(webView).getLastLoadedUrl());
        // An action with an answer is the bridge's too; a lone '%' is passed on as it is.
        assertTrue(Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "getNews:100%"));
        assertEquals("100%", received);
    }

    @Test
    public void ordinaryLinksAreLoadedByTheWebView() {
        assertFalse(Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1:18080/news"));
        assertNull(received);
    }

    @Test
    public void assetRequestsAreServedThroughTheActivityTag() {
        // The v=1 query string must not stop the asset lookup; only the presence of a response is
        // checked, not its content.
        WebResourceResponse response = Shadows.shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, "file:///android_asset/html/course.html?v=1");
        assertNotNull(response);
    }
}
