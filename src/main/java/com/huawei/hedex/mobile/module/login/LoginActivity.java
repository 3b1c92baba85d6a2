/*
 * Login screen that restores the last stored user record, lets the user edit the account, the
 * password and two option boxes, and starts a login through LoginManager. doLogin builds the
 * LoginInfo and passes loginListener. Login outcomes reach LoginHandler as messages, which then
 * shows toasts, clears the password or calls finishWithSuccess. The separate listener and handler
 * classes read and write this activity's package-private fields directly.
 */
package com.huawei.hedex.mobile.module.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.base.BaseActivity;
import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.GsonUtils;
import com.huawei.hedex.mobile.common.utility.StringUtils;
import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.LoadingDialog;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.module.R;
import com.huawei.hedex.mobile.module.login.session.UserPrefs;

public class LoginActivity extends BaseActivity
{

    static final String TAG = LoginActivity.class.getSimpleName();

    private CommonTitleBar titleBar;

    CheckBox savePasswordBox;

    CheckBox autoLoginBox;

    private TextView forgetPasswordView;

    private Button confirmButton;

    private EditText accountInput;

    EditText passwordInput;

    private LoginInfo loginInfo;

    LoadingDialog loadingDialog;

    LoginConfig settings;

    LoginManager loginManager;

    /**
     * Built during field initialisation, before onCreate, and each one holds this activity.
     * LoginResultListener also uses the activity as the Context for LoginManager.getInstance.
     */
    TitleBarCallback titleBarListener = new TitleBarListener(LoginActivity.this);

    CompoundButton.OnCheckedChangeListener checkedListener = new AutoLoginCheckListener(LoginActivity.this);

    View.OnClickListener clickListener = new LoginClickListener(LoginActivity.this);

    LoginListener loginListener = new LoginResultListener(LoginActivity.this, this);

    /**
     * Created on the thread that constructs the activity, so handleMessage runs on that thread's
     * Looper. Login callbacks post here instead of touching views themselves.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new LoginHandler(LoginActivity.this);

    private void initViews()
    {
        loadingDialog = new LoadingDialog(this);
        titleBar = (CommonTitleBar) findViewById(R.id.titleBar);
        savePasswordBox = (CheckBox) findViewById(R.id.login_save_password);
        autoLoginBox = (CheckBox) findViewById(R.id.login_automatic_login);

        forgetPasswordView = (TextView) findViewById(R.id.login_forget_password);
        confirmButton = (Button) findViewById(R.id.login_confirm);

        accountInput = (EditText) findViewById(R.id.login_input_accounts);
        passwordInput = (EditText) findViewById(R.id.login_input_password);
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        // Attached before restoreSettings runs, so the setChecked calls made while restoring also
        // go through AutoLoginCheckListener.
        autoLoginBox.setOnCheckedChangeListener(checkedListener);
        savePasswordBox.setOnCheckedChangeListener(checkedListener);
        accountInput.addTextChangedListener(new AccountTextWatcher(LoginActivity.this));

        // Left padding of 25 dp converted to pixels with rounding: for density 1.5, (int)(37.5 +
        // 0.5) = 38 px.
        if (Build.VERSION.SDK_INT < 17)
        {
            float density = this.getResources().getDisplayMetrics().density;
            int defPadding = (int) (25 * density + 0.5f);
            savePasswordBox.setPadding(defPadding, 0, 0, 0);
            autoLoginBox.setPadding(defPadding, 0, 0, 0);
        }
    }

    /**
     * Shows the stored password only while the typed account matches the stored plain account,
     * ignoring case. For example, typing "Alice" against a stored "alice" restores the password.
     * Other text, empty text or no record empties the field. A null stored password leaves the
     * field unchanged.
     */
    final void updatePasswordField()
    {
        String account = accountInput.getText().toString();
        if (TextUtils.isEmpty(account))
        {
            passwordInput.setText("");
            return;
        }

        String accountText = "";
        if (loginInfo != null)
        {
            accountText = loginInfo.getPlainAccount();
        }

        if (loginInfo == null || !StringUtils.isNotEmpty(accountText) || !account.equalsIgnoreCase(accountText))
        {
            passwordInput.setText("");
            return;
        }

        String password = loginInfo.getPlainPassword();
        if (password != null)
        {
            passwordInput.setText(password);
        }
    }

    private void bindListeners()
    {
        titleBar.setOnBtnClickListener(titleBarListener);
        confirmButton.setOnClickListener(clickListener);
        forgetPasswordView.setOnClickListener(clickListener);
    }

