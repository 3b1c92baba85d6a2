/*
 * When run, closes the activity held by the given news detail handler.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

class FinishRunnable implements Runnable
{

    final NewsDetailHandler handler;

    FinishRunnable(NewsDetailHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        handler.activity.finish();
    }

}
