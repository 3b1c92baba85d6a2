/*
 * Parses a response body shaped as {"head": {...}, "body": {...}} into an HttpResponse. JsonParser
 * first turns the stream into a JSONObject. The head's errorcode and msg then become the message
 * and description, and the body object becomes the data. Errors from JsonParser reach the caller
 * as HttpException, but JSON lookup errors are only logged, so the caller can get an empty or
 * partly filled response.
 */
package com.huawei.hedex.mobile.common.component.http.parser;

import com.huawei.hedex.mobile.common.component.http.request.HttpException;
import com.huawei.hedex.mobile.common.component.http.request.HttpResponse;
import com.huawei.hedex.mobile.common.utility.Logger;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ResultParser固定头返回结构的解析类
 */
public class ResultParser implements Parser<InputStream, HttpResponse<JSONObject>> {
    /**
     * 日志打印使用
     */
    private static final String TAG = ResultParser.class.getSimpleName();

    
    @Override
    public void setTimeout(long timeout) {
        // not supported
    }

    @Override
    public HttpResponse<JSONObject> parse(InputStream source) throws HttpException {
        HttpResponse<JSONObject> res = new HttpResponse<JSONObject>();
        JsonParser jsonParser = new JsonParser();
        JSONObject objectResult = jsonParser.parse(source);
        
        JSONObject headJsonResult = null;
        try {

            if (objectResult != null) {
                // getJSONObject throws JSONException when "head" is missing or not an object; the
                // catch below logs it and the empty response is returned.
                headJsonResult = objectResult.getJSONObject("head");
            }
            if (headJsonResult == null) {
                // 解析错误, 不处理
                Logger.log(TAG, "----------------headJsonResult is wrong!---------------");
            } else {
                if (headJsonResult.has("errorcode")) {
                    res.setMessage(headJsonResult.getString("errorcode"));
                }
                if (headJsonResult.has("msg")) {
                    res.setDescription(headJsonResult.getString("msg"));
                }
                if (objectResult.has("body")) {
                    res.setData(objectResult.getJSONObject("body"));
                }
            }
        } catch (JSONException e) {
            Logger.logException(TAG, e);
        }

        return res;
    }

}
