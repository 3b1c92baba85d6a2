/*
 * Receives a request's start, per-chunk progress, error code with cause, and finished result.
 */
package com.huawei.hedex.mobile.common.component.http;

/**
 * http callback.
 * 
 * 
 */
public interface HttpCallback
{
    void onStart(HttpRequest request);

    void onProgress(HttpRequest request, int progress, byte[] buffer);

    void onError(int errCode, String message, Throwable e);

    void onComplete(HttpResult data);
}
