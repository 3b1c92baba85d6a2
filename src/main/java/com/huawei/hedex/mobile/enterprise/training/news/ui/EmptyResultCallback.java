/*
 * JavaScript action handler for the news detail screen that accepts any data and always returns an
 * empty string.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import com.huawei.hedex.mobile.common.component.webbridge.JsActionHandler;

class EmptyResultCallback implements JsActionHandler
{
    final NewsDetailActivity activity;

    EmptyResultCallback(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public String handle(String data)
    {
        return "";
    }
}
