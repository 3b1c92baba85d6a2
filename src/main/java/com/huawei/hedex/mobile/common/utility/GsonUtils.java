package com.huawei.hedex.mobile.common.utility;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility for JSON and entity bean using Gson. <br>
 * <br>
 */
public class GsonUtils {
    /**
     * TAG.
     */
    private static final String TAG = GsonUtils.class.getSimpleName();

    /**
     * JSON to object
     * 
     * @param json json string
     * @param type if T is list,then type should be new TypeToken<List<T>>(){}.getType()
     * @param <T> json bean
     * @return json bean
     */
    public static <T> T fromJson(final String json, final Type type) {
        // The result stays null on a parse error. Gson also returns null for null input.
        T obj = null;
        
        // A new Gson is built on every call, each with its own DateDeserializer instance.
        Gson gson =
                new GsonBuilder().registerTypeAdapter(
                        Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG)
                        .create();

        try {
            obj = gson.fromJson(json, type);
        } catch (IllegalStateException e) {
            // On failure the full json text is written to the log.
            Logger.d(TAG, "json convert to object error:" + json + " " + e);
        } catch (JsonSyntaxException e) {
            Logger.d(TAG, "json convert to object error:" + json + " " + e);
        }
        return obj;
    }
    
    /**
     * Convert object to json
     * 
     * @param resp object
     * @return json
     */
    public static String toJson(final Object resp) {
        
        Gson gson =
                new GsonBuilder().registerTypeAdapter(
                        Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG)
                        .create();
        return gson.toJson(resp);
    }

    /**
     * parse string to List of clazz object
     * 
     * @param json JsonArray string
     * @param clazz Class
     * @return List of objects
     */
    public static <T> List<T> parseList(final String json, final Class<T> clazz) {
        JSONArray jsonArr = null;

        try {
            jsonArr = new JSONArray(json);
        } catch (JSONException e) {
            Logger.error(TAG, e);
        }

        // A parse failure leaves jsonArr null, so the result is null. "[]" gives an empty list.
        if (jsonArr != null && jsonArr instanceof JSONArray) {
            return parseList(jsonArr, clazz);
        }
        return null;
    }

    /**
     * parse JSONArray to List of object
     * 
     * @param jsonArr JSONArray to parse
     * @param clazz Class
     * @param <T> generic type of list
     * @return List<T>
     */
    public static <T> List<T> parseList(final JSONArray jsonArr, final Class<T> clazz) {
        List<T> datas = new ArrayList<T>();
        // The properties of clazz are read once and reused for every element.
        List<PropertyInfo> properties = ParcelUtils.getProperties(clazz);

        if (jsonArr == null) {
            datas = null;
        } else {
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonItem;
                T data;
                try {
                    // Elements that are not JSON objects, and classes without an accessible no-arg
                    // constructor, are skipped without notice, so the list can be shorter than the
                    // array.
                    jsonItem = jsonArr.getJSONObject(i);
                    data = clazz.newInstance();
                } catch (InstantiationException e) {
                    continue;
                } catch (IllegalAccessException e) {
                    continue;
                } catch (JSONException e) {
                    continue;
                }
                fillFields(data, properties, jsonItem);
                datas.add(data);
            }
        }
        return datas;
    }

    /**
     * parse string to JSONObject
     * 
     * @param json the json string
     * @return JSONObject
     */
    public static JSONObject parseJsonObject(final String json) {
        JSONObject jsonObj = null;

        try {
            jsonObj = new JSONObject(json);
        } catch (JSONException e) {
            Logger.error(TAG, e);
        }

        // get JSONObject from string
        if (jsonObj != null && jsonObj instanceof JSONObject) {
            return jsonObj;
        }
        return null;
    }
    
    /**
     *Fill fields from JSONObject.
     * 
     * @param object the object to fill
     * @param properties properties
     * @param jsonItem the json object
     */
    private static void fillFields(final Object object, final List<PropertyInfo> properties, final JSONObject jsonItem) {
        for (PropertyInfo property : properties) {
            String key = property.getName();
            // JSON keys with no matching property are ignored, and properties absent from the JSON
            // keep whatever the constructor set.
            if (!jsonItem.has(key)) {
                continue;
            }

            Object value;
            try {
                // get never returns Java null. JSON null comes back as JSONObject.NULL, which
                // leaves the property unset as an absent key does.
                value = jsonItem.get(key);
                if (JSONObject.NULL.equals(value)) {
                    continue;
                }
            } catch (JSONException e) {
                continue;
            }

            Class<?> c = property.getElementType();
            // Nested arrays become lists of the property's element type by recursion, one level
            // per nesting.
            if (null != c && value instanceof JSONArray) {
                value = parseList((JSONArray)value, c);
            }

            if (null != value) {
                try {
                Class<?> cl = property.getType();

                // A value whose class differs from the property type is converted from its string
                // form, so the number 5 reaches a String field as "5". Lists are passed to the
                // setter unchanged.
                if (value.getClass() != cl && !(value instanceof List<?>)) {
                    value = TypeConverter.convert(cl, value.toString());
                }

                // A failed conversion or setter call skips only this property; the object is still
                // added to the list.
                property.getSetter().invoke(object, value);
                } catch (IllegalArgumentException ignored) {  // NOSONAR //NOPMD
                } catch (IllegalAccessException ignored) {  // NOSONAR //NOPMD
                } catch (InvocationTargetException ignored) {  // NOSONAR  //NOPMD
                } catch (ParseException ignored) {             // NOSONAR  //NOPMD
                }
            }
        }
    }
}
