/*
 * Connects a WebView to a JsBridge. Link navigations are first offered to the bridge's handlers.
 * Asset loads whose url holds a '#' or a '?', or a '%20' on API 14 and 15, are served straight
 * from the app's assets through an InputStream. The Activity used to open the assets is read from
 * the WebView's tag stored under its own view id.
 */
package com.huawei.hedex.mobile.common.component.webbridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.UriUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The types <code>BridgeWebViewClient</code> uses custom url scheme.
 *
 */
public class BridgeWebViewClient extends WebViewClient {

    protected static final String TAG = BridgeWebViewClient.class.getSimpleName();

    /**  The InputStreams handed out in asset responses. */
    private List<InputStream> openedStreams = new ArrayList<InputStream>();

    private JsBridge handler = null;

    /**
     * Instantiates a new bridge web view client.
     *
     * @param handler the handler
     */
    public BridgeWebViewClient(JsBridge handler) {
        this.handler = handler;
    }

    /**
     * Creates a response that serves the given asset url.
     *
     * @param activity the activity
     * @param urlAssets the url assets
     * @return WebResourceResponse web resource response, or null if none
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private WebResourceResponse createAssetResponse(Activity activity, String urlAssets) {
        WebResourceResponse response = null;
        if (urlAssets.startsWith("file:///android_asset/")) {
            InputStream inputStream;
            String mimeType = UriUtils.getMimeType(urlAssets, activity);
            try {

                // keep a reference to the stream
                inputStream = UriUtils.openInputStreamFromUri(urlAssets, activity);
                response = new WebResourceResponse(mimeType, "UTF-8", inputStream);
                // The stream is added only after the response is built, so a failed open leaves
                // nothing in the list and the method returns null.
                this.openedStreams.add(inputStream);
            } catch (Exception e) { // openInputStreamFromUri throws its IOException undeclared
                Logger.error(TAG, e);
            }

        } else {
            Logger.debug(TAG, "2generateWebResourceResponse>>");
        }
        return response;
    }

    /**
     * Checks whether the url contains '%20' and the device runs API level 14 or 15.
     *
     * @param url the url.
     * @return true, if the url needs to be served from assets.
     */
    private static boolean needsEncodingFix(String url) {
        // For example, "a%20b.html" returns true on API 15 and false on API 19; urls without '%20'
        // always give false.
        if (url.contains("%20")) {
            switch (Build.VERSION.SDK_INT) {
                case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
                case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                    return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}.
     *
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * {@inheritDoc}.
     *
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    @SuppressWarnings("deprecation")
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The default response comes first; this client substitutes its own only when that is
        // null.
        WebResourceResponse response = super.shouldInterceptRequest(view, url);
        if (response == null) {
            if (url.contains("#") || url.contains("?") || needsEncodingFix(url)) {
                // The WebView must carry its Activity as a tag keyed by its own id; without it,
                // the request falls through to normal loading.
                Activity activity = (Activity) view.getTag(view.getId());
                if (activity != null) {
                    response = createAssetResponse(activity, url);
                }
            }
        }
        return response;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A url taken by a registered bridge handler returns true, so the WebView does not
        // navigate; otherwise the default decision applies.
        boolean normal = handler.handleUrl(url);
        if (!normal) {
            normal = super.shouldOverrideUrlLoading(view, url);
        }
        return normal;
    }
}
