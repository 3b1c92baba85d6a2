/*
 * Shows the two language options, with a check mark on the one that matches AppConfig's stored
 * default language. Clicks on either row and on the title bar go to listener classes in this
 * package, which can use the package-private check views and setLocale.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.enterprise.training.R;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hedex.mobile.common.utility.StringUtils;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.common.core.ErrorHandler;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingBaseActivity;

import java.util.Locale;

public class LanguageSettingActivity extends TrainingBaseActivity implements ErrorHandler
{

    private CommonTitleBar titleBar;

    private RelativeLayout chineseLayout;

    ImageView chineseCheck;

    private RelativeLayout englishLayout;

    ImageView englishCheck;

    /**
     * Writes the locale into this activity's resources configuration and applies it with
     * updateConfiguration. flushLayoutCache drops cached layouts so that later inflation picks up
     * the new locale's resources.
     */
    void setLocale(final Locale locale)
    {
        Resources resources = getResources();

        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();

        config.locale = locale;

        resources.updateConfiguration(config, dm);
        resources.flushLayoutCache();

    }

    private void initViews()
    {

        titleBar = (CommonTitleBar) this.findViewById(R.id.header_title_bar);

        chineseLayout = (RelativeLayout) this.findViewById(R.id.ll_chinese);

        chineseCheck = (ImageView) this.findViewById(R.id.iv_choose1);

        englishLayout = (RelativeLayout) this.findViewById(R.id.ll_english);

        englishCheck = (ImageView) this.findViewById(R.id.iv_choose2);

        String defaultLanguage = AppConfig.getDefaultLanguage(this);

        // With no stored language neither check image is set, so both keep the backgrounds given
        // by the layout.
        if (!StringUtils.isEmpty(defaultLanguage))
        {

            // Locale.CHINESE.getLanguage() is "zh"; any other stored code marks English.
            if (Locale.CHINESE.getLanguage().equals(defaultLanguage))
            {
                chineseCheck.setBackgroundResource(R.drawable.sort_gou);
                englishCheck.setBackgroundResource(R.drawable.sort_gou_off);
            }
            else
            {
                chineseCheck.setBackgroundResource(R.drawable.sort_gou_off);
                englishCheck.setBackgroundResource(R.drawable.sort_gou);
            }
        }

    }

    private void initListeners()
    {
        titleBar.setOnBtnClickListener(new LanguageSettingTitleBarListener(this));
        chineseLayout.setOnClickListener(new LanguageOptionClickListener(this));
        englishLayout.setOnClickListener(new LanguageOptionClickListener(this));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_language_setting);
        initViews();
        initListeners();
    }

}
