/*
 * Starts a GET request task for a URL and registers it with the shared TaskManager before running
 * it, so cancel can later find it by URL. An empty or null URL starts nothing and returns false.
 */
package com.huawei.hedex.mobile.common.component.http;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Runs an HttpTask for a URL; the task is kept in TaskManager until it ends, so it can be
 * cancelled by its URL.
 */
public final class HttpClient2
{
    private HttpClient2()
    {
    }

    /**
     * GET request.
     *
     * @return true if the request was started
     */
    public static boolean get(String url, HashMap<String, Object> params, HttpCallback callback)
    {
        // Only delegates to sendRequest, so it keeps the same empty-URL rule and return value.
        return sendRequest(url, params, callback);
    }

    /**
     * Sends a GET request with the params as query.
     *
     * @return true if the request was started
     */
    public static boolean sendRequest(String url, HashMap<String, Object> params, HttpCallback callback)
    {
        if (TextUtils.isEmpty(url))
        {
            return false;
        }
        HttpRequest request = new HttpRequest(url);
        request.setParams(params);
        HttpTask task = new HttpTask(request, callback);
        // The task is registered before execute, so a cancel made right after this call can
        // already find it.
        TaskManager.getInstance().addTask(task);
        task.execute();
        return true;
    }

    /**
     * Cancels the running requests for the URL.
     *
     * @return true if one was cancelled
     */
    public static boolean cancel(String url)
    {
        // Only tasks whose request URL equals this one are affected. A null URL cancels nothing.
        return TaskManager.getInstance().cancelTask(url);
    }
}
