/*
 * Settings screen with rows for language, update check and the protocol page, each click routed to
 * a listener class in this package. checkUpdate asks UpdateManager to check the server's update
 * URL, and results go to SettingUpdateCallback through updateListener. While the activity is alive
 * it listens for a language-switch broadcast and closes itself when one arrives.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.enterprise.training.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.component.update.DownloadListener;
import com.huawei.hedex.mobile.common.component.update.DownloadRequest;
import com.huawei.hedex.mobile.common.component.update.UpdateManager;
import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.StorageState;
import com.huawei.hedex.mobile.common.utility.StringUtils;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerManager;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerUrlKey;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.common.core.ModuleType;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingBaseActivity;

public class SettingActivity extends TrainingBaseActivity
{

    private static final String TAG = SettingActivity.class.getSimpleName();

    private CommonTitleBar titleBar;

    private RelativeLayout languageLayout;

    private TextView languageText;

    private RelativeLayout checkUpdateLayout;

    private TextView languageLabel;

    private TextView checkUpdateLabel;

    private RelativeLayout protocolLayout;

    private SettingMessageHandler messageHandler;

    private SwitchReceiver switchReceiver;

    /**
     * Created by the field initializer, before onCreate runs, and passed to every checkUpdate
     * call.
     */
    DownloadListener updateListener = new SettingUpdateCallback(this);

    /**
     * Returns true only when storage has room and is writable. Otherwise it posts 2010 (no space)
     * or 2011 (read-only or unmounted) to messageHandler and returns false. It must run between
     * initViews, which creates the handler, and onDestroy, which nulls it.
     */
    boolean hasAvailableStorage(final long length)
    {
        boolean flag = false;

        StorageState state = DeviceUtils.checkStorageState(length);
        if (state == StorageState.LACKSPACE)
        {
            messageHandler.sendEmptyMessage(2010);
        }
        else if (state == StorageState.READONLY || state == StorageState.UNMOUNTED)
        {
            messageHandler.sendEmptyMessage(2011);
        }
        else
        {
            flag = true;
        }

        return flag;

    }

    private void initViews()
    {

        titleBar = (CommonTitleBar) this.findViewById(R.id.header_title_bar);

        languageLayout = (RelativeLayout) this.findViewById(R.id.ll_language_setting);

        languageText = (TextView) findViewById(R.id.tv_choose_language);
        String defaultLanguage = AppConfig.getDefaultLanguage(this);
        // Chinese is the fallback label when no language is stored.
        String tempLanguage = getResources().getString(R.string.setting_language_chinese);

        if (!StringUtils.isEmpty(defaultLanguage))
        {
            // Only "zh" shows Chinese; any other stored code shows English.
            if (defaultLanguage.equals("zh"))
            {
                tempLanguage = getResources().getString(R.string.setting_language_chinese);
            }
            else
            {
                tempLanguage = getResources().getString(R.string.setting_language_english);
            }

        }

        languageText.setText(tempLanguage);

        checkUpdateLayout = (RelativeLayout) this.findViewById(R.id.ll_check_updata);

        titleBar.setTitle(getResources().getString(R.string.setting));

        languageLabel = (TextView) this.findViewById(R.id.tv_language_setting);

        languageLabel.setText(getResources().getString(R.string.setting_language));

        checkUpdateLabel = (TextView) this.findViewById(R.id.tv_check_updata);

        checkUpdateLabel.setText(getResources().getString(R.string.setting_check_updata));

        protocolLayout = (RelativeLayout) this.findViewById(R.id.ll_declare_layout);

        messageHandler = new SettingMessageHandler(this);

    }

    private void initListeners()
    {

        titleBar.setOnBtnClickListener(new SettingTitleBarListener(this));

        languageLayout.setOnClickListener(new OpenLanguageSettingListener(this));

        checkUpdateLayout.setOnClickListener(new CheckUpdateClickListener(this));

        protocolLayout.setOnClickListener(new OpenProtocolClickListener(this));

    }

    final void checkUpdate()
    {
        // The request uses the update URL from ServerManager and a fixed APK file name. The dialog
        // flag is on and the background flag is off.
        String url = ServerManager.getInstance().getUrl(ServerUrlKey.URL_CHECK_UPATE);
        DownloadRequest request = new DownloadRequest();
        request.setShowDialog(true);
        request.setUrl(url);
        request.setFileName("techsupport-enterprise-training.apk");
        request.setBackground(false);
        UpdateManager.getInstance(this).checkUpdate(request, updateListener);
    }

    @Override
    public String getPageTitle()
    {
        // Page title for the base activity, taken from the setting module's path.
        return ModuleType.setting.getPath();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_setting);

        initViews();

        initListeners();

        IntentFilter filter = new IntentFilter("com.huawei.hedex.mobile.enterprise.training.language.switch");

        this.switchReceiver = new SwitchReceiver(this);

        // Only senders that hold the named permission can deliver this broadcast, and
        // RECEIVER_NOT_EXPORTED keeps it to broadcasts from this app. With a null scheduler,
        // onReceive runs on the main thread.
        registerReceiver(this.switchReceiver, filter,
            "com.huawei.hedex.mobile.enterprise.training.permission.configuration_change", null,
            Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        messageHandler = null;
        // Pairs with the registration in onCreate; onCreate always registers the receiver, so this
        // call has a match.
        unregisterReceiver(switchReceiver);
    }

    /**
     * A static class that takes the activity explicitly; any broadcast that matches the filter
     * finishes that activity.
     */
    public static class SwitchReceiver extends BroadcastReceiver
    {

        final SettingActivity activity;

        public SwitchReceiver(final SettingActivity activity)
        {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            this.activity.finish();

        }
    }
}
