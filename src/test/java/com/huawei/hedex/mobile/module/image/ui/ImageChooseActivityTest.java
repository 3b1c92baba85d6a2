/*
 * Robolectric tests that write small PNG files into the emulated external storage, launch
 * ImageChooseActivity and drive its bucket list and image grid through adapter item clicks. They
 * then check the bucket labels, the count on the confirm button, the limit toast and the result
 * the activity finishes with. Each test idles the main looper after launch and after every click,
 * so that work posted to it has run before any view is read.
 */
package com.huawei.hedex.mobile.module.image.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hedex.mobile.module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageChooseActivityTest
{
    /**
     * Writes an 8x8 PNG under the external storage root, creating the folder first; the bucket
     * list is built from these files, so each distinct folder name gives one bucket.
     */
    private static void picture(String folder, String name) throws Exception
    {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Gets the item view from the adapter instead of looking up a laid-out child, so it works
     * without a layout pass, and passes the position as the id as well. It then idles the main
     * looper so that whatever the click handler posts has run before the caller asserts.
     */
    private static void click(AdapterView<?> list, int position)
    {
        View item = list.getAdapter().getView(position, null, list);
        list.performItemClick(item, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosesUpToTheMaximumAndReturnsThePaths() throws Exception
    {
        picture("Camera", "a.png");
        picture("Camera", "b.png");
        picture("Camera", "c.jpg");
        picture("Screenshots", "s.png");
        // A maximum of 2 while the Camera folder holds three files, so the third pick must be
        // refused.
        Intent intent = new Intent().putExtra("COMPONENT_CHOOSE_MAX_PIC", 2);
        ActivityController<ImageChooseActivity> controller =
            Robolectric.buildActivity(ImageChooseActivity.class, intent).setup();
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        AdapterView<?> buckets = (AdapterView<?>)activity.findViewById(R.id.image_bucket_listView);
        // Two buckets are expected, Camera with three files and Screenshots with one, with Camera
        // at position 0.
        assertEquals(2, buckets.getAdapter().getCount());
        View first = buckets.getAdapter().getView(0, null, buckets);
        assertEquals("Camera", ((TextView)first.findViewById(R.id.item_bucket_name)).getText().toString());
        assertEquals("3", ((TextView)first.findViewById(R.id.item_bucket_count)).getText().toString());

        click(buckets, 0);
        AdapterView<?> grid = (AdapterView<?>)activity.findViewById(R.id.image_gridView);
        click(grid, 0);
        click(grid, 1);
        Button sure = (Button)activity.findViewById(R.id.limited_choose_img_num);
        // The label ends with the chosen count over the maximum; two picks with a maximum of 2
        // give "(2/2)".
        assertTrue(sure.getText().toString().endsWith("(2/2)"));
        click(grid, 2);
        // A click at the limit shows choose_max_image_tip formatted with the maximum, and the
        // returned list still holds only two paths.
        assertEquals(activity.getString(R.string.choose_max_image_tip, 2), ShadowToast.getTextOfLatestToast());

        sure.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The paths come back in the order they were picked, a.png then b.png.
        ArrayList<String> paths = shadowOf(activity).getResultIntent()
            .getStringArrayListExtra("COMPONENT_CHOOSE_IMG_RESULT");
        assertEquals(2, paths.size());
        assertTrue(paths.get(0).endsWith("Camera/a.png"));
        assertTrue(paths.get(1).endsWith("Camera/b.png"));
    }

    @Test
    public void extrasWithoutAMaximumKeepTheDefaultOfNine() throws Exception
    {
        picture("Camera", "a.png");
        // Extras are present but carry no maximum, so one pick shows "(1/9)", the default of nine.
        Intent intent = new Intent().putStringArrayListExtra("COMPONENT_CHOOSE_KEEP_HISTORY", new ArrayList<String>());
        Activity activity = Robolectric.buildActivity(ImageChooseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click((AdapterView<?>)activity.findViewById(R.id.image_bucket_listView), 0);
        click((AdapterView<?>)activity.findViewById(R.id.image_gridView), 0);
        Button sure = (Button)activity.findViewById(R.id.limited_choose_img_num);
        assertTrue(sure.getText().toString(), sure.getText().toString().endsWith("(1/9)"));
    }

    @Test
    public void backFromTheBucketsFinishesWithNoResult() throws Exception
    {
        picture("Camera", "a.png");
        Activity activity = Robolectric.buildActivity(ImageChooseActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The left title-bar button on the bucket screen finishes with RESULT_CANCELED and sets no
        // result intent.
        activity.findViewById(com.huawei.hedex.mobile.common.view.CommonTitleBar.leftBtnId).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
