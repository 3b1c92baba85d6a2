/*
 * Entry activity that immediately starts TrainingMainActivity and finishes itself.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 入口Activity
 * 
 */
public class Launcher extends Activity
{

    // OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 跳转到TrainingMainActivity
        Intent intent = new Intent(Launcher.this, TrainingMainActivity.class);
        startActivity(intent);
        // Finishing keeps this screen off the back stack, so Back from the main screen does not
        // land here.
        finish();
    }
}
