package com.huawei.hedex.mobile.enterprise.training.main.entity;

/**
 * news entity.
 */
public class NewsEntity
{

    private String localPath;

    private String nodeid;

    /**
     * "yyyy-MM-dd" when publishTime could be parsed. Otherwise the raw or partly normalized text,
     * possibly empty.
     */
    private String time;

    /**
     * Filled from the item's "newName" field.
     */
    private String title;

    private String imageurl;

    /**
     * @return news image url
     */

    public String getImageUrl()
    {
        return imageurl;
    }

    /**
     * @return news local path
     */

    public String getLocalPath()
    {
        return localPath;
    }

    /**
     * @return node id
     */

    public String getNodeId()
    {
        return nodeid;
    }

    /**
     * @return news published time
     */

    public String getPublishedTime()
    {
        // Returns the time value set by setTime.
        return time;
    }

    /**
     * @return news title
     */

    public String getTitle()
    {
        return title;
    }

    /**
     * @param imageurl news image url
     */

    public void setImageUrl(String imageurl)
    {
        this.imageurl = imageurl;
    }

    /**
     * @param localPath news local path
     */

    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

    /**
     * @param nodeid news node Id
     */

    public void setNodeId(String nodeid)
    {
        this.nodeid = nodeid;
    }

    /**
     * @param time news time
     */

    public void setTime(String time)
    {
        this.time = time;
    }

    /**
     * @param title news title
     */

    public void setTitle(String title)
    {
        this.title = title;
    }

}
