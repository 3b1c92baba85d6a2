/*
 * Checks that UriUtils.getFilePathFromUri returns null for a content URI string whose provider,
 * FileUtilsTest.EmptyProvider registered under files.test, answers with no rows; an activity
 * supplies the context.
 */
package com.huawei.hedex.mobile.common.utility;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriUtilsTest {
    @Test
    public void filePathOfContentWithNoRowsIsNull() {
        Robolectric.buildContentProvider(FileUtilsTest.EmptyProvider.class).create("files.test");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(UriUtils.getFilePathFromUri("content://files.test/1", activity));
    }
}
