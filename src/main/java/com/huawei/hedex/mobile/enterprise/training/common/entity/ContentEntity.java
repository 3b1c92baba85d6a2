/*
 * Splits a JSON response into its "head" and "body" objects and, on demand, turns the head into a
 * ResultHeadEntity. The static parseFromJson methods build a fresh instance from a string or a
 * JSONObject. parse fills the current instance from UTF-8 bytes by calling the string version and
 * copying its two objects over. A key that is missing, null or not an object leaves its field
 * null.
 */
package com.huawei.hedex.mobile.enterprise.training.common.entity;

import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentEntity extends BaseEntity<ContentEntity> {

    private static final String TAG = ContentEntity.class.getSimpleName();

    JSONObject head;

    JSONObject body;

    ResultHeadEntity headEntity;

    public ContentEntity() {
    }

    public static ContentEntity parseFromJson(String jsonString) {
        ContentEntity contentEntity = null;
        // Empty input and malformed JSON both give null; the parse error is only logged.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jo = new JSONObject(jsonString);
                contentEntity = parseFromJson(jo);
            } catch (JSONException e) {
                Logger.logException(TAG, e);
            }
        }
        return contentEntity;
    }

    public static ContentEntity parseFromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        ContentEntity contentEntity = new ContentEntity();
        // Each key is read on its own, so a bad head does not lose a good body.
        if (!jo.isNull("body")) {
            try {
                contentEntity.body = jo.getJSONObject("body");
            } catch (JSONException e) {
                Logger.logException(TAG, e);
            }
        }
        if (!jo.isNull("head")) {
            try {
                contentEntity.head = jo.getJSONObject("head");
            } catch (JSONException e) {
                Logger.logException(TAG, e);
            }
        }
        return contentEntity;
    }

    public String asString() {
        return super.asString(this);
    }

    public JSONObject getBody() {
        return body;
    }

    public JSONObject getHead() {
        return head;
    }

    public ResultHeadEntity getHeadAsEntity() {
        // The head is converted once and reused on later calls. A null result is computed again on
        // the next call.
        if (headEntity == null) {
            headEntity = ResultHeadEntity.parseFromJson(head);
        }
        return headEntity;
    }

    @Override
    public ContentEntity parse(byte[] byteArray) {
        // Empty input returns this with head and body unchanged.
        if (byteArray == null || byteArray.length <= 0) {
            return this;
        }
        String jsonString = null;
        try {
            jsonString = new String(byteArray, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            jsonString = "";
            Logger.logException(TAG, e);
        }
        ContentEntity contentEntity = parseFromJson(jsonString);
        // Only head and body are copied; headEntity keeps any value it already cached.
        if (contentEntity != null) {
            head = contentEntity.head;
            body = contentEntity.body;
        }
        return this;
    }
}
