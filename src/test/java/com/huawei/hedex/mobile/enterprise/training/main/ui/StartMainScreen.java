/*
 * Prints the main screen as text rather than asserting on it, using TrainingMainActivityTest's
 * helpers in the order they need. setUp prepares the server and external storage, launch goes
 * through Launcher to the main screen, and waitForIndex blocks until the server's data is shown.
 * Then the title, user line, banners, course tiles, news rows and both side menus are appended to
 * one builder, which is printed once at the end.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.main.entity.BannerEntity;
import com.huawei.hedex.mobile.enterprise.training.main.entity.NewsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README, Start): starts the stand-in, runs the real Launcher with the real
 * Application under Robolectric and prints what the main screen shows. Not part of `mvn test`
 * (the name does not end in Test); run it with `mvn -o test -Dtest=StartMainScreen`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainScreen
{
    @Test
    public void start() throws Exception
    {
        // setUp is an instance method, so an instance is made only to call it before launch.
        TrainingMainActivityTest test = new TrainingMainActivityTest();
        test.setUp();
        TrainingMainActivity activity = TrainingMainActivityTest.launch();
        // Waits for the three banners and the server's course and news entries, so the printout
        // shows server data and not the built-in defaults.
        TrainingMainActivityTest.waitForIndex(activity);

        StringBuilder out = new StringBuilder("\n===== main screen =====\n");
        out.append("title: ").append(((CommonTitleBar)activity.findViewById(R.id.titleBar)).getTitleTv().getText()).append('\n');
        out.append("user: ").append(((TextView)activity.findViewById(R.id.right_menu_user_info_text)).getText()).append('\n');
        // Banners are read from the static bannerList that the activity fills, not from the banner
        // views.
        out.append("banners (").append(TrainingMainActivity.bannerList.size()).append("):\n");
        for (BannerEntity banner : TrainingMainActivity.bannerList)
        {
            out.append("  ").append(banner.getType()).append(' ').append(banner.getnodeId()).append("  ").append(banner.getImageurl()).append('\n');
        }
        out.append(activity.getString(R.string.center_hot_course)).append(":\n");
        for (String course : TrainingMainActivityTest.courseTiles(activity))
        {
            out.append("  ").append(course).append('\n');
        }
        out.append(activity.getString(R.string.center_news)).append(":\n");
        ListView news = (ListView)activity.findViewById(R.id.newsList);
        // News lines come from the adapter's items, so each line holds the publish time followed
        // by the title.
        for (int i = 0; i < news.getAdapter().getCount(); i++)
        {
            NewsEntity entity = (NewsEntity)news.getAdapter().getItem(i);
            out.append("  ").append(entity.getPublishedTime()).append("  ").append(entity.getTitle()).append('\n');
        }
        out.append("left menu: ");
        // The menu entries are read by id in this fixed order, so the printed order does not
        // follow the layout.
        for (int id : new int[] {R.id.left_menu_index, R.id.left_menu_online, R.id.left_menu_search, R.id.left_menu_feedback, R.id.left_menu_about})
        {
            out.append('[').append(((TextView)activity.findViewById(id)).getText()).append("] ");
        }
        out.append("\nright menu: ");
        for (int id : new int[] {R.id.right_menu_download, R.id.right_menu_settings, R.id.right_menu_logout})
        {
            out.append('[').append(((TextView)activity.findViewById(id)).getText()).append("] ");
        }
        System.out.println(out.append("\n=======================\n"));
    }
}
