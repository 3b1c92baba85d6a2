/*
 * Confirm handler for logging out: it clears the session, shuts down downloads and their database,
 * sends the task to the background and kills the app process; cancelling does nothing.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import com.huawei.hedex.mobile.common.utility.DialogCallback;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.db.DownloadDao;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadManager;
import com.huawei.hedex.mobile.module.login.LoginManager;
import com.huawei.hedex.mobile.module.login.session.UserPrefs;

class LogoutCallback implements DialogCallback
{
    final TrainingMainActivity activity;
    
    LogoutCallback(TrainingMainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onCancel()
    {
    }

    @Override
    public void onSure()
    {
        // 注销登录
        LoginManager.clearCookies();
        // 清除记住密码状态
        UserPrefs.setRememberPassword(activity, false);
        UserPrefs.setLoggedOut(activity, true);
        
        DownloadManager.resumeFirst(activity);
        // 数据库关闭
        DownloadDao.getInstance(activity).close();
        
        activity.cancelDownload();
        
        // Every cleanup step must be done before this point, because killing the process on the
        // next line ends all code, including anything still queued on the main thread.
        activity.moveTaskToBack(true);
        // 立即杀死应用
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
