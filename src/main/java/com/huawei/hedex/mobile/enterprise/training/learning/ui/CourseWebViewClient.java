/*
 * WebView callback that ties page loading to the course detail screen and releases a script that
 * was held back until the page existed.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Marks the introduction page ready when it has loaded and sends the course script kept until then.
 */
class CourseWebViewClient extends WebViewClient {
    final CourseDetailActivity activity;

    CourseWebViewClient(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The flag is set before the pending script is loaded, so code reached from
        // loadPendingScript already sees the page as ready.
        activity.webViewReady = true;
        activity.loadPendingScript();
    }
}
