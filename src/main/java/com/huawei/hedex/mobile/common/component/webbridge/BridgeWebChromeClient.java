/*
 * Routes JavaScript prompt() calls through JsBridge.handleJsPrompt, which sees only the prompt's
 * default value and its result object.
 */
package com.huawei.hedex.mobile.common.component.webbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's prompts to the JsBridge; prompts that are not bridge calls go the default way.
 */
public class BridgeWebChromeClient extends WebChromeClient {

    private JsBridge bridge;

    public BridgeWebChromeClient(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Short-circuit: super runs only when the bridge returns false, so a prompt the bridge has
        // handled never reaches the default dialog.
        return bridge.handleJsPrompt(defaultValue, result) || super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
