/*
 * Runs one HTTP request off the main thread with AsyncTask. doInBackground builds a GET or POST
 * request from the first RequestInfo, runs it, and on status 200 hands the stream to the parser.
 * onPostExecute then reports success or an error code through the callback. The contentValid flag
 * is written in the background step and read in the delivery step, linking the two halves of one
 * task.
 */
package com.huawei.hedex.mobile.common.component.http.request;

import android.os.AsyncTask;

import com.huawei.hedex.mobile.common.component.http2.HttpCallback;
import com.huawei.hedex.mobile.common.component.http2.HttpConfig;
import com.huawei.hedex.mobile.common.component.http.parser.Parser;
import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;

import java.io.InputStream;

public class HttpTask<Result> extends AsyncTask<RequestInfo, Void, HttpResponse<Result>> {

    private static final String TAG = HttpTask.class.getSimpleName();

    /**
     * True only after a 200 response whose parsed data is non-null; deliverResult requires it for
     * success.
     */
    private boolean contentValid;

    private HttpCallback<Result> callback;

    private Parser<InputStream, HttpResponse<Result>> converter;

    /**
     * @param listener 请求结果回调
     */
    public HttpTask(Parser<InputStream, HttpResponse<Result>> converter, HttpCallback<Result> listener) {
        callback = listener;
        this.converter = converter;
    }

    protected HttpResponse<Result> doRequest(RequestInfo... requestInfos) {
        HttpResponse<Result> result = new HttpResponse<Result>();
        // Only the first RequestInfo is used; a null or empty array is reported as code 4001.
        if (requestInfos == null || requestInfos.length < 1) {
            // 参数错误
            result.setCode(4001);
            return result;
        }

        // 判断当前是否有网络连接,如果没有直接返回
        if (!DeviceUtils.isNetworkAvailable(HttpConfig.getInstance().getContext())) {
            result.setCode(100);
            result.setDescription("connect network error");
            Logger.logMessage(TAG, result.getDescription());
            return result;
        }
        try {
            RequestInfo requestInfo = requestInfos[0];
            BaseRequest request = null;
            // Any method other than POST, including null, falls back to GET.
            if (requestInfo.getMethod() == HttpMethod.POST) {
                request = new PostRequest();
            } else {
                request = new GetRequest();
            }
            request.setUrl(requestInfo.getUrl());
            request.setParams(requestInfo.getParams());
            HttpResponse<InputStream> response = request.execute();
            int code = response.getCode();
            if (code == 200) {
                contentValid = true;
                InputStream is = response.getData();
                // The parser gets the requests' own read timeout, in milliseconds.
                converter.setTimeout(20000);
                HttpResponse<Result> parsed = converter.parse(is);
                // The parsed response gets the HTTP status so deliverResult can check it against
                // 200.
                parsed.setCode(code);
                // A parse that yields no data is reported as 5000, and the parsed message and
                // description are dropped.
                if (parsed.getData() == null) {
                    contentValid = false;
                    // 类型转换错误
                    result.setCode(5000);
                    result.setDescription("response error");
                    return result;
                }
                return parsed;
            } else {
                // 网络请求失败
                result.setCode(5000);
                result.setDescription("response error");
            }
        } catch (IllegalStateException ie) {
            result.setCode(5000);
            result.setDescription("Illegal state exception");
            Logger.logException(TAG, ie);
        } catch (HttpException e) {
            // 网络请求失败
            result.setCode(e.getErrorCode());
            result.setDescription(e.getErrorMessage());
            Logger.logException(TAG, e);
        }
        return result;
    }

    protected void deliverResult(HttpResponse<Result> result) {
        // 判断取消，则直接返回取消错误
        if (isCancelled()) {
            // A cancelled task reports 5000 with "cancel request" even if a result was fetched.
            callback.onError(5000, "", "cancel request");
            return;
        }
        if (result == null) {
            callback.onError(5000, "", "result empty");
            return;
        }

        String message = result.getMessage();
        // The parsed message counts as success when empty or "0". Any other value, such as "1",
        // sends a 200 response to onError with that message as the title.
        boolean status = StringUtils.isEmpty(message) || "0".equals(message);
        if (200 == result.getCode() && status && contentValid) {
            // 成功
            callback.onSuccess(result.getData());
        } else {
            // 错误
            int code = result.getCode();
            callback.onError(code, result.getMessage(), result.getDescription());
        }
        super.onPostExecute(result);
    }

    @Override
    protected HttpResponse<Result> doInBackground(RequestInfo... requestInfos) {
        return doRequest(requestInfos);
    }

    @Override
    protected void onPostExecute(HttpResponse<Result> result) {
        deliverResult(result);
    }
}
