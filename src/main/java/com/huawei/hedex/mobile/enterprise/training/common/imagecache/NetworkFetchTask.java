/*
 * Sends a GET for the url and reports to the HttpCallback. onSuccess is called only when the
 * parsed response carries a bitmap; a null response, null parse result, null bitmap or
 * HttpException all call onError with type 1, an empty code and a message.
 */
package com.huawei.hedex.mobile.enterprise.training.common.imagecache;

import android.app.Activity;
import android.graphics.Bitmap;

import com.huawei.hedex.mobile.common.component.http2.HttpCallback;
import com.huawei.hedex.mobile.common.component.http.request.GetRequest;
import com.huawei.hedex.mobile.common.component.http.request.HttpException;
import com.huawei.hedex.mobile.common.component.http.request.HttpResponse;
import com.huawei.hedex.mobile.common.utility.Logger;

import java.io.InputStream;

/**
 * Runs on BitmapCache's single-thread executor. Downloads the url, then saves and decodes the
 * image through ImageFileLoader.
 */
class NetworkFetchTask implements Runnable
{
    final BitmapCache owner;

    final String url;

    final HttpCallback listener;

    NetworkFetchTask(BitmapCache owner, String url, HttpCallback listener)
    {
        this.owner = owner;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run()
    {

        GetRequest request = new GetRequest();
        request.setUrl(url);
        try
        {
            HttpResponse<InputStream> result = request.execute();
            if (result == null)
            {
                listener.onError(1, "", "result is null");
            }
            else
            {
                HttpResponse<Bitmap> httpResponseResult =
                    new ImageFileLoader((Activity) owner.context, url).parse(result.getData());
                if (httpResponseResult == null)
                {
                    listener.onError(1, "", "httpResponseResult is null");
                }
                else if (httpResponseResult.getData() == null)
                {
                    listener.onError(1, "", "httpResponseResult.getBodyResult()  is null");
                    
                }
                else
                {
                    listener.onSuccess(httpResponseResult.getData());
                }
            }
        }
        catch (HttpException e)
        {
            // Only HttpException is caught; any other exception leaves run without calling the
            // listener.
            Logger.error(BitmapCache.TAG, e.getMessage());
            listener.onError(1, "", e.getMessage());
        }

    }

}
