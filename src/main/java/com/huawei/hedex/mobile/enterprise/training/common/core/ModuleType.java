/*
 * Maps each screen to the page name it sends; the names match the constants except courseSearch,
 * whose path is all lowercase.
 */
package com.huawei.hedex.mobile.enterprise.training.common.core;

/**
 * The screens; getPath is the pageTitle each sends with its requests.
 */
public enum ModuleType
{
    main("mainpage"), feedback("feedback"), newsdetail("newsdetail"), setting("setting"),
    coursedetail("coursedetail"), courseSearch("coursesearch"), onlinelearning("onlinelearning");

    private final String path;

    ModuleType(String path)
    {
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }
}
