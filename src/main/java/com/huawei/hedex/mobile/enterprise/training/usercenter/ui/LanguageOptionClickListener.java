/*
 * Switches the app language from LanguageSettingActivity. A tap on the Chinese or English row
 * marks that row's check image, picks the matching locale and stores the language code through
 * AppConfig. It then applies the locale, reloads download tasks, sends the language-switch
 * broadcast and closes the activity.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.enterprise.training.R;
import android.content.Intent;
import android.view.View;

import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadManager;

import java.util.Locale;

class LanguageOptionClickListener implements View.OnClickListener{
    final LanguageSettingActivity activity;
    /**
     * locale is a field, not a local variable, so it keeps whatever an earlier click set.
     */
    Locale locale = null;

    LanguageOptionClickListener(LanguageSettingActivity languageSettingActivity){this.activity = languageSettingActivity;}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_chinese:
                activity.chineseCheck.setBackgroundResource(R.drawable.sort_gou);
                activity.englishCheck.setBackgroundResource(R.drawable.sort_gou_off);
                locale = Locale.SIMPLIFIED_CHINESE;

                AppConfig.setLanguage(activity,  "zh");
                break;
            case R.id.ll_english:
                activity.chineseCheck.setBackgroundResource(R.drawable.sort_gou_off);
                activity.englishCheck.setBackgroundResource(R.drawable.sort_gou);
                locale = Locale.ENGLISH;
                AppConfig.setLanguage(activity, "en");
                break;

            default:
                break;
        }
        // For a view that is neither row, locale keeps its earlier value, which is null on a first
        // click. The locale, reload, broadcast and finish steps still run in that case.
        activity.setLocale(locale);
        DownloadManager.reloadTasks(activity);
        Intent intent = new Intent();
        intent.setAction("com.huawei.hedex.mobile.enterprise.training.language.switch");
        // The permission argument limits delivery of the broadcast to receivers that hold that
        // permission.
        activity.sendBroadcast(intent, "com.huawei.hedex.mobile.enterprise.training.permission.configuration_change");
        activity.finish();
    }
}
