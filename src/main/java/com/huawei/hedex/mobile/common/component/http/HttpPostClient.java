/*
 * Sends one POST with a UTF-8 string body through an Apache HttpClient that is built fresh for
 * each call. The client's https scheme on port 443 uses a KeyStoreSocketFactory made from a
 * keystore stored as a raw resource. The resource id and password of that keystore travel in the
 * caller's header map under CA_RESID and CA_PWD. post takes them out and sends the remaining
 * entries as HTTP headers. The current request and client are kept in fields so that abort can
 * cancel the request and shut down its connection manager.
 */
package com.huawei.hedex.mobile.common.component.http;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

import com.huawei.hedex.mobile.common.utility.Logger;

public class HttpPostClient
{
    private static final String logTag = HttpPostClient.class.getSimpleName();

    /**
     * Set by post before the client executes, so abort can reach the request while it is running.
     */
    private HttpRequestBase request;

    private HttpClient client;

    /**
     * create ssl client.
     * 
     * @param context
     *            AppContext
     * @param resourceId
     *            resourceId
     * @param password
     *            password
     * @return HttpClient
     */
    private HttpClient createSslClient(final Context context, final int resourceId, final String password)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, KeyManagementException,
            UnrecoverableKeyException
    {
        // A keystore of the platform default type; its entries come only from the raw resource.
        KeyStore ts = KeyStore.getInstance(KeyStore.getDefaultType());
        InputStream is = context.getResources().openRawResource(resourceId);
        try
        {
            // With no CA_PWD the password is "", an empty char array. An IOException here, such as
            // from a wrong password or unreadable data, is only logged, and client building goes
            // on.
            ts.load(is, password.toCharArray());
        }
        catch (IOException e)
        {
            Logger.exception(logTag, e);
        }
        finally
        {
            // The resource stream is closed whether or not loading succeeded.
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                Logger.exception(logTag, e);
            }
        }
        KeyStoreSocketFactory socketFactory = new KeyStoreSocketFactory(ts);
        HttpParams params = new BasicHttpParams();
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        // Plain http on port 80 uses the default socket factory, so only https goes through the
        // keystore.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", socketFactory, 443));
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        HttpClient httpClient = new DefaultHttpClient(manager, params);
        // The read timeout of 60 000 ms and the connect timeout of 20 000 ms apply to every
        // request this client runs.
        httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 60 * 1000);
        httpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 20 * 1000);
        return httpClient;
    }

    /**
     * post http request.
     * 
     * @param url
     *            request url
     * @param requestBody
     *            request body
     * @param headers
     *            http headers
     * @param context
     *            app context
     * @return HttpResponse
     */
    public HttpResponse post(final String url, final String requestBody, final HashMap<String, String> headers,
            final Context context)
    {
        HttpPost httppost = new HttpPost(url);
        HttpResponse response = null;
        try
        {
            httppost.setEntity(new StringEntity(requestBody, HTTP.UTF_8));
            int resourceId = -1;
            String password = "";
            request = httppost;
            if (headers != null)
            {
                // Both CA_ keys are removed from the caller's own map, so the map no longer holds
                // them after the call and they are never sent as headers.
                if (headers.containsKey("CA_RESID"))
                {
                    // A non-numeric CA_RESID throws NumberFormatException, which is caught below,
                    // and post then returns null.
                    resourceId = Integer.parseInt(headers.get("CA_RESID"));
                    headers.remove("CA_RESID");
                }
                if (headers.containsKey("CA_PWD"))
                {
                    password = headers.get("CA_PWD");
                    headers.remove("CA_PWD");
                }
                Set<Map.Entry<String, String>> entrySet = headers.entrySet();
                for (Map.Entry<String, String> entry : entrySet)
                {
                    httppost.setHeader(entry.getKey(), entry.getValue());
                }
            }
            // Every call makes a new client with its own connection manager and overwrites the
            // field.
            client = createSslClient(context, resourceId, password);
            response = client.execute(request);
        }
        catch (KeyManagementException e)
        {
            Logger.exception(logTag, e);
        }
        catch (UnrecoverableKeyException e)
        {
            Logger.exception(logTag, e);
        }
        catch (NoSuchAlgorithmException e)
        {
            Logger.exception(logTag, e);
        }
        catch (CertificateException e)
        {
            Logger.exception(logTag, e);
        }
        catch (KeyStoreException e)
        {
            Logger.exception(logTag, e);
        }
        catch (NumberFormatException e)
        {
            Logger.exception(logTag, e);
        }
        catch (Resources.NotFoundException e)
        {
            // No CA_RESID, or one naming no raw resource: there is no keystore to build the
            // client from.
            Logger.exception(logTag, e);
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.exception(logTag, e);
        }
        catch (ClientProtocolException e)
        {
            Logger.exception(logTag, e);
        }
        catch (IOException e)
        {
            Logger.exception(logTag, e);
        }
        // Null whenever any step above threw; the exception has only been logged, so callers must
        // check for null.
        return response;
    }

    /**
     * abort request.
     */
    public void abort()
    {
        // Either field stays null until post reaches the step that sets it, hence the checks.
        if (request != null)
        {
            request.abort();
        }
        if (client != null)
        {
            // Shutting down the manager closes its connections; a later post builds a new client
            // anyway.
            client.getConnectionManager().shutdown();
        }
    }
}
