/*
 * Keeps the auto-login and remember-password check boxes of LoginActivity consistent: turning
 * auto-login on also turns remember-password on, and turning remember-password off also turns
 * auto-login off. Each setChecked call runs this listener again for the other box, but that nested
 * call changes nothing further, so the chain stops after one step.
 */
package com.huawei.hedex.mobile.module.login;

import android.widget.CompoundButton;

import com.huawei.hedex.mobile.module.R;

class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final LoginActivity activity;

    AutoLoginCheckListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked)
    {
        if (button.getId() == R.id.login_automatic_login)
        { // 自动登录
            // If remember-password is already on, nothing happens, because setChecked fires
            // listeners only when the state actually changes.
            if (checked)
            {
                activity.savePasswordBox.setChecked(true);
            }
        }
        else if (button.getId() == R.id.login_save_password)
        { // 记住密码
            if (!checked)
            {
                activity.autoLoginBox.setChecked(false);
            }
        }

        if (button.getId() == R.id.login_automatic_login)
        {
            if (checked && activity.autoLoginBox.isChecked())
            {
            }
            else if (!checked)
            {
            }
        }
        else if (button.getId() == R.id.login_save_password)
        {
            if (!checked && activity.autoLoginBox.isChecked())
            {
            }
            else if (checked)
            {
            }
        }
    }
}
