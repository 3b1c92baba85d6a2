/*
 * Carries an integer error code and a text message for a failed request. The request classes use
 * 5000 for general failures and PostRequest uses 5001 for timeouts, and HttpTask copies both into
 * the response it reports.
 */
package com.huawei.hedex.mobile.common.component.http.request;

/**
 * http请求过程中出现的异常，可能是网络问题，也可能是连接问题，具体可看异常code
 */
public class HttpException extends Exception {

    private int code;

    private String message;

    public HttpException(int errorCode, String errorMessage) {
        super();
        this.code = errorCode;
        this.message = errorMessage;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
