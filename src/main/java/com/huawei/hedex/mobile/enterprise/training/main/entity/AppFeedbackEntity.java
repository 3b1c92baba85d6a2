/*
 * Builds feedback entities from JSON text or a JSONObject through BaseEntity's generic parsing. It
 * also renders an entity as a string for logging.
 */
package com.huawei.hedex.mobile.enterprise.training.main.entity;

import android.text.TextUtils;

import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;

import org.json.JSONObject;

/**
 * app feedback entity.
 */
public class AppFeedbackEntity extends BaseEntity<AppFeedbackEntity>
{

    public static AppFeedbackEntity parseFromJson(String json)
    {
        return TextUtils.isEmpty(json) ? null : new AppFeedbackEntity().parseFromJson(json, AppFeedbackEntity.class);
    }

    public static AppFeedbackEntity parseFromJson(JSONObject json)
    {
        // A null object gives null; otherwise the object is serialized and sent through the string
        // overload, so empty text also yields null.
        return json == null ? null : parseFromJson(json.toString());
    }

    /**
     * in order to log
     */
    public String asString()
    {
        return super.asString(this);
    }

}
