/*
 * Handles LoginActivity's title bar. The left button closes the screen and reports no login. The
 * right button asks for confirmation before RegistrationCallback opens the registration page.
 * Check changes are ignored.
 */
package com.huawei.hedex.mobile.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.huawei.hedex.mobile.common.utility.DialogUtils;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.module.R;

class TitleBarListener implements TitleBarCallback
{

    final LoginActivity activity;

    TitleBarListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == CommonTitleBar.leftBtnId)
        {
            Intent intent = new Intent();
            intent.putExtra("success", false);
            // RESULT_OK is used here as well, so only the "success" extra tells a cancel apart
            // from a login.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        else if (v.getId() == CommonTitleBar.rightBtnId)
        {
            DialogUtils.showDialog(activity, R.string.WillUseRegistration, new RegistrationCallback(TitleBarListener.this));
        }
    }

    @Override
    public void onCheckedChange(CompoundButton buttonView)
    {
    }

}
