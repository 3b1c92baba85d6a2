/*
 * Shows the protocol page as a bundled HTML asset chosen by the stored default language, with
 * title bar clicks handled by ProtocolTitleBarListener.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.enterprise.training.R;
import android.os.Bundle;
import android.webkit.WebView;

import com.huawei.hedex.mobile.common.component.webbridge.WebSettingsHelper;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingBaseActivity;

public class ProtocalActivity extends TrainingBaseActivity
{

    private WebView webView;

    private void initViews()
    {

        webView = (WebView) findViewById(R.id.webview);

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.header_title_bar);

        titleBar.setTitle(getString(R.string.setting_protocal));

        titleBar.setOnBtnClickListener(new ProtocolTitleBarListener(this));

        WebSettingsHelper.initSettings(webView.getSettings());

        String language = AppConfig.getDefaultLanguage(this);

        // The language code is placed straight into the asset name, for example "zh" gives
        // protocal_zh.html, so an asset must exist for every code AppConfig can return.
        webView.loadUrl("file:///android_asset/html/declare/protocal_" + language + ".html");
    }

    @Override
    protected void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.webview_main);
        initViews();
    }
}
