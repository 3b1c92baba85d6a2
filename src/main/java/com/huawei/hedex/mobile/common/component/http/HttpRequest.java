package com.huawei.hedex.mobile.common.component.http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import com.huawei.hedex.mobile.common.utility.Logger;

/**
 * request.
 * 
 * 
 */
public class HttpRequest
{

    private static final String logTag = HttpResult.class.getSimpleName();

    private String url;

    private HashMap<String, Object> params = new HashMap<String, Object>(10);

    private String method = "GET";

    /**
     * Number of leading response bytes that HttpTask discards when skipEnabled is set.
     */
    private long skipLength = 0;

    private boolean skipEnabled = false;

    /**
     * Whether to open the feather if you get cookie, HttpTask will automatically write this cookie to WebView.
     */
    private boolean storeCookies = true;

    /**
     * if close feather, whether send the cookie stored in WebView to server.
     */
    private boolean sendCookies = true;

    /**
     * Both timeouts are in milliseconds (20000 = 20 s) and go to HttpURLConnection.
     */
    private int connectTimeout = 20000;

    private int readTimeout = 20000;

    /**
     * constructor.
     * 
     */
    public HttpRequest(final String url)
    {
        this.url = url;
    }

    /**
     * get full url,only get can return full url, post will return url.
     * 
     * @return full url
     */
    public String getFullUrl()
    {
        // Only GET gets the params as a query; other methods return url unchanged and send the
        // params as the body. {y: 2} turns "a?x=1" into "a?x=1&y=2" and "a" into "a?y=2".
        StringBuffer buffer = new StringBuffer(url);
        if ("GET".equalsIgnoreCase(method) && !TextUtils.isEmpty(url))
        {
            String queryString = buildQueryString();
            if (TextUtils.isEmpty(queryString))
            {
                return buffer.toString();
            }
            // A URL that already ends in "?" or "&" takes the query with no extra separator.
            if (!url.endsWith("?") && !url.endsWith("&"))
            {
                if (url.contains("?"))
                {
                    buffer.append('&' + queryString);
                }
                else
                {
                    buffer.append('?' + queryString);
                }
            }
            else
            {
                buffer.append(queryString);
            }
        }
        return buffer.toString();
    }

    public void setUrl(final String url)
    {
        this.url = url;
    }

    public void setParams(final HashMap<String, Object> params)
    {
        if (params != null)
        {
            this.params = params;
        }
    }

    public String getUrl()
    {
        return url;
    }

    /**
     * set method.
     * 
     * @param method
     *            method
     */
    public void setMethod(final String method)
    {
        this.method = method;
    }

    public String getMethod()
    {
        return method;
    }

    public HashMap<String, Object> getParams()
    {
        return params;
    }

    /**
     * is store cookies.
     * 
     * @return ture/false
     */
    public boolean isStoreCookies()
    {
        return storeCookies;
    }

    /**
     * is send cookies.
     * 
     * @return true/false
     */
    public boolean isSendCookies()
    {
        return sendCookies;
    }

    /**
     * get connect time out.
     * 
     * @return connect time out
     */
    public int getConnectTimeout()
    {
        return connectTimeout;
    }

    /**
     * get read time out.
     * 
     * @return read time out
     */
    public int getReadTimeout()
    {
        return readTimeout;
    }

    /**
     * build query string.
     * 
     * @return query string
     */
    public String buildQueryString()
    {
        StringBuffer buffer = new StringBuffer();
        if (null != params && !params.isEmpty())
        {
            for (String key : params.keySet())
            {
                // The "cookie" entry is a header value for HttpTask and never part of the query or
                // body.
                if (key.equals("cookie"))
                {// ignore
                    continue;
                }
                buffer.append(key).append("=");
                Object value = params.get(key);
                String encodeCoder = "";
                try
                {
                    // Values are UTF-8 form-encoded, with a space becoming "+"; keys are appended
                    // as they are. A null value becomes the text "null".
                    encodeCoder = URLEncoder.encode(String.valueOf(value), "UTF-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    Logger.exception(logTag, e);
                }
                buffer.append(encodeCoder);
                buffer.append("&");
            }
            // Removes the last "&"; the buffer stays empty when "cookie" was the only key.
            if (buffer.length() > 0)
            {
                buffer.deleteCharAt(buffer.length() - 1);
            }
        }
        return buffer.toString();
    }

    public boolean hasUrl()
    {
        return !TextUtils.isEmpty(url);
    }

    public long getSkipLength()
    {
        return skipLength;
    }

    public boolean isSkipEnabled()
    {
        return skipEnabled;
    }
}
