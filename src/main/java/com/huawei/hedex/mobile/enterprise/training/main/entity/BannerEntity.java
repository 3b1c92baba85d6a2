package com.huawei.hedex.mobile.enterprise.training.main.entity;

/**
 * banner entity.
 */
public class BannerEntity
{

    /**
     * Filled from the item's "logoUrl" field.
     */
    private String imageurl;

    private String localPath;

    /**
     * Filled from the item's "nodeId" field.
     */
    private String nodeid;

    /**
     * The banner item's own "type" field, distinct from the "banner" request type.
     */
    private String type;

    /**
     * @return banner url
     */

    public String getImageurl()
    {
        return imageurl;
    }

    /**
     * @return banner local path
     */

    public String getLocalPath()
    {
        return localPath;
    }

    /**
     * @return banner type
     */

    public String getType()
    {
        return type;
    }

    /**
     * @return node id
     */

    public String getnodeId()
    {
        return nodeid;
    }

    /**
     * @param imageurl banner url
     */

    public void setImageurl(String imageurl)
    {
        this.imageurl = imageurl;
    }

    /**
     * @param localPath banner local path
     */

    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

    /**
     * @param type banner type
     */

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * @param nodeid node id
     */

    public void setnodeId(String nodeid)
    {
        this.nodeid = nodeid;
    }

}
