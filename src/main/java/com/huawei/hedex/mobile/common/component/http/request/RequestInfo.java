/*
 * Holds the URL, method and raw parameters of one request for HttpTask. The method defaults to
 * POST unless set, and params may stay null because BaseRequest.setParams ignores a null map.
 */
package com.huawei.hedex.mobile.common.component.http.request;

import java.util.Map;

public class RequestInfo {
    private String url;

    private HttpMethod method = HttpMethod.POST;

    private Map<String, Object> params;

    public String getUrl() {
        return url;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
