/*
 * Routes messages posted to the main activity's handler by their `what` code and updates the
 * screen through the activity's package-visible fields and methods. Codes cover logging out,
 * showing a dialog, moving to a list position, placing a loaded image, updating a message badge,
 * refreshing data and reloading the index. Every message, handled or not, is then handed to the
 * activity's toast logic.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.module.login.session.UserPrefs;

/**
 * @ClassName: MainHandler
 * @Description: 处理首页数据的handler
 */
@SuppressLint("HandlerLeak")
class MainHandler extends Handler
{
    /**
     * All UI work goes through this activity, so messages must be handled on the thread that owns
     * its views.
     */
    final TrainingMainActivity activity;

    MainHandler(TrainingMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        Logger.debug(TrainingMainActivity.LOG_TAG, "[handleMessage] msg what : " + msg.what);

        switch (msg.what)
        {
            case 1:
                // For code 1, obj must be a Boolean; a null or another type fails on the cast or
                // the unboxing.
                boolean finishActivity = (Boolean) msg.obj;

                activity.scoreLabelView.setVisibility(View.INVISIBLE);
                activity.scoreView.setVisibility(View.INVISIBLE);

                activity.userDescView.setTextWithHighlight(
                        activity.getResources().getString(R.string.user_not_login), null);
                // The label and session flags are changed before the optional dialog, so the user
                // is logged out even when no notice is shown.
                UserPrefs.setLoggedIn(activity, false);
                UserPrefs.setVisitor(activity, true);

                if (finishActivity)
                {
                    activity.showNoticeDialog();
                }

                break;

            case 2:
                // 显示注销确认框
                activity.showDownloadTasksDialog();
                break;
            case 1001:
                activity.setCurrentPosition((String) msg.obj, msg.arg1);
                break;

            case 1006:
                Bitmap bitmap = (Bitmap) msg.obj;
                String prefix = "";

                // arg1 picks the image prefix: 1 gives "banner", 2 gives "course", and any other
                // value gives "news". arg2 is passed on unchanged as the slot index.
                if (msg.arg1 == 1)
                {
                    prefix = "banner";
                }
                else if (msg.arg1 == 2)
                {
                    prefix = "course";
                }
                else
                {
                    prefix = "news";
                }

                activity.showImage(bitmap, prefix, msg.arg2);

                break;

            case 1007:
                int dataType = msg.arg1;
                activity.updateMessageBadge(dataType);
                break;
            case 1010:
                String type = (String) msg.obj;
                int pos = msg.arg1;

                activity.setCurrentPosition(type, pos);

                break;

            case 1004:
                activity.updateData((String) msg.obj, 2);
                break;
            case 1003:
                // The flag is cleared before reloading, so repeated 1003 messages trigger only one
                // reload until something sets it back to true.
                if (activity.active)
                {
                    activity.active = false;
                    activity.reloadIndexData();
                }
                break;

            default:
                break;
        }

        // 交给activity继续处理message
        activity.showMessageToast(msg);
    }
}
