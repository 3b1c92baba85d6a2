/*
 * Offers a static GET entry point that packs the URL, method and parameters into a RequestInfo. It
 * then starts a new HttpTask with a ResultParser, so the callback later receives a JSONObject or
 * an error code.
 */
package com.huawei.hedex.mobile.common.component.http2;

import com.huawei.hedex.mobile.common.component.http.parser.ResultParser;
import com.huawei.hedex.mobile.common.component.http.request.HttpMethod;
import com.huawei.hedex.mobile.common.component.http.request.HttpTask;
import com.huawei.hedex.mobile.common.component.http.request.RequestInfo;

import java.util.Map;

import org.json.JSONObject;

public class HttpRequests {

    /**
     * http get请求
     *
     * @param url 请求链接
     * @param params 请求参数
     * @param callback http请求返回回调
     */
    public static void get(String url, Map<String, Object> params, HttpCallback<JSONObject> callback) {
        request(url, params, callback, HttpMethod.GET);
    }

    private static void request(String url, Map<String, Object> params, HttpCallback<JSONObject> callback,
            HttpMethod method) {
        RequestInfo info = new RequestInfo();
        info.setMethod(method);
        info.setParams(params);
        info.setUrl(url);
        HttpTask<JSONObject> task = new HttpTask<JSONObject>(new ResultParser(), callback);
        // Each call uses a fresh task, since an AsyncTask instance can be executed only once. The
        // callback then runs on the main thread from onPostExecute.
        task.execute(info);
    }
}
