/*
 * Turns numeric result codes posted by LoginResultListener into UI actions on LoginActivity,
 * running on the thread whose Looper it was created on. Every message first dismisses the loading
 * dialog, including unknown codes.
 */
package com.huawei.hedex.mobile.module.login;

import android.os.Handler;
import android.os.Message;

import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.module.R;

class LoginHandler extends Handler
{
    final LoginActivity activity;

    LoginHandler(LoginActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        activity.loadingDialog.dismiss();
        switch (msg.what)
        {
        // Code 0 finishes with success. Codes 2 and 6 both show the generic failure toast, 3 and 4
        // show the lock messages, and 5 shows the network error.
        case 0:
        {
            activity.finishWithSuccess();
            break;
        }
        case 2:
        {
            ToastUtils.showToast(activity, R.string.accounts_login_fail);
            break;
        }
        case 3:
        {
            ToastUtils.showToast(activity, R.string.accounts_lock_tips);
            break;
        }
        case 4:
        {
            ToastUtils.showToast(activity, R.string.accounts_lock_again_tips);
            break;
        }
        case 5:
        {
            ToastUtils.showToast(activity, R.string.network_error);
            break;
        }
        case 6:
        {
            ToastUtils.showToast(activity, R.string.accounts_login_fail);
            break;
        }
        case 7:
        {
            // A failed login sends 7 followed by a toast code, so the password is cleared and a
            // message is shown.
            activity.loadingDialog.dismiss();
            activity.passwordInput.setText("");// 清空密码框
            break;
        }
        default:
            break;
        }

    }
}
