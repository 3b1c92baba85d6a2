/*
 * Entity for a response head with an error code and a message, both starting as empty strings. It
 * is parsed from JSON through the Gson path inherited from BaseEntity.
 */
package com.huawei.hedex.mobile.enterprise.training.common.entity;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResultHeadEntity extends BaseEntity<ResultHeadEntity> {

    String errorcode = "";

    String msg = "";

    public ResultHeadEntity() {
    }

    public static ResultHeadEntity parseFromJson(String jsonString) {

        // Empty input gives null. Otherwise a new instance only supplies the instance parsing
        // method.
        return TextUtils.isEmpty(jsonString) ? null : new ResultHeadEntity()
                .parseFromJson(jsonString, ResultHeadEntity.class);
    }

    public static ResultHeadEntity parseFromJson(JSONObject jo) {
        // The JSONObject is turned back into text, so it goes through the same Gson route as a
        // string.
        return jo == null ? null : parseFromJson(jo.toString());
    }

    public String asString() {
        return super.asString(this);
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
