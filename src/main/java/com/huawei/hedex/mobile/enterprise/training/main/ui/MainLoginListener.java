/*
 * Main-screen login listener that, after the base SuperLoginListener handles a success, loads the
 * user info into the main activity and shows the score label.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.content.Context;
import android.view.View;

import com.huawei.hedex.mobile.module.login.LoginInfo;
import com.huawei.hedex.mobile.module.login.SuperLoginListener;

class MainLoginListener extends SuperLoginListener
{
    final TrainingMainActivity activity;
    
    MainLoginListener(TrainingMainActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(LoginInfo info)
    {
        // The base result is computed first and returned unchanged.
        boolean result = super.onSuccess(info);
        activity.indexLoader.loadUserInfo(activity);
        activity.scoreLabelView.setVisibility(View.VISIBLE);
        return result;
    }
}
