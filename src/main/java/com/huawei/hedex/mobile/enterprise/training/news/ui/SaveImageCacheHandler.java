/*
 * Web bridge handler on the news detail page for storing image data through a static helper of the
 * activity.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import com.huawei.hedex.mobile.common.component.webbridge.JsActionHandler;

/**
 * Bridge action that hands the page's data string to the activity's image cache.
 */
class SaveImageCacheHandler implements JsActionHandler
{
    final NewsDetailActivity activity;

    SaveImageCacheHandler(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public String handle(String data)
    {
        NewsDetailActivity.callSaveImageCache(activity, data);
        // Always returns an empty reply, whatever the helper did with the data.
        return "";
    }
}
