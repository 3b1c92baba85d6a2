/*
 * Exercises FeedbackActivity: the remaining-character line, the toast each invalid field raises,
 * and a valid submit that TrainingServer records. submit() fills the three fields, clears earlier
 * toasts, presses the title bar's right button and returns the latest toast text, so each
 * validation case reads only its own message. The success case polls with
 * SettingActivityTest.waitFor because the success toast does not appear within the click itself.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.usercenter.ui.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.TrainingServer;

/**
 * App feedback: the character count, the checks of each field, and a submit that reaches the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest
{
    private FeedbackActivity activity;

    private String submit(String content, String phone, String email)
    {
        ((EditText)activity.findViewById(R.id.et_feedback)).setText(content);
        ((EditText)activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText)activity.findViewById(R.id.et_email)).setText(email);
        // Resetting first means a null result shows that this click raised no toast, rather than
        // returning a toast left over from an earlier call.
        ShadowToast.reset();
        activity.findViewById(CommonTitleBar.rightBtnId).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void submitsAValidFeedback() throws Exception
    {
        TrainingServer server = TrainingServer.ensureStarted();
        // The count is taken before sending, so the checks below still hold when earlier tests
        // have already posted feedback to the shared server.
        int before = server.appFeedbacks().size();
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText)activity.findViewById(R.id.et_feedback)).setText("Great courses");
        // Idling the main looper lets any posted update of the counter run before it is read.
        // After the 13 characters of "Great courses", the counter must show 287.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.app_feedback_input_more, 287),
            ((TextView)activity.findViewById(R.id.tv_input_more)).getText().toString());

        submit("Great courses", "13800000000", "");
        final String success = activity.getString(R.string.comment_submit_feedback_success);
        SettingActivityTest.waitFor(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                return success.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A successful send closes the screen and adds exactly one record. Index before is that
        // new record, because the list held before entries until now, and its phone field must
        // equal the entered number.
        assertTrue(activity.isFinishing());
        assertEquals(before + 1, server.appFeedbacks().size());
        assertEquals("13800000000", server.appFeedbacks().get(before).get("phone").getAsString());
    }

    @Test
    public void checksEachFieldBeforeSending()
    {
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The fields are checked in this order. Blank content comes first, then a missing phone
        // and email, then a phone containing a letter, then an email with no @, and last an email
        // with non-ASCII characters before the @. None of these cases may close the screen.
        assertEquals(activity.getString(R.string.app_feedback_reply_hint), submit("  ", "123", ""));
        assertEquals(activity.getString(R.string.app_feedback_tip_email_alert), submit("text", "", ""));
        assertEquals(activity.getString(R.string.app_feedback_contact_error), submit("text", "12a3", ""));
        assertEquals(activity.getString(R.string.app_feedback_mail_error), submit("text", "", "mail.example.com"));
        assertEquals(activity.getString(R.string.app_feedback_mail_error), submit("text", "", "用户@example.com"));
        assertFalse(activity.isFinishing());
    }
}
