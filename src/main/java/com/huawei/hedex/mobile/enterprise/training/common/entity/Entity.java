package com.huawei.hedex.mobile.enterprise.training.common.entity;

public class Entity {

    /**
     * The paging fields are boxed, so an absent value stays null rather than 0.
     */
    public int rcode;

    /**
     * totalSize:the total page size
     */
    public Integer totalSize;

    /**
     * pageSize:the count list in a page
     */
    public Integer pageSize;

    /**
     * curPage:current page Index
     */
    public Integer curPage;

}
