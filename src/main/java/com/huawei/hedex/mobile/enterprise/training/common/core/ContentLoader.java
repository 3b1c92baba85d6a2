/*
 * Sends GET or POST requests through HttpTask and turns the reply into an entity. Server-keyed
 * calls parse into a ContentEntity, and plain urls parse into a BitmapEntity. Each call creates a
 * fresh entity and a fresh callback, so parallel requests share no parsing state. The callback
 * reports the start and then at most one outcome: a transport error, a non-200 status, or the
 * parsed entity.
 */
package com.huawei.hedex.mobile.enterprise.training.common.core;

import com.huawei.hedex.mobile.common.component.http.HttpCallback;
import com.huawei.hedex.mobile.common.component.http.HttpRequest;
import com.huawei.hedex.mobile.common.component.http.HttpResult;
import com.huawei.hedex.mobile.common.component.http.HttpTask;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerManager;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerUrlKey;
import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.BitmapEntity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.ContentEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads server content: the response bytes are parsed into a ContentEntity (json head and body)
 * or a BitmapEntity and handed to the listener.
 */
public final class ContentLoader
{
    private ContentLoader()
    {
    }

    public static void loadContent(ServerUrlKey key, Map<String, Object> params, ContentListener listener)
    {
        // ServerManager resolves the key to the url; postContent differs only in using POST.
        request(ServerManager.getInstance().getUrl(key), "GET", params, new ContentEntity(), listener);
    }

    public static void postContent(ServerUrlKey key, Map<String, Object> params, ContentListener listener)
    {
        request(ServerManager.getInstance().getUrl(key), "POST", params, new ContentEntity(), listener);
    }

    public static void loadBitmap(String url, Map<String, Object> params, ContentListener listener)
    {
        request(url, "GET", params, new BitmapEntity(), listener);
    }

    private static void request(String url, String method, Map<String, Object> params,
        final BaseEntity<?> entity, final ContentListener listener)
    {
        HttpRequest request = new HttpRequest(url);
        request.setMethod(method);
        if (params != null)
        {
            // The params are copied into a new map, so changes the caller makes after this call do
            // not reach the request. Null params leave the request without params.
            request.setParams(new HashMap<String, Object>(params));
        }
        new HttpTask(request, new HttpCallback()
        {
            /** Set when the request already failed through onError. */
            private boolean failed;

            @Override
            public void onStart(HttpRequest httpRequest)
            {
                listener.onStart(httpRequest.getFullUrl());
            }

            @Override
            public void onProgress(HttpRequest httpRequest, int progress, byte[] buffer)
            {
            }

            @Override
            public void onError(int errCode, String message, Throwable e)
            {
                // Marks the failure so that a following onComplete does not report a second
                // outcome.
                failed = true;
                listener.onError(errCode, message);
            }

            @Override
            public void onComplete(HttpResult data)
            {
                // A failure was already reported through onError, with or without a result.
                if (data == null || failed)
                {
                    return;
                }
                // Only status 200 counts as success. Example: 200 parses the body bytes into the
                // entity, while 404 goes to onError with code 404 and the body text.
                if (data.getStatusCode() == 200)
                {
                    listener.onSuccess((BaseEntity<?>)entity.parseFromByteArray(data.getBody()));
                }
                else
                {
                    listener.onError(data.getStatusCode(), data.getBodyAsString());
                }
            }
        }).execute();
    }
}
