package com.huawei.hedex.mobile.module.login;

import com.huawei.hedex.mobile.common.utility.ActivityLauncher;
import com.huawei.hedex.mobile.common.utility.DialogCallback;
import com.huawei.hedex.mobile.module.login.session.UserPrefs;

class RegistrationCallback implements DialogCallback
{

    final TitleBarListener parent;

    RegistrationCallback(TitleBarListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSure()
    {
        // Reads activity.settings, which is set during onCreate. The URL is the register URL followed
        // by the stored suffix.
        ActivityLauncher.openUrl(parent.activity, parent.activity.settings.getRegisterUrl() + UserPrefs.getLanguage(parent.activity));
    }

    @Override
    public void onCancel()
    {
    }

}
