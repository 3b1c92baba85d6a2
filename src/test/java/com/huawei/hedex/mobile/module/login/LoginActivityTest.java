/*
 * Robolectric tests that sign in through the app's screens against the local HTTP server that
 * TrainingServer.ensureStarted() runs once per JVM. Replies come back on other threads, so every
 * check that depends on them goes through waitFor, which idles the main looper and polls. setUp
 * clears the LoginManager singleton before each test. restartWithAutoLoginLogsInWithoutTheScreen
 * calls setUp again partway through, so that only what is stored outlives the simulated restart.
 * Server state such as sessions and failure counts is shared by all tests in the JVM.
 */
package com.huawei.hedex.mobile.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.main.ui.TrainingMainActivity;
import com.huawei.hedex.mobile.module.R;
import com.huawei.hedex.mobile.module.login.session.CookieHelper;
import com.huawei.hedex.mobile.module.login.session.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stub.TrainingServer;

/**
 * Login against the sign-in stand-in: main screen login and logout, auto login at start, the
 * checks and the lock tips of the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest
{
    /**
     * Used to ask the server over HTTP whether a session token is still live.
     */
    private TrainingServer server;

    private Context app;

    @Before
    public void setUp() throws Exception
    {
        server = TrainingServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        // LoginManager is a process singleton: a new test is a new process.
        Field f = LoginManager.class.getDeclaredField("instance");
        // With the static "instance" field set to null, the next LoginManager.getInstance call
        // builds a fresh manager, as a new process would.
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception
    {
        // Waits at most 10 seconds. It idles the main looper before the first check and after each
        // 20 ms sleep, so callbacks posted by network threads get a chance to run. The final
        // assertTrue fails with "timed out" if the condition never held.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.call() && System.currentTimeMillis() < end)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    /**
     * Validation toasts appear at once, as emptyFieldsAndNoNetworkGiveTheirToasts asserts without
     * waiting; a sign-in result arrives later and must be waited for.
     */
    private static void submit(LoginActivity login, String account, String password)
    {
        ((EditText) login.findViewById(R.id.login_input_accounts)).setText(account);
        ((EditText) login.findViewById(R.id.login_input_password)).setText(password);
        login.findViewById(R.id.login_confirm).performClick();
    }

    /**
     * The caller reads shownToastCount before submitting. Waiting for the count to exceed it means
     * the returned text is this attempt's toast and not one left over from an earlier attempt.
     */
    private static String toastAfter(int count) throws Exception
    {
        waitFor(() -> ShadowToast.shownToastCount() > count);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id)
    {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Right menu "login" -> login screen -> back on the main screen with name and score. */
    private TrainingMainActivity loginFromMain(String account, String password) throws Exception
    {
        TrainingMainActivity main = Robolectric.buildActivity(TrainingMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.huawei.hedex.mobile.enterprise.training.R.id.right_menu_user_info_text).performClick();
        // Clicking the user text while signed out must start LoginActivity; that intent is reused
        // to build the login screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        submit(login, account, password);
        waitFor(login::isFinishing);
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("success", false));
        // Robolectric does not pass a result between separately built activities, so the login
        // screen's result code and intent are handed to the main screen by hand.
        shadowOf(main).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return main;
    }

    private void waitForUser(TrainingMainActivity main, String name, String score) throws Exception
    {
        int userScore = com.huawei.hedex.mobile.enterprise.training.R.id.right_menu_user_point;
        int userDesc = com.huawei.hedex.mobile.enterprise.training.R.id.right_menu_user_info_text;
        // The name and score load asynchronously after sign-in, so both views are polled until
        // they show the expected values.
        waitFor(() -> text(main, userScore).contains(score) && text(main, userDesc).contains(name));
    }

    @Test
    public void goodLoginShowsNameAndScoreOnMainScreen() throws Exception
    {
        TrainingMainActivity main = loginFromMain("Test", "Test1234");
        waitForUser(main, "Test User", "120");
        assertTrue(LoginManager.getInstance(app).hasPendingLogin());
        assertTrue(LoginManager.getInstance(app).getCookie().contains("logFlag=in"));
        // the keep-alive alarm (20 minutes) signs in again: a new session
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        // The next scheduled alarm must be more than 19 minutes away. Firing it has to produce a
        // different session cookie value while logFlag stays "in".
        assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() > 19 * 60 * 1000L);
        String token = CookieHelper.getCookieValue(LoginManager.getInstance(app).getCookie(), TrainingServer.SESSION_COOKIE);
        shadowOf(am).fireAlarm(alarm);
        waitFor(() -> !token.equals(CookieHelper.getCookieValue(LoginManager.getInstance(app).getCookie(), TrainingServer.SESSION_COOKIE)));
        assertTrue(LoginManager.getInstance(app).getCookie().contains("logFlag=in"));
    }

    @Test
    public void restartWithAutoLoginLogsInWithoutTheScreen() throws Exception
    {
        loginFromMain("test", "Test1234");
        // leaving the app marks the user logged out; a new process keeps only the stored record
        UserPrefs.setLoggedOut(app, true);
        setUp();
        TrainingMainActivity main = Robolectric.buildActivity(TrainingMainActivity.class).setup().get();
        waitFor(() -> LoginManager.getInstance(app).hasPendingLogin());
        assertTrue(LoginManager.getInstance(app).getCookie().contains("logFlag=in"));
        Intent next = shadowOf(main).getNextStartedActivity();
        // No started intent, an intent with no component, or one for another activity all count as
        // not opening the login screen.
        assertTrue(String.valueOf(next), next == null || next.getComponent() == null
                || !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        waitForUser(main, "Test User", "120");
    }

    @Test
    public void logoutShowsNotLoggedInAndEndsTheSession() throws Exception
    {
        TrainingMainActivity main = loginFromMain("alice", "Alice5678");
        waitForUser(main, "Alice Wang", "35");
        String token = CookieHelper.getCookieValue(LoginManager.getInstance(app).getCookie(), TrainingServer.SESSION_COOKIE);
        // The session token must be live before logout, so the later assertFalse shows that logout
        // ended it on the server.
        assertTrue(server.isSessionLive(token));
        main.findViewById(com.huawei.hedex.mobile.enterprise.training.R.id.right_menu_logout).performClick();
        // Logout asks for confirmation first; pressing the dialog's sure button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.sure_button).performClick();
        String notLoggedIn = main.getString(com.huawei.hedex.mobile.enterprise.training.R.string.user_not_login);
        int userDesc = com.huawei.hedex.mobile.enterprise.training.R.id.right_menu_user_info_text;
        waitFor(() -> text(main, userDesc).contains(notLoggedIn));
        assertFalse(server.isSessionLive(token));
        assertFalse(LoginManager.getInstance(app).hasPendingLogin());
    }

    @Test
    public void emptyFieldsAndNoNetworkGiveTheirToasts()
    {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An account of only spaces is rejected as empty, so the account is trimmed before the
        // check.
        submit(login, "  ", "x");
        assertEquals(login.getString(R.string.accounts_username_empty), ShadowToast.getTextOfLatestToast());
        submit(login, "test", "");
        assertEquals(login.getString(R.string.accounts_password_empty), ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the login is refused with network_error, and the screen stays
        // open.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(login, "test", "Test1234");
        assertEquals(login.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordFailsAndTheFifthFailureLocks() throws Exception
    {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The server keeps failure counts per uid for the whole JVM, so a name unique to this run
        // starts its count at zero.
        String account = "locked" + System.nanoTime();
        // Four failures each give accounts_login_fail, the fifth gives accounts_lock_tips and the
        // sixth gives accounts_lock_again_tips. No attempt signs the user in or closes the screen.
        for (int i = 1; i <= 4; i++)
        {
            int shown = ShadowToast.shownToastCount();
            submit(login, account, "wrong");
            assertEquals(login.getString(R.string.accounts_login_fail), toastAfter(shown));
            // the failure clears the password field
            assertEquals("", ((EditText) login.findViewById(R.id.login_input_password)).getText().toString());
        }
        int shown = ShadowToast.shownToastCount();
        submit(login, account, "wrong");
        assertEquals(login.getString(R.string.accounts_lock_tips), toastAfter(shown));
        shown = ShadowToast.shownToastCount();
        submit(login, account, "wrong");
        assertEquals(login.getString(R.string.accounts_lock_again_tips), toastAfter(shown));
        assertFalse(UserPrefs.isLoggedIn(app));
        assertFalse(login.isFinishing());
    }

    @Test
    public void checkBoxesAreKeptAndLinksOpenThePortalPages() throws Exception
    {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "test", "Test1234");
        waitFor(login::isFinishing);
        // A new login screen after a successful sign-in must show the saved account and password,
        // with both boxes checked.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // remembered: account and password filled, both boxes kept
        assertEquals("test", text(again, R.id.login_input_accounts));
        assertEquals("Test1234", text(again, R.id.login_input_password));
        assertTrue(again.autoLoginBox.isChecked() && again.savePasswordBox.isChecked());
        // unchecking "remember password" unchecks auto login
        again.savePasswordBox.setChecked(false);
        assertFalse(again.autoLoginBox.isChecked());
        // another account clears the password field
        ((EditText) again.findViewById(R.id.login_input_accounts)).setText("alice");
        assertEquals("", text(again, R.id.login_input_password));

        // The forget-password link starts an activity whose data is the server's modifyInfo.do
        // URL.
        again.findViewById(R.id.login_forget_password).performClick();
        String url = shadowOf(again).getNextStartedActivity().getDataString();
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/portal/modifyInfo.do"));
        // The title bar's right button asks for confirmation before opening register.do. The final
        // assertNull shows that no further activity was started.
        again.findViewById(CommonTitleBar.rightBtnId).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.sure_button).performClick();
        url = shadowOf(again).getNextStartedActivity().getDataString();
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/accounts/register.do"));
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
