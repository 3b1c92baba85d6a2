/*
 * Gson adapter that turns a JSON number of epoch milliseconds into a Date; it reads the form that
 * DateSerializer writes.
 */
package com.huawei.hedex.mobile.common.utility;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/** Reads a Date from its milliseconds. */
public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsLong also parses a numeric string primitive, so "1500000000000" works as well as
        // the bare number.
        return new Date(json.getAsLong());
    }
}
