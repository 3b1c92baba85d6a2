/*
 * Runs one HttpRequest with HttpURLConnection on an AsyncTask worker and reports to an
 * HttpCallback: onStart on the UI thread before the work, onProgress for each chunk read, onError
 * with a numeric code, and onComplete with the HttpResult. Cookies go out from the WebView
 * CookieManager or from a "cookie" parameter, and Set-Cookie values are stored back into it. Only
 * a 200 response has its body read. On an I/O failure, onError is called from the worker thread
 * and the task still completes afterwards, so onComplete follows with whatever result was built,
 * possibly null; a cancelled task gets error 10005 instead of onComplete.
 */
package com.huawei.hedex.mobile.common.component.http;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

import com.huawei.hedex.mobile.common.utility.Logger;

/**
 * http request task.
 * 
 * 
 */
public class HttpTask extends AsyncTask<Void, Object, HttpResult>
{
    private static final String logTag = HttpTask.class.getSimpleName();

    private HttpRequest request;

    private HttpCallback callback;

    /**
     * Held in fields so closeConnection, run from the finally block of executeRequest, can close
     * whatever was opened before a failure.
     */
    HttpURLConnection connection = null;

    InputStream inputStream = null;

    /**
     * constructor.
     * 
     */
    public HttpTask(final HttpRequest request, final HttpCallback callback)
    {
        this.request = request;
        this.callback = callback;
    }

    /**
     * get cookies.
     * 
     * @param url
     *            url
     * @return cookies
     */
    private String getCookies(final String url)
    {
        // An empty URL gives "" without asking CookieManager; otherwise CookieManager's answer,
        // which may be null, is returned.
        return TextUtils.isEmpty(url) ? "" : CookieManager.getInstance().getCookie(url);
    }

    private void notifyError(final int errorcode, final String msg, final Throwable e)
    {
        // removeTask is called before the callback's onError runs.
        unregisterTask();
        if (callback != null)
        {
            callback.onError(errorcode, msg, e);
        }
    }

    /**
     * write post body.
     * 
     * @param postBody
     *            post body
     * @param connection
     *            http connection
     */
    private void writePostBody(final String postBody, final HttpURLConnection connection) throws IOException
    {
        // An empty body writes nothing to the connection.
        if (!TextUtils.isEmpty(postBody))
        {
            OutputStream outputStream = null;
            OutputStreamWriter writer = null;
            try
            {
                outputStream = connection.getOutputStream();
                writer = new OutputStreamWriter(outputStream, "UTF-8");
                writer.write(postBody);
                writer.flush();
            }
            catch (IOException e)
            {
                // Rethrown, so the request fails with 10002 instead of going on without its body.
                Logger.exception(logTag, e);
                throw e;
            }
            finally
            {
                try
                {
                    // The writer was flushed in the try block, so closing the underlying stream
                    // before the writer loses no data when the write succeeded.
                    if (outputStream != null)
                    {
                        outputStream.close();
                    }
                    if (writer != null)
                    {
                        writer.close();
                    }
                }
                catch (IOException e)
                {
                    Logger.exception(logTag, e);
                }
            }
        }
    }

    /**
     * store Cookies.
     * 
     * @param url
     *            request url
     * @param headers
     *            headers
     */
    private void storeCookies(final String url, final Map<String, List<String>> headers)
    {
        if ((headers != null) && headers.containsKey("Set-Cookie"))
        {
            // Each Set-Cookie value is stored for the request URL, and sync then writes the cookie
            // store to persistent storage.
            List<String> cookieslist = headers.get("Set-Cookie");
            if ((cookieslist != null) && !cookieslist.isEmpty())
            {
                CookieManager cookieManager = CookieManager.getInstance();
                for (String cookie : cookieslist)
                {
                    cookieManager.setCookie(url, cookie);
                }
                CookieSyncManager.getInstance().sync();
            }
        }

    }

    private boolean isUnknownContentLength(final int contentLength)
    {
        // getContentLength reports -1 for an unknown length; 0 is treated the same, so
        // executeRequest estimates the length again later.
        return contentLength == 0 || contentLength == -1;
    }

