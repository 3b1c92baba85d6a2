/*
 * Feeds JSON text to ResultParser and checks how head and body fill the HttpResponse. The head's
 * errorcode becomes the message as text, its msg becomes the description, and a body object
 * becomes the data. A missing head or a body that is not an object leaves the data null, and an
 * empty reply throws.
 */
package com.huawei.hedex.mobile.common.component.http.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.huawei.hedex.mobile.common.component.http.request.HttpException;
import com.huawei.hedex.mobile.common.component.http.request.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultParserTest {
    private static HttpResponse<JSONObject> parse(String text) throws Exception {
        // The text is turned into a UTF-8 byte stream, the form that parse reads.
        InputStream in = new ByteArrayInputStream(text.getBytes("UTF-8"));
        return new ResultParser().parse(in);
    }

    @Test
    public void headAndBodyFillTheResponse() throws Exception {
        HttpResponse<JSONObject> res = parse("{\"head\":{\"errorcode\":0,\"msg\":\"ok\"},\"body\":{\"count\":3}}");
        // A numeric errorcode of 0 comes back as the string "0".
        assertEquals("0", res.getMessage());
        assertEquals("ok", res.getDescription());
        assertEquals(3, res.getData().getInt("count"));
    }

    @Test
    public void missingHeadGivesEmptyResponse() throws Exception {
        HttpResponse<JSONObject> res = parse("{\"body\":{\"count\":3}}");
        // Without a head the body is ignored too, even though it is a valid object.
        assertNull(res.getMessage());
        assertNull(res.getData());
    }

    @Test
    public void bodyThatIsNoObjectLeavesHeadValues() throws Exception {
        HttpResponse<JSONObject> res = parse("{\"head\":{\"errorcode\":\"201\",\"msg\":\"no\"},\"body\":[]}");
        assertEquals("201", res.getMessage());
        assertEquals("no", res.getDescription());
        assertNull(res.getData());
    }

    @Test
    public void emptyReplyFailsWith5000AndNonJsonGivesEmptyResponse() throws Exception {
        try {
            parse("");
            fail();
        } catch (HttpException e) {
            assertEquals(5000, e.getErrorCode());
        }
        // Non-JSON text does not throw as an empty reply does; it yields a response with no data.
        assertNull(parse("<html>busy</html>").getData());
    }
}
