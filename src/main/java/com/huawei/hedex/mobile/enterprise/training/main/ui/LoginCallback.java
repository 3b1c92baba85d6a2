/*
 * Dialog callback created by MainMenuClickListener; confirming asks LoginManager to refresh with
 * the main activity's loginListener, cancelling does nothing.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import com.huawei.hedex.mobile.common.utility.DialogCallback;
import com.huawei.hedex.mobile.module.login.LoginListener;
import com.huawei.hedex.mobile.module.login.LoginManager;

class LoginCallback implements DialogCallback
{
    final MainMenuClickListener menuListener;
    
    LoginCallback(MainMenuClickListener listener)
    {
        this.menuListener = listener;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onSure()
    {
        // The activity is reached through the menu listener that created this callback.
        LoginManager.getInstance(menuListener.activity.getApplicationContext())
            .refresh(new LoginListener[] {menuListener.activity.loginListener});
    }
}