    /**
     * get request.
     * 
     * @return request
     */
    public HttpRequest getRequest()
    {
        return request;
    }

    private boolean hasRequestUrl()
    {
        // Checks the full URL, so a request with an empty URL is refused before any connection is
        // opened.
        return (request != null) && !TextUtils.isEmpty(request.getFullUrl());
    }

    private void applyRequestHeaders()
    {
        // With sending turned off, no Cookie header is set at all.
        if (request.isSendCookies())
        {
            String cookies = getCookies(request.getFullUrl());
            // A "cookie" parameter takes priority over the WebView cookies; buildQueryString skips
            // that key, so it travels only in this header.
            if ((request.getParams() != null) && request.getParams().containsKey("cookie"))
            {
                connection.setRequestProperty("Cookie", "" + request.getParams().get("cookie"));
            }
            else if (!TextUtils.isEmpty(cookies))
            {
                connection.setRequestProperty("Cookie", cookies);
            }
        }
    }

    private void closeConnection()
    {
        // Each part is skipped if it was never opened, as when the URL was malformed.
        if (inputStream != null)
        {
            try
            {
                inputStream.close();
            }
            catch (IOException e)
            {
                Logger.exception(logTag, e);
            }
        }
        if (connection != null)
        {
            connection.disconnect();
        }
    }

