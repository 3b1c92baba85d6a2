package com.huawei.hedex.mobile.enterprise.training.main.entity;

/**
 * course entity.
 */
public class CoursesEntity
{

    /**
     * Not filled by IndexPresenter when parsing.
     */
    private String localPath;

    /**
     * Filled from the item's "courseName" field.
     */
    private String name;

    private String nodeid;

    /**
     * image url
     */
    private String Imageurl;

    /**
     * @return course url
     */

    public String getImageUrl()
    {
        return Imageurl;
    }

    /**
     * @return course local path
     */

    public String getLocalPath()
    {
        return localPath;
    }

    /**
     * @return course name
     */

    public String getName()
    {
        return name;
    }

    /**
     * @return node id
     */

    public String getNodeId()
    {
        // Filled from the item's "nodeId" field.
        return nodeid;
    }

    /**
     * @param imageurl course url
     */

    public void setImageUrl(String imageurl)
    {
        // Filled from the item's "logoUrl" field.
        this.Imageurl = imageurl;
    }

    /**
     * @param localPath course local path
     */

    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

    /**
     * @param name course name
     */

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @param nodeid node id
     */

    public void setNodeId(String nodeid)
    {
        this.nodeid = nodeid;
    }

}
