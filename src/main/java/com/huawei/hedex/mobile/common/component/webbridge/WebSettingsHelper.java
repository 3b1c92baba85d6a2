/*
 * Static helpers applied to each page's WebView. The settings step turns JavaScript on and sets
 * UTF-8 as the default text encoding; the binding step attaches the clients and stores the owning
 * activity on the view. configure and setup only forward to these two steps.
 */
package com.huawei.hedex.mobile.common.component.webbridge;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up the WebViews of the app's pages.
 */
public final class WebSettingsHelper {

    private WebSettingsHelper() {
    }

    /**
     * Enables the script the pages run.
     */
    public static void initSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as UTF-8.
        settings.setDefaultTextEncodingName("UTF-8");
    }

    public static void configure(WebSettings settings) {
        initSettings(settings);
    }

    /**
     * Binds the clients; the activity is the WebView's tag under its id, where BridgeWebViewClient
     * reads it. A null client is not set.
     */
    public static void bindClients(WebView webView, WebViewClient client, WebChromeClient chromeClient,
            Activity activity) {
        // View.setTag with a key throws IllegalArgumentException unless the key is a resource id,
        // so the WebView must carry an id from resources.
        webView.setTag(webView.getId(), activity);
        if (client != null) {
            webView.setWebViewClient(client);
        }
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
    }

    public static void setup(WebView webView, WebViewClient client, WebChromeClient chromeClient,
            Activity activity) {
        bindClients(webView, client, chromeClient, activity);
    }
}
