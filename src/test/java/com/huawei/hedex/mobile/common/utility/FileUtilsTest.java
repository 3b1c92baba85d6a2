/*
 * Exercises FileUtils in a Robolectric application where the authority files.test is served by
 * EmptyProvider, whose queries always return a cursor with no rows. The tests cover the open
 * intent for a file that does not exist, resolving a content URI to a path when the lookup finds
 * nothing, and starting a viewer for a content URI whose extension has no known type while only a
 * text/plain viewer is registered.
 */
package com.huawei.hedex.mobile.common.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    /** A provider whose queries find nothing. */
    public static class EmptyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // An empty MatrixCursor with the requested columns, so callers find the columns but no
            // row to read; UriUtilsTest registers this provider too.
            return new MatrixCursor(projection);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers the provider under files.test so the content URIs used below resolve to it.
        Robolectric.buildContentProvider(EmptyProvider.class).create("files.test");
    }

    @Test
    public void openIntentOfAMissingFileHasNoData() {
        String missing = new File(Environment.getExternalStorageDirectory(), "missing.pdf").getPath();
        // No type is passed, and with no file on disk the intent comes back with no data URI
        // rather than one pointing at the missing file.
        assertNull(FileUtils.createOpenIntent(missing, null).getData());
    }

    @Test
    public void filePathOfContentWithNoRowsIsNull() {
        assertNull(FileUtils.getFilePath(app, Uri.parse("content://files.test/1")));
    }

    @Test
    public void uriWithoutViewerFallsBackToPlainTextOfTheSameUri() throws Exception {
        // With activity checking on, starting an intent that no registered activity accepts fails,
        // so the test passes only if FileUtils settles on an intent that matches the filter below.
        shadowOf(app).checkActivities(true);
        ComponentName viewer = new ComponentName("text.viewer", "text.viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        FileUtils.startFileActivity(app, "content://files.test/doc.zzz", null, true);
        // The fallback intent keeps the same content URI as its data, and its type must have been
        // text/plain for the registered filter to accept it.
        assertEquals(Uri.parse("content://files.test/doc.zzz"), shadowOf(app).getNextStartedActivity().getData());
    }
}
