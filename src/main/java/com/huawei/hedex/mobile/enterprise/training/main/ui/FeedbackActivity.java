/*
 * Feedback form: onCreate inflates the layout and initViews finds the fields, pre-fills phone and
 * e-mail from stored user info when logged in, caps the text at 300 characters and binds
 * listeners. Each edit goes through FeedbackTextWatcher, which posts the new length to
 * FeedbackHandler, which calls updateCountText. The title bar's right button reaches
 * submitFeedback, which validates the fields and hands the parameters to FeedbackPresenter; the
 * outcome comes back through showError or showSuccess from the UserView interface.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.utility.HtmlUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;
import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.common.core.ModuleType;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingBaseActivity;
import com.huawei.hedex.mobile.enterprise.training.main.index.FeedbackPresenter;
import com.huawei.hedex.mobile.enterprise.training.main.view.UserView;
import com.huawei.hedex.mobile.module.login.session.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends TrainingBaseActivity implements UserView
{
    /**
     * LOG TAG
     */
    static final String TAG = FeedbackActivity.class.getSimpleName();

    // 更新文本输入计数的消息
    static final int WHAT_UPDATE_COMMENT_COUNT = 0;

    // 反馈内容最大长度
    private static final int MAX_LENGTH = 300;

    private CommonTitleBar titleBar;
    
    // Handler对象
    Handler handler = new FeedbackHandler(this);
    
    // TitleBar点击事件监听
    TitleBarCallback titleBarListener = new FeedbackClickListener(this);

    // 定义监听接口对象
    TextWatcher textWatcher = new FeedbackTextWatcher(this);

    // 反馈Presenter
    private FeedbackPresenter feedbackPresenter;
    
    // 反馈内容：
    private EditText contentEdit;

    // 如果确实没有提供任何联系方式，则提醒用户:请留下您的联系方式，以便我们及时与您联系！
    private EditText emailEdit;
    /**
     * Phone may hold only digits, and submitFeedback needs at least one of phone or e-mail filled.
     */
    private EditText phoneEdit;

    // 字数限制
    private TextView countText;

    /**
    * 判断是否为数字
    */
    public static boolean isNumeric(String str) {
       // The pattern accepts zero or more digits, so an empty string also counts as numeric;
       // submitFeedback checks for empty before calling this. Any non-digit is rejected, e.g.
       // "12a" fails.
       Pattern pattern = Pattern.compile("[0-9]*");
       return pattern.matcher(str).matches();   
    }  

    /**
     * <pre>
     * 更改显示的文本
     * 
     * @param count 文本长度
     * </pre>
     */
    final void updateCountText(int count)
    {
        // Shows how many characters are left: with 120 typed, 300 - 120 = 180 is formatted into
        // the string resource.
        countText.setText(String.format(getString(R.string.app_feedback_input_more), MAX_LENGTH - count));
    }

    /**
     * <pre>
     * 初始化View控件
     * </pre>
     */
    private void initViews()
    {
        titleBar = (CommonTitleBar)findViewById(R.id.header_title_bar);
        contentEdit = (EditText)findViewById(R.id.et_feedback);
        emailEdit = (EditText)findViewById(R.id.et_email);
        phoneEdit = (EditText)findViewById(R.id.et_phone);
        countText = (TextView)findViewById(R.id.tv_input_more);
        if (AppConfig.isLogin(this)){
            String userInfo = UserPrefs.getUserInfo(this);
            try{
                JSONObject jsonData = new JSONObject(userInfo);
                // getString throws if "tel" or "email" is absent, and both setText calls come
                // after both reads, so a missing key leaves both fields empty and only logs an
                // error.
                String phoneNumbers = jsonData.getString("tel").trim();
                String emailStr = jsonData.getString("email").trim();
                phoneEdit.setText(phoneNumbers);
                emailEdit.setText(emailStr);
            }catch (JSONException e){
                Logger.error(TAG, "解析用户信息错误");
            }

        }
        feedbackPresenter = new FeedbackPresenter(this);
        // The length filter keeps the content at most MAX_LENGTH characters, so typing cannot push
        // the remaining count below zero.
        contentEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_LENGTH)});
        // 计算输入文本字数
        Message message = handler.obtainMessage(WHAT_UPDATE_COMMENT_COUNT);
        message.arg1 = 0;
        handler.sendMessage(message);
        bindListeners();
    }

    /**
     * <pre>
     * 绑定事件
     * </pre>
     */
    private void bindListeners()
    {
        titleBar.setOnBtnClickListener(titleBarListener);
        contentEdit.addTextChangedListener(textWatcher);
    }

    /**
     * <pre>
     * 提交数据
     * </pre>
     */
    final void submitFeedback()
    {
        // 如果反馈内容为空，则提醒用户：请完善反馈内容！
        String content = contentEdit.getText().toString().trim();
        // Checks run in order and the first failure shows a toast and returns: empty content,
        // blank content, no contact at all, non-digit phone, then malformed e-mail.
        if (StringUtils.isEmpty(content))
        {
            ToastUtils.show(this, getResources().getString(R.string.app_feedback_reply_hint));
            return;
        }

        // 如果反馈内容全部是空格，则提醒用户：请完善反馈内容！
        boolean whetherNull = StringUtils.isBlank(content);
        if (whetherNull)
        {
            ToastUtils.show(this, getResources().getString(R.string.app_feedback_reply_hint));
            return;
        }

        String phone = phoneEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        if (StringUtils.isEmpty(phone) && StringUtils.isEmpty(email))
        {
            // 如果手机和邮箱都为空,则提醒用户：请留下您的联系方式，以便我们及时与您联系！
            ToastUtils.show(this, getResources().getString(R.string.app_feedback_tip_email_alert));
            return;
        }
        if (!StringUtils.isEmpty(phone) && !isNumeric(phone))
        {
            ToastUtils.show(this, R.string.app_feedback_contact_error);
            return;
        }

        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(email);
        if (!StringUtils.isEmpty(email)
            && (StringUtils.isEmpty(email) || !email.contains("@") || m.find()))
        {
            ToastUtils.show(this, R.string.app_feedback_mail_error);
            return;
        }
        
        // 构建参数集合
        HashMap<String, Object> params = new HashMap<String, Object>();
        try
        {
            // Only the content is converted to HTML and then URL-encoded as UTF-8; phone and
            // e-mail go into the map as typed, after trimming.
            String encodedContent = URLEncoder.encode(HtmlUtils.toHtml(content), "UTF-8");
            params.put("appcontent", encodedContent);
            params.put("phone", phone);
            params.put("mailFrom", email);
            // 提交数据
            feedbackPresenter.submitFeedback(params);
        }catch (UnsupportedEncodingException e){
            // The checked exception must still be handled; it is reported as a failed submit and
            // nothing is sent.
            ToastUtils.show(this, R.string.comment_submit_feedback_fail);
        }
    }

    /**
     * <pre>
     * 获取当前页面标题
     * 
     * @return String
     * </pre>
     */
    @Override
    public String getPageTitle()
    {
        return ModuleType.feedback.getPath();
    }

    /**
     * <pre>
     * 请求异常
     * 
     * @param errorCode
     * @param errorMessage
     * </pre>
     */
    @Override
    public void showError(int errorCode, String errorMessage)
    {
        // Hides the loading dialog, then maps the code: 201 to the not-logged-in text, 10006 to
        // the network-error text, and 105 or any other code to the generic submit-failure text.
        loadingDialog.cancel();
        String message = null;
        switch (errorCode)
        {
            case 105:
                message = getResources().getString(R.string.comment_submit_feedback_fail);
                break;
            case 201:
                message = getResources().getString(R.string.user_not_login);
                break;
            case 10006:
                message = getResources().getString(R.string.network_error);
                break;
            default:
                message = getResources().getString(R.string.comment_submit_feedback_fail);
                break;
        }
        ToastUtils.showLong(this, message);
    }

    /**
     * <pre>
     * 刷新操作
     * </pre>
     */
    @Override
    public void onRefresh()
    {
        // 重新调用接口开关
        refreshData();
    }

    /**
     * <pre>
     * 重新登录
     * 
     * @param errorCode
     * @param errorMessage
     * </pre>
     */
    @Override
    public void showSuccess(int errorCode, String errorMessage)
    {
        // FeedbackCallback reports a successful submit here (code 0): tells the user and closes the
        // page.
        loadingDialog.cancel();
        ToastUtils.showLong(this, getResources().getString(R.string.comment_submit_feedback_success));
        // The long toast stays visible after finish(), so the user still sees it once the page
        // closes.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setContentView must precede initViews, which looks every view up by id.
        setContentView(R.layout.activity_feedback);
        initViews();
    }
}
