/*
 * Shows a full-width dialog anchored to the bottom of the screen for replying to an existing
 * comment, with the commenter's name and a remaining-characters counter. The three-argument
 * constructor supplies the context, the FeedbackReplyPresenter and the CommentEntity that
 * initViews and submitReply read, so it is the one to use. ReplyCommentClickListener calls
 * validateInput and then submitReply. updateWordCount refreshes the counter from a length, and
 * ReplyCommentHandler calls it for messages whose what is 0.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.utility.HtmlUtils;
import com.huawei.hedex.mobile.common.utility.LocaleHelper;
import com.huawei.hedex.mobile.common.utility.StringUtils;
import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.learning.course.FeedbackReplyPresenter;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CommentEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.ui.CourseDetailActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class ReplyCommentDialog extends Dialog {
    private CommentEntity comment;

    private Button cancelButton;

    private Button submitButton;

    private EditText contentEdit;

    private TextView userNameView;

    private TextView wordCountView;
    
    private FeedbackReplyPresenter replyApi;
    
    private Context context;
    
    /**
     * Caps the reply length through the input filter and is the base the counter counts down from.
     */
    private static final int MAX_COMMENT_LENGTH = 300;

    /**
     * Created at construction; it calls updateWordCount when it receives a message with what 0 and
     * arg1 holding the current length.
     */
    Handler handler = new ReplyCommentHandler(this);

    View.OnClickListener clickListener = new ReplyCommentClickListener(this);

    public ReplyCommentDialog(Context context) {
        // dialog theme
        this(context, R.style.dialogStyle);
    }

    public ReplyCommentDialog(Context context, int theme) {
        super(context, theme);

    }

    public ReplyCommentDialog(Context context,FeedbackReplyPresenter api, CommentEntity comment) {
        this(context, R.style.dialogStyle);
        this.context = context;
        this.comment = comment;
        replyApi = api;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reply_comment);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);

        initViews();
    }

    private void initViews() {
        cancelButton = (Button) findViewById(R.id.btn_feedback_cancle);
        submitButton = (Button) findViewById(R.id.btn_feedback_submit);
        userNameView = (TextView) findViewById(R.id.tv_feedback_name);
        // The app's configured language wins; the device locale language is used only when that
        // setting is empty.
        String language = AppConfig.getDefaultLanguage(context);
        if(StringUtils.isEmpty(language)){
            language = LocaleHelper.getLocaleLanguage(context);
        }
        // Only the exact code "zh" picks the Chinese name; any other language, such as "en", shows
        // the English name.
        String name = "zh".equals(language) ? comment.getUserZhName() : comment.getUserEnName();
        userNameView.setText(" " + name);
        wordCountView = (TextView) findViewById(R.id.tv_feedback_text);
        // format string for the remaining word count
        wordCountView.setText(String.format(context.getResources().getString(R.string.app_feedback_input_more), MAX_COMMENT_LENGTH));
        contentEdit = (EditText) findViewById(R.id.et_feedback_content);

        contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_COMMENT_LENGTH) });

        bindListeners();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        contentEdit.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new ReplyCommentTextWatcher(this);

    /**
     * Only the trimmed reply text is checked, so whitespace-only input is rejected with a toast;
     * no rating is asked for because the reply reuses the original comment's score.
     */
    final boolean validateInput() {
        boolean isValidated = true;
        String comment = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            // empty reply text
            ToastUtils.showToast(getContext(), R.string.feedback_check_text);
            isValidated = false;
        }
        return isValidated;
    }

    final void submitReply() {
    	InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        try {
        	HashMap<String, Object> params = new HashMap<String, Object>();
    		// nodeid, score and feedbackid all come from the comment being replied to, not from
    		// user input.
    		params.put("nodeid", comment.getNodeId());
            params.put("score", comment.getScore());
            params.put("feedbackid", comment.getFeedbackId());
            // Unlike the comment dialog, the trimmed text is first converted by HtmlUtils.toHtml
            // and only then URL-encoded as UTF-8.
            params.put("content", URLEncoder.encode(HtmlUtils.toHtml(contentEdit.getText()
                    .toString().trim()), "UTF-8"));
            
            // pending action 2: post reply
            CourseDetailActivity.setPendingAction(2);
    		// Action 2 and its params are stored on CourseDetailActivity before the presenter is
    		// called.
    		CourseDetailActivity.setPendingParams(params);
    		replyApi.postFeedbackReply(params);
            cancel();
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure nothing is posted: the dialog closes and a failure toast is
            // shown.
            cancel();
            ToastUtils.showToast(getContext(), R.string.comment_submit_feedback_fail);
        }
    }

    /**
     * Shows how many characters remain out of MAX_COMMENT_LENGTH; for example, a length of 120
     * gives 300 - 120 = 180 in the formatted string.
     */
    protected void updateWordCount(int length) {
        wordCountView.setText(String.format(context.getResources().getString(R.string.app_feedback_input_more),
                MAX_COMMENT_LENGTH - length));
    }
}
