/*
 * Activity base that, on creation and again on every resume, stores the subclass's getPageTitle
 * value under the page-title key of UrlParams; setPageValue skips the default null title, so any
 * title stored earlier stays.
 */
package com.huawei.hedex.mobile.common.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * 标准界面基类, 所有有布局的Activity都继承于该类，all Activity should extends this class.
 */
public class BaseActivity extends Activity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        UrlParams.setPageValue(PageKey.pageTitle, getPageTitle());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        UrlParams.setPageValue(PageKey.pageTitle, getPageTitle());
    }

    public String getPageTitle()
    {
        // user define page title
        return null;
    }
}
