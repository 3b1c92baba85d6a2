/*
 * Keeps a process-wide configuration created by init: the application context used for network
 * checks, upload size limits read from a ConfigProvider's properties, and access to the WebView
 * cookie store. getInstance returns null until init has run, and the request classes call it on
 * every request, so init must come first. Cookies are read and written through CookieManager and
 * persisted with CookieSyncManager.
 */
package com.huawei.hedex.mobile.common.component.http2;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.huawei.hedex.mobile.common.component.http.request.PostRequest;

import java.util.List;
import java.util.Properties;

public class HttpConfig {
    private static final String TAG = PostRequest.class.getSimpleName();

    private static String userAgent = "Android Client";

    private static HttpConfig instance = null;

    private static Application appContext = null;

    // 支持的服务器
    private String supportServer;

    // 视频大小限制(byte)
    private long videoUploadMaxSize;

    // logo大小限制(byte)
    private long logoUploadMaxSize;

    private HttpConfig(ConfigProvider provider) {
        loadConfig(provider);
    }

    /**
     * @return 设置的httpconfig实例对象
     */
    public static HttpConfig getInstance() {
        return instance;
    }

    /**
     * 初始化配置
     *
     * @param context application
     * @param loader 配置提供器
     */
    public static void init(Application context, ConfigProvider loader) {
        appContext = context;
        instance = new HttpConfig(loader);
        // CookieSyncManager needs createInstance before setCookies calls its getInstance, which
        // otherwise throws IllegalStateException.
        CookieSyncManager.createInstance(context);
    }

    /**
     * 根据url获取该链接的cookie
     *
     * @param url 获取cookie的url
     * @return cookie的字符串
     */
    public String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    /**
     * 加载资源文件中的配置项
     *
     * @param loader 配置提供器
     */
    public void loadConfig(ConfigProvider loader) {
        // Missing size keys fall back to 10485760 bytes (10 x 1024 x 1024) and 2097152 bytes (2 x
        // 1024 x 1024). A non-numeric value makes Long.parseLong throw NumberFormatException.
        Properties ps = loader.getProperties();
        // 得到支持的服务器,默认为空

        supportServer = ps.getProperty("support_server");
        // 取得上传视频大小限制
        videoUploadMaxSize = Long.parseLong(ps.getProperty("video_upload_max_size", "10485760"));
        // 取得上传logo文件大小限制
        logoUploadMaxSize = Long.parseLong(ps.getProperty("logo_upload_max_size", "2097152"));

    }

    /**
     * 设置指定链接的cookie信息
     *
     * @param url 请求的url链接
     * @param cookies cookies信息集合
     */
    public void setCookies(String url, List<String> cookies) {
        if (cookies != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Each Set-Cookie value is stored separately under the same URL, and sync runs once
            // after the loop; a null list stores nothing.
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * @return Application Context
     */
    public Context getContext() {
        return appContext;
    }

}
