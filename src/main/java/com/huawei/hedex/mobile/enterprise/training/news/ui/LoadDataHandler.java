/*
 * Web bridge handler for the news detail page that asks the presenter to load the current news
 * node again.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import com.huawei.hedex.mobile.common.component.webbridge.JsActionHandler;
import com.huawei.hedex.mobile.common.utility.LocaleHelper;

/**
 * Bridge action that ignores the page's data and reloads the news node in the current app
 * language.
 */
class LoadDataHandler implements JsActionHandler
{
    final NewsDetailActivity activity;

    LoadDataHandler(NewsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public String handle(String data)
    {
        // The language is read when the action runs, so a locale change takes effect on the next
        // reload.
        activity.presenter.loadNewsDetail(activity.nodeId, LocaleHelper.getLanguage(activity));
        // The reply is always empty, so the page gets nothing back from this call itself.
        return "";
    }
}