    protected HttpResult executeRequest(final Void... params)
    {
        Logger.debug(logTag, "[doInBackground]");
        HttpResult result = null;
        // Without a request or URL the task returns null, and onComplete later receives null.
        if (!hasRequestUrl())
        {
            return result;
        }
        try
        {
            URL url = new URL(request.getFullUrl());
            // This flag is static and applies to every HttpURLConnection created afterwards in the
            // process; a redirect then comes back as its 3xx status, whose body is not read.
            HttpURLConnection.setFollowRedirects(false);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod(request.getMethod());
            // Request headers must be set before the request is sent; after the connection is
            // made, setRequestProperty throws IllegalStateException.
            applyRequestHeaders();

            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Connection", "Keep-Alive");

            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());

            if ("POST".equalsIgnoreCase(request.getMethod()))
            {
                // For POST the parameters form the body instead of the URL, because getFullUrl
                // appends them only for GET; for example {a: "x y"} gives "a=x+y", 5 bytes.
                String postBody = request.buildQueryString();
                // This is the UTF-8 byte count, which is larger than the character count when a
                // key holds non-ASCII characters, since keys are not encoded.
                int postBodyLength = postBody.getBytes("UTF-8").length;
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Length", String.valueOf(postBodyLength));
                connection.setDoOutput(true);
                writePostBody(postBody, connection);
            }
            result = new HttpResult();
            // Asking for the header fields makes the connection send the request, if it has not
            // already, and read the response head.
            result.setHeaders(connection.getHeaderFields());
            result.setStatusCode(connection.getResponseCode());
            result.setMessage(connection.getResponseMessage());
            // The charset is the Content-Type's parameter; Content-Encoding names a compression.
            String type = String.valueOf(connection.getContentType());
            int charsetAt = type.toLowerCase(Locale.ENGLISH).indexOf("charset=");
            // For example "text/html; charset=ISO-8859-1; x=y" gives "ISO-8859-1"; with no
            // Content-Type, valueOf yields "null", no charset is found, and setCharset(null) keeps
            // UTF-8.
            result.setCharset(charsetAt < 0 ? null : type.substring(charsetAt + 8).split(";")[0].trim());
            result.setContentLength(connection.getContentLength());
            result.setCookie(connection.getHeaderField("Set-Cookie"));

            // Cookies are stored for any status code, not only 200.
            if (request.isStoreCookies())
            {
                Map<String, List<String>> headers = result.getHeaders();
                storeCookies(request.getFullUrl(), headers);
            }
            // Any other status leaves the body null, so getBodyAsString gives "".
            if (HttpURLConnection.HTTP_OK == result.getStatusCode())
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                inputStream = connection.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(inputStream);

                if (isUnknownContentLength(result.getContentLength()))
                {
                    // available counts only the bytes readable without blocking, so this total is
                    // an estimate and can be 0.
                    result.setContentLength(bis.available());
                }
                byte[] buffer = new byte[1024];
                int len;
                int current = 0;

                if (request.isSkipEnabled())
                {
                    // With skipping on, the first skipLength bytes are dropped here, and the loop
                    // below neither counts nor keeps the rest: chunks reach onProgress only,
                    // current stays 0 and the body ends up empty.
                    long n = bis.skip(request.getSkipLength());
                    Logger.debug(logTag, "[doInBackground] skip len : " + n);
                }

                while ((len = bis.read(buffer)) != -1)
                {
                    if (!request.isSkipEnabled())
                    {
                        current += len;
                        baos.write(buffer, 0, len);
                    }
                    // current is the running byte count; a copy of the len bytes just read is
                    // passed, as the next read refills the buffer before the UI thread sees it.
                    publishProgress(Arrays.copyOf(buffer, len), current, result.getContentLength());
                    // Checked after each chunk; once the task is cancelled, AsyncTask calls
                    // onCancelled instead of onPostExecute, so the partial result is never
                    // delivered.
                    if (isCancelled())
                    {
                        break;
                    }
                }
                byte[] contents = baos.toByteArray();
                // Closing the buffered stream also closes inputStream, which closeConnection
                // closes once more in finally.
                bis.close();

                baos.close();

                Logger.debug(logTag, "[doInBackground]content len : " + contents.length);

                result.setBody(contents);
            }
        }
        catch (MalformedURLException e)
        {
            // The IOException subclasses are caught first, because a catch for IOException placed
            // before them would take them all as 10002.
            Logger.exception(logTag, e);
            notifyError(10001, null, e);
        }
        catch (SocketTimeoutException e)
        {
            // HttpURLConnection reports its own connect timeout as SocketTimeoutException, so that
            // case gets 10003 as well.
            Logger.exception(logTag, e);
            notifyError(10003, null, e);
        }
        catch (ConnectTimeoutException e)
        {
            Logger.exception(logTag, e);
            notifyError(10004, null, e);
        }
        catch (IOException e)
        {
            Logger.exception(logTag, e);
            notifyError(10002, null, e);
        }
        finally
        {
            closeConnection();
        }
        // After a failure late in the request this is a partly filled result, which onPostExecute
        // still passes to onComplete.
        return result;
    }

    protected void deliverResult(final HttpResult result)
    {
        Logger.debug(logTag, "[onPostExecute]");
        super.onPostExecute(result);
        // Here onComplete runs before removeTask, the reverse of the order in notifyError.
        if (null != callback)
        {
            callback.onComplete(result);
        }
        unregisterTask();
    }

    private void unregisterTask()
    {
        TaskManager.getInstance().removeTask(this);
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected HttpResult doInBackground(final Void... params)
    {
        return executeRequest(params);
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onCancelled()
     */
    @Override
    protected void onCancelled()
    {
        super.onCancelled();
        if (null != callback)
        {
            // Runs instead of onPostExecute once cancellation has taken effect, so the callback
            // sees this error and never onComplete.
            callback.onError(10005, "cancel task", new Throwable("cancel task"));
        }

    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(final HttpResult result)
    {
        deliverResult(result);
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        Logger.debug(logTag, "[onPreExecute]");
        if (null != callback)
        {
            // Runs on the UI thread before doInBackground starts.
            callback.onStart(request);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onProgressUpdate(Progress[])
     */
    @Override
    protected void onProgressUpdate(final Object... progress)
    {
        super.onProgressUpdate(progress);
        // Arguments arrive in the order publishProgress sends them: the chunk copy, the running
        // byte count, then the total length.
        byte[] buffer = (byte[]) progress[0];
        int current = (Integer) progress[1];
        int total = (Integer) progress[2];
        // an unknown total (0 or -1) is passed through unchanged
        if (total != 0 && total != -1)
        {
            // Converts to a percentage; for example 512 bytes of 2048 gives 25, and with skipping
            // on current stays 0, so this is always 0.
            total = (int) ((float) (current * 100) / total);
        }
        if (null != callback)
        {
            callback.onProgress(request, total, buffer);
        }
    }
}
