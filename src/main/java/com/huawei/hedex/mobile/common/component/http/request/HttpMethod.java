/*
 * Lists the two request methods; HttpTask builds a PostRequest for POST and a GetRequest
 * otherwise.
 */
package com.huawei.hedex.mobile.common.component.http.request;

public enum HttpMethod {
    GET, POST
}
