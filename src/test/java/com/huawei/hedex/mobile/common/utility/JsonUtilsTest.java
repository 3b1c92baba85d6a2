/*
 * Checks the forgiving getters of JsonUtils on one parsed object holding a numeric string, a
 * number, a JSON null, an empty object, an upper-case boolean string and a non-numeric string.
 */
package com.huawei.hedex.mobile.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {
    private final JSONObject body = JsonUtils.toJsonObject(
            "{\"count\":\"12\",\"id\":5,\"name\":null,\"list\":{},\"flag\":\"TRUE\",\"bad\":\"abc\"}");

    @Test
    public void missingOrNullKeysGiveDefaults() {
        // A missing key gives Integer.MIN_VALUE when no default is passed, a JSON null reads as an
        // empty string, and an unparsable value falls back to the given default.
        assertEquals(Integer.MIN_VALUE, JsonUtils.getInt(body, "nothing"));
        assertEquals("", JsonUtils.getString(body, "name"));
        assertEquals(-1, JsonUtils.getInt(body, "bad", -1));
        // A null object and a missing key must give the very same result.
        assertSame(JsonUtils.getJSONArray(null, "list"), JsonUtils.getJSONArray(body, "none"));
    }

    @Test
    public void valuesAreReadLeniently() {
        assertEquals(12, JsonUtils.getInt(body, "count"));
        assertEquals("5", JsonUtils.getString(body, "id"));
        assertEquals(true, JsonUtils.getBoolean(body, "flag"));
    }

    @Test
    public void wrongKindGivesNullNotDefault() {
        // A key whose value is an object rather than an array yields null.
        assertNull(JsonUtils.getJSONArray(body, "list"));
    }

    @Test
    public void unparsableTextGivesEmptyObject() {
        assertFalse(JsonUtils.toJsonObject("{oops").keys().hasNext());
    }
}
