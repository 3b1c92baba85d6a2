package com.huawei.hedex.mobile.enterprise.training.usercenter.entity;

import android.text.TextUtils;

import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;

import org.json.JSONObject;

/**
 * Update-check result holding the download URL, version code and name, and whether the update is
 * mandatory.
 */
public class UpdateEntity extends BaseEntity<UpdateEntity>
{
    /**
     * Get Download URL
     * 
     * @return
     */
    public String getDownloadurl()
    {
        return downloadurl;
    }

    /**
     * Get version code
     * 
     * @return
     */
    public String getVersioncode()
    {
        return versioncode;
    }

    /**
     * Get version name
     * 
     * @return
     */
    public String getVersioncodename()
    {
        return versioncodename;
    }

    /**
     * Check if it is mandatory to upgrade,if mandatory is true
     * 
     * @return
     */
    public boolean isforceupdate()
    {
        return isforceupdate;
    }

    /**
     * Get Update Entity
     * 
     * @param json
     * @return
     */
    public static UpdateEntity parseFromJson(final JSONObject json)
    {
        // A null object gives null; otherwise it is serialized and parsed by the string overload,
        // so both paths share one parser.
        if (json == null)
        {
            return null;
        }
        return UpdateEntity.parseFromJson(json.toString());
    }

    /**
     * Get Update Entity
     * 
     * @param json
     * @return
     */
    public static UpdateEntity parseFromJson(final String json)
    {
        // A null or empty string returns null rather than an empty entity.
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        return new UpdateEntity().parseFromJson(json, UpdateEntity.class);
    }

    /**
     * Delegates to BaseEntity, passing this instance.
     */
    public String asString()
    {
        return super.asString(this);
    }

    /**
     * Set download URL
     * 
     * @param downloadurl
     */
    public void setDownloadurl(final String downloadurl)
    {
        this.downloadurl = downloadurl;
    }

    /**
     * Set mandatory to upgrade
     * 
     * @param isforceupdate
     */
    public void setForceupdate(final boolean isforceupdate)
    {
        this.isforceupdate = isforceupdate;
    }

    /**
     * Set version code
     * 
     * @param versioncode
     */
    public void setVersioncode(final String versioncode)
    {
        this.versioncode = versioncode;
    }

    /**
     * Set version name
     * 
     * @param versioncodename
     */
    public void setVersioncodename(final String versioncodename)
    {
        this.versioncodename = versioncodename;
    }

    private String downloadurl; // Download URL

    private String versioncode; // Version Code

    private String versioncodename; // Version Name

    private boolean isforceupdate; // Mandatory to upgrade
}
