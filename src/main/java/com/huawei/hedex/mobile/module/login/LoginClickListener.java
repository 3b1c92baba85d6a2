/*
 * Routes LoginActivity clicks: the confirm button starts doLogin, the forget-password link opens a
 * web page, and any other view id is ignored.
 */
package com.huawei.hedex.mobile.module.login;

import android.view.View;

import com.huawei.hedex.mobile.common.utility.ActivityLauncher;
import com.huawei.hedex.mobile.module.R;
import com.huawei.hedex.mobile.module.login.session.UserPrefs;

class LoginClickListener implements View.OnClickListener
{

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onClick(View v)
    {
        // Forget-password opens the settings' forgot-password URL plus the stored suffix, so settings must
        // already be set.
        if (v.getId() == R.id.login_confirm)
        {
            // doLogin does its own input and network checks, so no validation is needed here.
            activity.doLogin();
        }
        else if (v.getId() == R.id.login_forget_password)
        {
            ActivityLauncher.openUrl(activity, activity.settings.getForgotPasswordUrl() + UserPrefs.getLanguage(activity));
        }
    }

}
