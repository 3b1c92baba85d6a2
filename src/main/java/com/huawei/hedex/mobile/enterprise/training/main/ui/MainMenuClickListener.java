/*
 * Click handler for the main screen's left and right slide-out menus and the course "more" flag:
 * it compares the clicked view's id against a fixed set and opens the matching screen, shows a
 * confirm dialog, or closes the left menu. Ids not in the set are ignored.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.content.Intent;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.ActivityLauncher;
import com.huawei.hedex.mobile.common.utility.DialogUtils;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.learning.ui.OnlineLearningActivity;
import com.huawei.hedex.mobile.enterprise.training.learning.ui.SearchActivity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.ui.MyDownloadActivity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.ui.SettingActivity;
import com.huawei.hedex.mobile.module.login.LoginActivity;
import com.huawei.hedex.mobile.module.login.LoginManager;

class MainMenuClickListener implements View.OnClickListener
{
    final TrainingMainActivity activity;
    
    MainMenuClickListener(TrainingMainActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v)
	{
		// 登录按钮
		if (v.getId() == R.id.right_menu_user_info_text)
        {
            // 如果没有正在登录的登录任务
            if (!LoginManager.getInstance(activity).hasPendingLogin())
            {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                // Started for result with request code 1000, so the outcome is delivered to the
                // main activity's onActivityResult.
                activity.startActivityForResult(loginIntent, 1000);
            }
           
        }
        // 在线学习我的下载
        else if (v.getId() == R.id.right_menu_download)
        {
            Intent courseIntent = new Intent(activity, MyDownloadActivity.class);
            activity.startActivity(courseIntent);
        }
        // 点击设置按钮跳转到设置界面
        else if (v.getId() == R.id.right_menu_settings)
        {
            Intent intent = new Intent(activity, SettingActivity.class);
            activity.startActivity(intent);
        }
        // 退出登录
        else if (v.getId() == R.id.right_menu_logout)
        {
            // The logout item only shows a confirm dialog; its LoginCallback, on confirm, asks
            // LoginManager to refresh with the activity's loginListener.
            DialogUtils.showDialog(activity, R.string.right_menu_logout_confirm, new LoginCallback(MainMenuClickListener.this));
        }
        // 关于
        else if (v.getId() == R.id.left_menu_about)
        {
            Intent aboutIntent = new Intent(activity, AboutAppActivity.class);
            activity.startActivity(aboutIntent);
        }
        // 打开搜索界面
        else if (v.getId() == R.id.left_menu_search)
        {
            Intent searchIntent = new Intent(activity, SearchActivity.class);
            activity.startActivity(searchIntent);
        }
        // 打开反馈界面
        else if (v.getId() == R.id.left_menu_feedback)
        {
            ActivityLauncher.start(activity, FeedbackActivity.class);
        }
        // 跳转到更多界面
        else if (v.getId() == R.id.course_flag_right)
        {
            // Both this flag and left_menu_online open OnlineLearningActivity.
            Intent eduintent = new Intent(activity, OnlineLearningActivity.class);
            activity.startActivity(eduintent);
        }
        // 关闭滑出页面
        else if (v.getId() == R.id.left_menu_index)
        {
            // The home item only closes the left menu, leaving the main screen underneath in view.
            activity.slidingLayout.hideLeftMenu();
        }
        // 跳转到天空课堂主页面
        else if (v.getId() == R.id.left_menu_online)
        {
            Intent eduintent = new Intent(activity, OnlineLearningActivity.class);
            activity.startActivity(eduintent);
        }

	}
}
