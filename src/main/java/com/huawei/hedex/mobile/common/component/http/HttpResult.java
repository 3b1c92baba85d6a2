/*
 * Holds what HttpTask reads from a response: status, message, header fields, charset, content
 * length, the Set-Cookie header and the raw body. It hands the body back as bytes, as text decoded
 * with the charset, or as a decoded Bitmap.
 */
package com.huawei.hedex.mobile.common.component.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.huawei.hedex.mobile.common.utility.Logger;

/**
 * request result.
 * 
 * 
 */
public class HttpResult
{
    private static final String logTag = HttpResult.class.getSimpleName();

    private int statusCode;

    private String message;

    /**
     * Either the server's declared length, or the body's length once setBody is called with a
     * non-null array.
     */
    private int contentLength;

    /**
     * UTF-8 is used whenever no charset was given, including after setCharset with null or "".
     */
    private String charset = "UTF-8";

    private String cookie;

    private Map<String, List<String>> headers = new HashMap<String, List<String>>();

    private byte[] body;

    public int getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(final int statusCode)
    {
        this.statusCode = statusCode;
    }

    public void setCookie(final String cookie)
    {
        this.cookie = cookie;
    }

    public void setHeaders(final Map<String, List<String>> headers)
    {
        this.headers = headers;
    }

    public void setBody(final byte[] body)
    {
        // A null body is ignored, keeping the earlier body and length; a non-null body, even an
        // empty one, resets contentLength to its size.
        if (body != null)
        {
            this.body = body;
            this.contentLength = body.length;
        }
    }

    public Map<String, List<String>> getHeaders()
    {
        return headers;
    }

    public void setContentLength(final int contentLength)
    {
        this.contentLength = contentLength;
    }

    public void setMessage(final String message)
    {
        this.message = message;
    }

    public int getContentLength()
    {
        return contentLength;
    }

    public void setCharset(final String charset)
    {
        if (TextUtils.isEmpty(charset))
        {
            this.charset = "UTF-8";
        }
        else
        {
            this.charset = charset;
        }
    }

    public byte[] getBody()
    {
        return body;
    }

    public String getBodyAsString()
    {
        String bodyString = "";
        if (body != null)
        {
            try
            {
                // An unsupported charset name, such as one parsed from an unusual Content-Type,
                // yields "" instead of an exception.
                bodyString = new String(body, charset);
            }
            catch (UnsupportedEncodingException e)
            {
                Logger.error(logTag, e.toString());
                bodyString = "";
            }
        }

        return bodyString;
    }

    public Bitmap getBitmap()
    {
        Bitmap b = null;
        // A missing or empty body gives null without calling the decoder; BitmapFactory also
        // returns null for bytes it cannot decode.
        if (body != null && body.length > 0)
        {
            try
            {
                b = BitmapFactory.decodeByteArray(body, 0, body.length);
            }
            catch (OutOfMemoryError e)
            {
                Logger.error(logTag, e.toString());
            }
        }
        return b;
    }
}
