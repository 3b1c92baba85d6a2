/*
 * Displays the app's about page: onCreate inflates the layout, then initViews finds the WebView
 * and title bar, hooks the title bar to an AboutClickListener so its left button closes the page,
 * applies the shared WebView settings and loads a language-specific HTML file from the assets.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.huawei.hedex.mobile.common.component.webbridge.WebSettingsHelper;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingBaseActivity;

public class AboutAppActivity extends TrainingBaseActivity
{
    private WebView webView;

    /**
     * <pre>
     * 初始化界面
     * </pre>
     */
    private void initViews()
    {
        webView = (WebView)findViewById(R.id.about_web_container);
        CommonTitleBar titleBar = ((CommonTitleBar)findViewById(R.id.header_title_bar));
        // 定义点击监听接口对象
        TitleBarCallback listener = new AboutClickListener(this);
        titleBar.setOnBtnClickListener(listener);
        // Settings are configured before loadUrl so they already apply to the first page load.
        WebSettings settings = webView.getSettings();
        WebSettingsHelper.configure(settings);
        // The file name is built from the language AppConfig returns, so a code such as "en" would
        // load html/about/aboutApp_en.html; a matching file must exist for every language it can
        // return.
        webView.loadUrl("file:///android_asset/html/about/aboutApp_" + AppConfig.getDefaultLanguage(this) + ".html");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // initViews looks views up by id, so it must run after setContentView.
        initViews();
    }

}
