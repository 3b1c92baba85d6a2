/*
 * Sends a GET by appending the encoded parameters to the URL, attaching and then saving cookies
 * through HttpConfig. It returns the status code and, on 200, the unread response stream with its
 * declared length. URL and I/O errors are logged rather than thrown, so the caller gets back the
 * response only as far as it was filled in. Only buildQuery can throw HttpException.
 */
package com.huawei.hedex.mobile.common.component.http.request;

import com.huawei.hedex.mobile.common.component.http2.HttpConfig;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class GetRequest extends BaseRequest {
    private static final String TAG = PostRequest.class.getSimpleName();

    public HttpResponse<InputStream> execute() throws HttpException {
        HttpResponse<InputStream> result = new HttpResponse<InputStream>();
        try {
            String url = this.url;
            if (params.size() > 0) {
                String query = buildQuery();
                if (url.endsWith("?") || url.endsWith("&")) {
                    // url结尾已经有?或&
                    url = url + query;
                } else {
                    // url中已经有?
                    if (url.contains("?")) {
                        url = url + "&" + query;
                    } else {
                        url = url + "?" + query;
                    }
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // 加上cookie
            String cookies = HttpConfig.getInstance().getCookie(this.url);
            if (!StringUtils.isEmpty(cookies)) {
                connection.setRequestProperty("Cookie", cookies);
            }
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);

            // getResponseCode sends the request, so every header and timeout above must be set
            // before this call.
            int code = connection.getResponseCode();
            // 返回正文所占字节数
            long contentLength = connection.getContentLength();
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            if (null != headerFields && headerFields.containsKey("Set-Cookie")) {
                List<String> cookieList = headerFields.get("Set-Cookie");
                // 设置cookie
                HttpConfig.getInstance().setCookies(this.url, cookieList);
            }
            result.setCode(code);
            if (200 == code) {
                result.setData(connection.getInputStream());
                result.setContentLength(contentLength);
            }
        } catch (MalformedURLException e) {
            Logger.logException(TAG, e);
        } catch (IOException e) {
            Logger.logException(TAG, e);
        }

        return result;
    }
}
