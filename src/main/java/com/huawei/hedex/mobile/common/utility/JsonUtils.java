package com.huawei.hedex.mobile.common.utility;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON Utility
 * 
 */
public class JsonUtils {
    /**
     * TAG
     */
    private static final String TAG = JsonUtils.class.getSimpleName();
    
    /**
     * JSONObject
     */
    private static final JSONObject EMPTY_OBJECT = new JSONObject();

    /**
     * JSONArray
     */
    private static final JSONArray EMPTY_ARRAY = new JSONArray();

    /**
     * Get int. If key doesn't exist return Integer.MIN_VALUE
     * 
     * @param jObj jObj
     * @param key key
     * @return int
     */
    public static int getInt(final JSONObject jObj, final String key) {
        // Integer.MIN_VALUE stands for "not found", so callers cannot tell it apart from a stored
        // value of Integer.MIN_VALUE.
        return getInt(jObj, key, Integer.MIN_VALUE);
    }
    
    /**
     * Get int with default value.
     * 
     * @param jObj jObj
     * @param key key
     * @param defaultValue defaultValue
     * @return int
     */
    public static int getInt(final JSONObject jObj, final String key, final int defaultValue) {
        // A key holding JSON null is treated like a missing key. optInt also falls back to the
        // default when the value cannot be read as a number, for example "abc".
        if (null != jObj && !TextUtils.isEmpty(key) && !jObj.isNull(key)) {
            return jObj.optInt(key, defaultValue);
        }
        
        return defaultValue;
    }
    
    /**
     * Get string with default value.
     * 
     * @param jObj jObj
     * @param key key
     * @param defaultValue defaultValue
     * @return string
     */
    public static String getString(final JSONObject jObj, final String key, final String defaultValue) {
        if (null != jObj && !TextUtils.isEmpty(key) && !jObj.isNull(key)) {
            // optString turns non-string values into text, so the number 5 comes back as "5".
            return jObj.optString(key, defaultValue);
        }
        
        return defaultValue;
    }
    
    /**
     * Get JSONObject with default value.
     * 
     * @param jObj jObj
     * @param key key
     * @param defaultValue defaultValue
     * @return JSONObject
     */
    public static JSONObject getJSONObject(final JSONObject jObj, final String key, final JSONObject defaultValue) {
        if (null != jObj && !TextUtils.isEmpty(key) && !jObj.isNull(key)) {
            // defaultValue is used only for a missing or null key. A key holding a non-object
            // value makes optJSONObject return null, not defaultValue.
            return jObj.optJSONObject(key);
        }
        
        return defaultValue;
    }
    
    /**
     * Get JSONArray with default value.
     * 
     * @param jObj jObj
     * @param key key
     * @param defaultValue defaultValue
     * @return JSONArray
     */
    public static JSONArray getJSONArray(final JSONObject jObj, final String key, final JSONArray defaultValue) {
        if (null != jObj && !TextUtils.isEmpty(key) && !jObj.isNull(key)) {
            // As with objects, a key holding a non-array value returns null, not defaultValue.
            return jObj.optJSONArray(key);
        }
        
        return defaultValue;
    }
    
    /**
     * Get boolean value from JSONObject with default value.
     * 
     * @param jObj object to read
     * @param key key for the value
     * @param defaultValue default value
     * @return boolean value from json; the default value if the key is missing or null
     */
    public static boolean getBoolean(final JSONObject jObj, final String key, final boolean defaultValue) {
        if (null != jObj && !TextUtils.isEmpty(key) && !jObj.isNull(key)) {
            // optBoolean accepts booleans and the strings "true" or "false" in any case; any other
            // value gives the default.
            return jObj.optBoolean(key, defaultValue);
        }
        
        return defaultValue;
    }
    
    /**
     * Return string value. If not exist, return empty string.
     *
     * @param jObj jObj
     * @param key key
     * @return string
     */
    public static String getString(final JSONObject jObj, final String key) {
        return getString(jObj, key, "");
    }
    
    /**
     * Get JSONObject from this JSONObject with name.
     * If such JSONObject not exist, return empty JSONObject.
     * 
     * @param jObj jObj
     * @param key key
     * @return JSONObject
     */
    public static JSONObject getJSONObject(final JSONObject jObj, final String key) {
        // EMPTY_OBJECT is a single instance shared with every caller, so adding keys to it would
        // change what every later missing-key lookup returns.
        return getJSONObject(jObj, key, EMPTY_OBJECT);
    }
    
    /**
     * Return JSONArray from this JSONObject with name.
     * If such JSONObject not exist, return empty JSONArray
     * 
     * @param jObj jObj
     * @param key key
     * @return JSONArray
     */
    public static JSONArray getJSONArray(final JSONObject jObj, final String key) {
        // EMPTY_ARRAY is shared in the same way, so putting elements into it affects all later
        // callers.
        return getJSONArray(jObj, key, EMPTY_ARRAY);
    }
    
    /**
     * Return boolean value. If not exist, return false.
     * @param jObj jObj
     * @param key key
     * @return boolean
     */
    public static boolean getBoolean(final JSONObject jObj, final String key) {
        return getBoolean(jObj, key, false);
    }
    
    /**
     * Convert a string to JSONObject if possible.
     * 
     * @param str json string
     * @return JSONObject successfully parsed; an empty JSONObject if any error occurred.
     */
    public static JSONObject toJsonObject(final String str) {
        JSONObject outJson = new JSONObject();
        if (TextUtils.isEmpty(str)) {
            return outJson;
        }
        
        try {
            // If parsing fails, the fresh empty object is kept, so the result is never null.
            outJson = new JSONObject(str);
        } catch (JSONException e) {
            Logger.error(TAG, e);
        }
        
        return outJson;
    }
}
