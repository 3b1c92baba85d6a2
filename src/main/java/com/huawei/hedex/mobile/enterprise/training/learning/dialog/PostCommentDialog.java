/*
 * Shows a full-width dialog anchored to the bottom of the screen, where the user types a comment
 * of up to 300 characters and picks a star rating for a course node. Clicks go through
 * PostCommentClickListener, which calls validateInput and, only when that passes, submitComment.
 * submitComment hides the keyboard and builds a parameter map. It records the map as the pending
 * action on CourseDetailActivity, hands it to the FeedbackPresenter, and then closes the dialog.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.common.view.CommonRatingBar;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.learning.course.FeedbackPresenter;
import com.huawei.hedex.mobile.enterprise.training.learning.ui.CourseDetailActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class PostCommentDialog extends Dialog {
    private Button cancelButton;
    private EditText commentEdit;
    TextView wordCountView;
    private CommonRatingBar ratingBar;
    private Button submitButton;
    private String nodeId;
    private FeedbackPresenter commentApi;
    
    /**
     * Field initializers run before any constructor body, so this listener and textWatcher already
     * exist when onCreate binds them.
     */
    View.OnClickListener clickListener = new PostCommentClickListener(this);
    /**
     * Set only by the three-argument constructor; submitComment reads it to get the input method
     * service, so the dialog must be built with that constructor.
     */
    private Context context;
    
    public PostCommentDialog(Context context) {
        // dialog theme
        this(context, R.style.dialogStyle);
    }

    public PostCommentDialog(Context context, int theme) {
        super(context, theme);
    }

    public PostCommentDialog(Context context, FeedbackPresenter api,String _nodeId) {
        this(context, R.style.dialogStyle);
        this.nodeId = _nodeId;
        this.context = context;
        commentApi = api;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        
        setCanceledOnTouchOutside(true);
        
        
        initViews();
    }

    private void initViews(){
        cancelButton = (Button) findViewById(R.id.btn_feedback_cancle);
        submitButton = (Button) findViewById(R.id.btn_feedback_submit);
        ratingBar = (CommonRatingBar) findViewById(R.id.rb_feedback_score);
        wordCountView = (TextView) findViewById(R.id.tv_feedback_text);
        commentEdit = (EditText) findViewById(R.id.et_feedback_content);
        
        // Caps typed input at 300 characters, the same number the counter text starts at below.
        commentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(300) });
        wordCountView.setText("300");
        
        bindListeners();
    }
    
    private void bindListeners(){
        cancelButton.setOnClickListener(clickListener);
        commentEdit.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(clickListener);
    }
        
    TextWatcher textWatcher = new PostCommentTextWatcher(this);
    
    final boolean validateInput(){
        boolean isValidated = false;
        String comment = commentEdit.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as empty; the rating is
        // checked only when text is present, so each press shows at most one toast.
        if(TextUtils.isEmpty(comment)){
            // empty comment text
            ToastUtils.showToast(getContext(), R.string.feedback_check_text);
        }else if(ratingBar.getRating() <= 0){
            // no rating given
            ToastUtils.showToast(getContext(), R.string.feedback_check_ratingbar);
        }else{
            isValidated = true;
        }
        return isValidated;
    }
    
    final void submitComment(){
    	InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        try {
        	HashMap<String, Object> params = new HashMap<String, Object>();
        	params.put("nodeid", nodeId);
	        // The float rating is truncated to an int, so a rating of 3.5 is sent as 3;
	        // validateInput has already ensured the rating is above 0.
	        params.put("score", (int) ratingBar.getRating());
	        // URLEncoder form-encodes the trimmed text as UTF-8, turning a space into +, and the
	        // result then goes through HtmlUtils before it is stored under content.
	        params.put("content",
	        		HtmlUtils.replacePlusWithPercent20(URLEncoder.encode(commentEdit.getText().toString().trim(),
	                    "UTF-8")));
	        // pending action 1: post comment
	        CourseDetailActivity.setPendingAction(1);
    		// The map is stored on CourseDetailActivity together with action 1 before the
    		// presenter is called, so both are in place when the post is made.
    		CourseDetailActivity.setPendingParams(params);
    		commentApi.postFeedback(params);
            // cancel, unlike the dismiss used by the cancel button, also fires any cancel listener
            // set on the dialog before it dismisses.
            cancel();
        } catch (UnsupportedEncodingException e) {
            cancel();
            ToastUtils.showToast(getContext(), R.string.comment_submit_feedback_fail);
        }
    }
}
