/*
 * Builds CommonNavLine in code, both the app's own class and the common library's class of the
 * same name, and checks that two entries give three child views. In each case the entries are set
 * first and only then are the rows built, by buildItems or initView respectively.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonNavLineTest
{
    @Test
    public void aNavLineMadeInCodeIsBuiltOnceItHasItsEntries()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] entries = {"Downloading", "Finished"};
        CommonNavLine line = new CommonNavLine(activity);
        line.setNavList(entries);
        line.buildItems();
        // two items and the divider between them
        assertEquals(3, line.getList().getChildCount());

        // The fully qualified name is needed because the local CommonNavLine in this package has
        // the same simple name.
        com.huawei.hedex.mobile.common.view.CommonNavLine common =
            new com.huawei.hedex.mobile.common.view.CommonNavLine(activity);
        common.setNavList(entries);
        common.initView();
        assertEquals(3, common.getList().getChildCount());
    }
}
