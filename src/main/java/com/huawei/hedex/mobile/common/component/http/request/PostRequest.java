/*
 * Sends a POST whose body is the form-encoded parameter string. Cookies from HttpConfig are
 * attached before the request, and any Set-Cookie headers are stored after it. On status 200 the
 * response carries the unread input stream; for other codes it carries only the code. Connection
 * failures are logged and rethrown as HttpException, with code 5001 for a socket timeout and 5000
 * otherwise, so the caller sees them.
 */
package com.huawei.hedex.mobile.common.component.http.request;

import com.huawei.hedex.mobile.common.component.http2.HttpConfig;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class PostRequest extends BaseRequest {
    private static final String TAG = PostRequest.class.getSimpleName();

    /**
     * 将请求正文写入连接的输出流
     */
    private void writeBody(String body, HttpURLConnection conn) throws IOException {
        // Encodes the body as UTF-8 and writes it to the connection. Both streams are closed in
        // finally whether or not the write succeeds, and a failure while closing is only logged.
        OutputStream out = null;
        OutputStreamWriter outWriter = null;
        try {
            out = conn.getOutputStream();
            outWriter = new OutputStreamWriter(out, "UTF-8");

            outWriter.write(body);
            outWriter.flush();
        } catch (IOException e) {
            // Rethrown, so execute reports it as an HttpException.
            Logger.logException(TAG, e);
            throw e;
        } finally {
            try {
                if (null != out) {
                    out.close();
                }
                if (null != outWriter) {
                    outWriter.close();
                }
            } catch (IOException e) {
                Logger.logException(TAG, e);
            }
        }
    }

    public HttpResponse<InputStream> execute() throws HttpException {
        HttpResponse<InputStream> result = new HttpResponse<InputStream>();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Output must be enabled before writeBody calls getOutputStream. setRequestMethod
            // below can throw ProtocolException, which is mapped in the catch clauses.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // 加上cookie
            String cookies = HttpConfig.getInstance().getCookie(url);
            if (!StringUtils.isEmpty(cookies)) {
                conn.setRequestProperty("Cookie", cookies);
            }
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            // Without parameters, no body, Content-Type or Content-Length is sent.
            if (params.size() > 0) {
                String body = buildQuery();
                // The header length is counted in UTF-8 bytes, not characters, matching the writer
                // in writeBody; for "a=x+y" that is 5.
                int contentLength = body.getBytes("UTF-8").length;
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length", String.valueOf(contentLength));
                writeBody(body, conn);
            }
            // Reading the status completes the exchange, so the body must be fully written before
            // this point.
            int code = conn.getResponseCode();
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            if (null != headerFields && headerFields.containsKey("Set-Cookie")) {
                List<String> cookieList = headerFields.get("Set-Cookie");
                // 设置cookie
                HttpConfig.getInstance().setCookies(url, cookieList);
            }
            result.setCode(code);
            if (200 == code) {
                // contentLength is never set here, so it stays 0 for POST.
                result.setData(conn.getInputStream());
            }
            return result;
        } catch (MalformedURLException e) {
            Logger.logException(TAG, e);
            throw new HttpException(5000, "url exception");
        } catch (ProtocolException e) {
            Logger.logException(TAG, e);
            throw new HttpException(5000, "protocol exception");
        } catch (SocketTimeoutException e) {
            Logger.logException(TAG, e);
            throw new HttpException(5001, "time out");
        } catch (IOException e) {
            Logger.logException(TAG, e);
            throw new HttpException(5000, "protocol exception");
        }
    }
}
