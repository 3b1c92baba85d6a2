/*
 * Reads the input stream to text through StringParser, then turns that text into an org.json
 * JSONObject through GsonUtils. Failures are reported as an HttpException with a numeric code.
 */
package com.huawei.hedex.mobile.common.component.http.parser;

import com.huawei.hedex.mobile.common.component.http.request.HttpException;
import com.huawei.hedex.mobile.common.utility.GsonUtils;
import com.huawei.hedex.mobile.common.utility.StringUtils;

import java.io.InputStream;

import org.json.JSONObject;

/**
 *JsonParser<br>
 */
public class JsonParser implements Parser<InputStream, JSONObject> {
	private static final String TAG = JsonParser.class.getSimpleName();


    @Override
    public void setTimeout(long timeout) {
        // not supported
    }
    
    @Override
    public JSONObject parse(InputStream source) throws HttpException {
        JSONObject jsonObject = null;
        
        try {
                StringParser stringParser = new StringParser();
                String readStr = stringParser.parse(source);
                // Code 5000 is raised here for an empty read, and the HttpException catch below
                // rethrows it unchanged. Only other exceptions, such as a parse failure, become
                // code 10400.
                if (!StringUtils.isEmpty(readStr)) {
                    jsonObject = GsonUtils.parseJsonObject(readStr);
                } else {
                    throw new HttpException(5000, "response is null");
                    
                }
            } catch (HttpException httpe) {
                throw httpe;
            } catch (Exception e) {
                throw new HttpException(10400, "JSON Formart errer");
            } 
        return jsonObject;
    }

}
