package com.huawei.hedex.mobile.enterprise.training.main.entity;

import android.text.TextUtils;

import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;

import org.json.JSONObject;

/**
 * Model of index data.
 */
public class IndexEntity extends BaseEntity<IndexEntity>
{

    /**
     * html value
     */
    private String htmlValue;

    /**
     * type
     */
    private String type;

    /**
     * version
     */
    private int version;

    /**
     * Returns null for a null or empty string instead of parsing.
     */
    public static IndexEntity parseFromJson(String json)
    {
        return TextUtils.isEmpty(json) ? null : new IndexEntity().parseFromJson(json, IndexEntity.class);
    }

    /**
     * A null object gives null. Otherwise its string form is parsed.
     */
    public static IndexEntity parseFromJson(JSONObject json)
    {
        return json == null ? null : parseFromJson(json.toString());
    }

    /**
     * in order to log
     */
    public String asString()
    {
        return super.asString(this);
    }

    /**
     * @return html value
     */
    public String getHtmlValue()
    {
        return htmlValue;
    }

    /**
     * @return type
     */
    public String getType()
    {
        // The type string handed to dispatchData, such as "banner", "course" or "news".
        return type;
    }

    /**
     * @return version
     */
    public int getVersion()
    {
        // The server version of newly parsed data, or -1 when nothing newer was parsed.
        return version;
    }

    /**
     * set html value
     * @param htmlValue html value
     */
    public void setHtmlValue(String htmlValue)
    {
        this.htmlValue = htmlValue;
    }

    /**
     * @param type type
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * @param version version
     */
    public void setVersion(int version)
    {
        this.version = version;
    }

}
