/*
 * Exercises the settings area: the language switch and its effect on a running main screen, the
 * update check through APK download to install intent, the no-update toast, the protocol page, and
 * the download-complete receiver given an id with no download behind it. Background work is
 * awaited through a polling waitFor that idles the main looper between checks. The default
 * uncaught-exception handler is saved in setUp and restored in tearDown, so a handler set during a
 * test does not stay for later tests in the JVM. Language tests rebuild activities from the
 * intents the app starts, following one process across restarts.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.utility.BitmapCache;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerManager;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.main.ui.TrainingMainActivity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.update.UpdateApkDownloadCompleteReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import stub.TrainingServer;

/**
 * Settings: the language switch, the update check with the package download, the protocol page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest
{
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void setUp()
    {
        // the main screen installs its crash handler for the whole JVM
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        TrainingServer.ensureStarted();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is reported mounted with 1 << 20 free and available blocks, so free-space checks
        // before the APK download see room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
    }

    @After
    public void tearDown()
    {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    /**
     * Public and static; up to 300 rounds of 50 ms, about 15 seconds, with no final idle after
     * success, and "timed out" as the failure message.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception
    {
        for (int i = 0; i < 300 && !done.call(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    @Test
    public void switchesTheLanguageAndTellsTheApp()
    {
        LanguageSettingActivity activity = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        activity.findViewById(R.id.ll_english).performClick();
        // Choosing English stores "en", and the activity's resources now resolve to English
        // strings; the screen finishes itself afterwards.
        assertEquals("en", AppConfig.getDefaultLanguage(activity));
        assertEquals("Settings", activity.getString(R.string.setting));
        assertTrue(activity.isFinishing());
        boolean told = false;
        // Every broadcast the application sent is scanned for the language-switch action.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
        {
            told |= "com.huawei.hedex.mobile.enterprise.training.language.switch".equals(sent.getAction());
        }
        assertTrue(told);

        activity = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        activity.findViewById(R.id.ll_chinese).performClick();
        assertEquals("zh", AppConfig.getDefaultLanguage(activity));
        assertEquals("设置", activity.getString(R.string.setting));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A settings screen created after the switch shows the current choice.
        assertEquals("中文", ((TextView)settings.findViewById(R.id.tv_choose_language)).getText().toString());
    }

    private static TrainingMainActivity switchFrom(TrainingMainActivity main, int option)
    {
        // Clicking an option on a new language screen sends the switch broadcast; idling delivers
        // it to main, which must finish and start itself again.
        Robolectric.buildActivity(LanguageSettingActivity.class).setup().get().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        // The restart intent carries IS_SWITCH true, and building from it gives the new main
        // screen, returned so the caller keeps the live instance.
        assertTrue(restart.getBooleanExtra("IS_SWITCH", false));
        return Robolectric.buildActivity(TrainingMainActivity.class, restart).setup().get();
    }

    /** The main screen holds the stand-in's index in its language: 3 banners, 6 course tiles, 3 news. */
    private static void waitForIndex(final String lastCourse, final String firstNews) throws Exception
    {
        // the main screen asks the stand-in a second after its start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The lists are static fields of TrainingMainActivity, so the checks on the sixth course
        // name and the first news title reject content left from the previous language.
        waitFor(() -> TrainingMainActivity.bannerList.size() == 3 && TrainingMainActivity.courseList.size() == 6
            && lastCourse.equals(TrainingMainActivity.courseList.get(5).getName())
            && firstNews.equals(TrainingMainActivity.newsList.get(0).getTitle()));
    }

    @Test
    public void theMainScreenRestartsInTheChosenLanguage() throws Exception
    {
        // ServerManager reads the language through the first context it got, in this JVM an
        // earlier test's application: this test's application takes its place, as in one process.
        ReflectionHelpers.setStaticField(ServerManager.class, "instance", null);
        // After the instance is cleared, init binds ServerManager to this test's application.
        ServerManager.init(RuntimeEnvironment.getApplication());
        TrainingMainActivity main = Robolectric.buildActivity(TrainingMainActivity.class).setup().get();
        main = switchFrom(main, R.id.ll_english);
        assertEquals("Home", ((TextView)main.findViewById(R.id.left_menu_index)).getText().toString());
        waitForIndex("LTE Troubleshooting", "New LTE courses online");
        main = switchFrom(main, R.id.ll_chinese);
        assertEquals("首页", ((TextView)main.findViewById(R.id.left_menu_index)).getText().toString());
        waitForIndex("LTE故障处理", "LTE新课程上线");
        // back in English, the stand-in's English rows again, not the built-in ones
        main = switchFrom(main, R.id.ll_english);
        waitForIndex("LTE Troubleshooting", "New LTE courses online");
    }

    @Test
    public void downloadsTheNewerVersionAndOffersItsInstall() throws Exception
    {
        final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The update check shows a dialog whose message must name version 1.1.0; sure_button
        // starts the package download.
        activity.findViewById(R.id.ll_check_updata).performClick();
        waitFor(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView)dialog.findViewById(R.id.mes)).getText().toString();
        assertTrue(message, message.contains("1.1.0"));
        dialog.findViewById(R.id.sure_button).performClick();

        waitFor(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity
                // below still returns it.
                Intent started = shadowOf(activity).peekNextStartedActivity();
                return started != null && Intent.ACTION_VIEW.equals(started.getAction());
            }
        });
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The package is saved under BitmapCache's cache path with a fixed name, not the versioned
        // name it is served under, and must match the served bytes.
        assertEquals(new File(BitmapCache.getCachePath(), "techsupport-enterprise-training.apk"), apk);
        byte[] expected = TrainingServer.ensureStarted()
            .fileBytes(TrainingServer.BASE + "/files/apk?name=techsupport-enterprise-training-1.1.0.apk");
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void saysSoWhenThereIsNoNewerVersion() throws Exception
    {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The installed versionCode is set to 2, with which the check is expected to report no
        // update through the have_no_update toast.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        activity.findViewById(R.id.ll_check_updata).performClick();
        final String noUpdate = activity.getString(R.string.have_no_update);
        waitFor(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                return noUpdate.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void showsTheProtocolPageAndGoesBack()
    {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_declare_layout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        Activity protocol = Robolectric.buildActivity(ProtocalActivity.class, next).setup().get();
        WebView page = (WebView)protocol.findViewById(R.id.webview);
        // The expected URL is built from the current language, so it passes whichever language
        // earlier tests left stored.
        assertEquals("file:///android_asset/html/declare/protocal_" + AppConfig.getDefaultLanguage(protocol) + ".html",
            shadowOf(page).getLastLoadedUrl());
        // The left title button finishes the protocol screen.
        protocol.findViewById(CommonTitleBar.leftBtnId).performClick();
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void aCompletedDownloadThatIsGoneOpensNothing()
    {
        Context app = RuntimeEnvironment.getApplication();
        // the stored id of an update download the user has since removed
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putLong("download_id", 7L).commit();
        new UpdateApkDownloadCompleteReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // With nothing behind the id, the receiver must start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