    /**
     * Also loads the config that the forget-password and registration links read later. A record
     * missing its account or password, such as a fresh LoginInfo, turns both boxes on. Otherwise
     * the form follows the stored values.
     */
    private void restoreSettings()
    {
        settings = loginManager.getConfig();
        if (!loginInfo.isValid())
        {
            savePasswordBox.setChecked(true);
            autoLoginBox.setChecked(true);
        }
        else
        {
            boolean rememberPwd = loginInfo.isRememberPassword();
            if (rememberPwd && loginInfo.isValid())
            {
                passwordInput.setText(loginInfo.getPlainPassword());
                accountInput.setText(loginInfo.getPlainAccount());
            }

            autoLoginBox.setChecked(loginInfo.isAutoLogin());
            savePasswordBox.setChecked(loginInfo.isRememberPassword());
        }
    }

    /**
     * An account or password made only of whitespace counts as blank. On any failed check a toast
     * is shown and nothing is changed.
     */
    final void doLogin()
    {
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        Boolean autoLoginInd = autoLoginBox.isChecked();
        Boolean rememberPasswordInd = savePasswordBox.isChecked();

        if (account == null || account.trim().equals(""))
        {
            ToastUtils.showToast(LoginActivity.this, R.string.accounts_username_empty);
            return;
        }

        if (password == null || password.trim().equals(""))
        {
            ToastUtils.showToast(LoginActivity.this, R.string.accounts_password_empty);
            return;
        }

        if (!DeviceUtils.isNetworkAvailable(this))
        {
            ToastUtils.showToast(LoginActivity.this, R.string.network_error);
            return;
        }

        String encodeAccount = LoginManager.encrypt(account);
        // If the typed account, after LoginManager.encrypt, differs from the loaded one, that
        // user's stored record replaces loginInfo. If nothing is stored for that user, the
        // previous object is reused and overwritten below. A null parse result yields a fresh
        // LoginInfo.
        if (loginInfo != null && loginInfo.getAccount() != null)
        {
            if (!loginInfo.getAccount().equals(encodeAccount))
            {
                String userKey = LoginManager.buildUserKey(encodeAccount);

                String userData = UserPrefs.getUserInfo(this, userKey);
                String userInfoEx = loginManager.encryptUserInfo(userKey, userData);
                if (StringUtils.isNotBlank(userInfoEx))
                {
                    loginInfo = GsonUtils.fromJson(userInfoEx, LoginInfo.class);
                    if (loginInfo != null)
                    {
                        loginInfo.setPassword(password, true);
                    }
                }
            }
        }

        if (loginInfo == null)
        {
            loginInfo = new LoginInfo();
        }

        loginInfo.setAccount(encodeAccount);
        loginInfo.setPassword(password, true);
        loginInfo.setAutoLogin(autoLoginInd);
        loginInfo.setRememberPassword(rememberPasswordInd);
        loginInfo.setStatus(1);
        loginInfo.setTimestamp(System.currentTimeMillis());
        // Stays up until LoginHandler dismisses it, which LoginHandler does on every message.
        loadingDialog.show();

        loginManager.login(loginInfo, loginListener, loginManager.getListener());
    }

    /**
     * The title bar's back button also returns RESULT_OK, but with success false, so callers must
     * read the extra.
     */
    final void finishWithSuccess()
    {
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getPageTitle()
    {
        return "myspace";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        // Reset only when the scale is more than 0.1 away from 1: 1.3 becomes 1, while 1.05 is
        // kept.
        if (Math.abs(conf.fontScale - 1) > 0.1)
        {
            conf.fontScale = 1;
        }
        DisplayMetrics dm = res.getDisplayMetrics();
        res.updateConfiguration(conf, dm);

        loginManager = LoginManager.getInstance(this);

        // Passed through loginManager.encryptUserInfo with no user key and parsed as JSON. A blank
        // or null result falls back to an empty LoginInfo, so loginInfo is non-null from here on.
        String userInfo = UserPrefs.getCurrentUser(this);
        String userInfoEx = loginManager.encryptUserInfo(null, userInfo);
        if (StringUtils.isNotBlank(userInfoEx))
        {
            loginInfo = GsonUtils.fromJson(userInfoEx, LoginInfo.class);
        }

        if (loginInfo == null)
        {
            loginInfo = new LoginInfo();
        }

        // Views must exist before initViews runs. bindListeners comes after restoreSettings so
        // that click handlers only run once settings is assigned.
        setContentView(R.layout.activity_login);

        initViews();

        restoreSettings();
        bindListeners();
    }

}
