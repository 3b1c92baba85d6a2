/*
 * Calls back into LoginActivity after each edit of the account text.
 */
package com.huawei.hedex.mobile.module.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refills or clears the password field whenever the account text changes.
 */
class AccountTextWatcher implements TextWatcher
{
    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Runs after every change, whether typed or set in code, so updatePasswordField is called
        // once per edit; the two earlier hooks are left empty.
        activity.updatePasswordField();
    }
}
