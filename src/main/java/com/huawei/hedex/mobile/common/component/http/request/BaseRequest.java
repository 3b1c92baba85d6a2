/*
 * Holds the target URL and a string-valued parameter map for the GET and POST subclasses. It also
 * turns that map into a URL-encoded key=value string: GetRequest appends it to the query and
 * PostRequest sends it as the body. Callers set the URL and parameters, then call execute on the
 * subclass.
 */
package com.huawei.hedex.mobile.common.component.http.request;

import com.huawei.hedex.mobile.common.utility.StringUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseRequest {

    protected String url;

    protected Map<String, String> params = new HashMap<String, String>();

    public abstract HttpResponse<InputStream> execute() throws HttpException;

    /**
     * 设置http请求地址
     *
     * @param url 请求地址
     */
    public void setUrl(String url) {

        this.url = url;
    }

    /**
     * 设置请求参数<br>
     * 参数将在post请求中在http正文中发送，在get请求中将在查询字符串中发送
     *
     * @param params 请求参数
     */
    public void setParams(Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        Iterator<String> it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            // Null values become empty strings and others go through string concatenation, so an
            // Integer 5 is stored as "5". Entries merge into the existing map, so repeated calls
            // add keys and overwrite duplicates instead of clearing earlier ones.
            if (params.get(key) == null) {
                this.params.put(key, "");
            } else {
                this.params.put(key, "" + params.get(key));
            }
        }
    }

    /**
     * Keys are appended as they stand and only non-empty values are UTF-8 URL-encoded. For
     * example, {a="x y", b=null} gives "a=x+y&b=" in HashMap iteration order.
     */
    protected String buildQuery() throws HttpException {
        StringBuffer buf = new StringBuffer();
        Iterator<String> it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            buf.append(key);
            buf.append("=");
            String value = params.get(key);
            if (StringUtils.isNotEmpty(value)) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new HttpException(5000, "http io exception");
                }
            }
            buf.append(value);
            buf.append("&");
        }
        // Removes the trailing '&'. Both callers invoke buildQuery only when params holds at least
        // one entry, so that character is always there.
        buf.deleteCharAt(buf.length() - 1);
        return buf.toString();
    }

}
