/*
 * Web bridge handler on the news detail page for opening images.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import com.huawei.hedex.mobile.common.component.webbridge.JsActionHandler;

/**
 * Bridge action that passes the page's data string straight to the activity's image viewer.
 */
class OpenImageViewerHandler implements JsActionHandler
{
    final NewsDetailActivity activity;

    OpenImageViewerHandler(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public String handle(String data)
    {
        activity.openImageViewer(data);
        // The reply is always empty, and the data string is not checked here before it is passed
        // on.
        return "";
    }
}
