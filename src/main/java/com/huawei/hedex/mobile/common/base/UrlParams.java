/*
 * Keeps one process-wide map of page parameters, which setPageValue fills and BaseActivity uses
 * for the page title. It turns that map into a key=value query that appendCachedParams merges into
 * a URL. The map is static and shared by every caller, and values go into the query as given,
 * without URL encoding.
 */
package com.huawei.hedex.mobile.common.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * url params.
 * 
 * 
 */
public class UrlParams
{
    /** page params map */
    public static final Map<String, String> pageParams = new HashMap<String, String>();

    private static final String logTag = UrlParams.class.getSimpleName();

    protected static String appendCachedParams(final String url)
    {
        String query = buildQuery(pageParams);
        if (!TextUtils.isEmpty(query))
        {
            return appendQuery(url, query);
        }
        return url;
    }

    protected static String appendQuery(final String url, final String query)
    {
        String uri = url;
        if (TextUtils.isEmpty(query) && TextUtils.isEmpty(uri))
        {
            return uri;
        }
        StringBuilder buf = new StringBuilder(uri);
        // The cached query goes right after the existing '?', so "a?x=1" with "t=T" becomes
        // "a?t=T&x=1"; a URL without '?' becomes "a?t=T".
        int index = uri.indexOf("?");
        if (index > -1)
        {
            buf.insert(index + 1, query + "&");
        }
        else
        {
            buf.append("?").append(query);
        }
        uri = buf.toString();
        // Drops the '&' left when the URL ended in '?': "a?" first gives "a?t=T&" and then
        // "a?t=T".
        if (uri.endsWith("&"))
        {
            uri = uri.substring(0, uri.length() - 1);
        }
        return uri;
    }

    protected static String buildQuery(final Map<String, String> params)
    {
        StringBuilder buf = new StringBuilder();
        String value;
        // Keys come out in HashMap order, not insertion order.
        for (String key : params.keySet())
        {
            value = params.get(key).toString();
            buf.append(key).append("=").append(value).append("&");
        }
        String query = buf.toString();
        if (query.endsWith("&"))
        {
            query = query.substring(0, query.length() - 1);
        }
        return query;
    }

    /**
     * set page value.
     * 
     * @param key
     *            key
     * @param value
     *            value
     */
    public static void setPageValue(final PageKey key, final String value)
    {
        // Empty keys or values are ignored rather than stored, so a null title leaves the previous
        // value in place.
        if (!TextUtils.isEmpty(key.getKey()) && !TextUtils.isEmpty(value))
        {
            pageParams.put(key.getKey(), value);
        }
    }
}
