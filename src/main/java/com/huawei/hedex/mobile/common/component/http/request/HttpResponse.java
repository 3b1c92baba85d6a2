/*
 * Plain holder for a response's status code, message, description, content length and typed
 * result. Nothing is validated, and fields that are never set keep their defaults: 0 for numbers
 * and null for objects.
 */
package com.huawei.hedex.mobile.common.component.http.request;

/**
 * Holds either the raw stream from a request or the parsed data. The code stays 0 until set, which
 * HttpTask treats as failure, and contentLength is set only by GetRequest on 200.
 */
public class HttpResponse<Result> {

    private int code;

    private String message;

    private String description;

    private long contentLength;

    /**
     * The type follows the Result parameter, so one class serves both raw-stream and parsed-data
     * responses. It is null until setData is called.
     */
    private Result data;

    public Result getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setData(Result data) {
        this.data = data;
    }

    public void setMessage(String message) {

        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    public long getContentLength() {
        return contentLength;
    }
}
