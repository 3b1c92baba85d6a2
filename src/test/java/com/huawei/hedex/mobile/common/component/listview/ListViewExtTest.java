/*
 * Drives ListViewExt's header and footer through touch events and clicks, and counts the onRefresh
 * and onLoadMore calls. The tests pin the numeric states. The header moves to 1 when pulled far
 * enough, to 2 on release, and back to 0 after onLoadFinished. The footer shows 2 while loading, 3
 * with the empty-data text and 4 with the tap-for-more text.
 */
package com.huawei.hedex.mobile.common.component.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListViewExtTest {
    private Activity activity;
    private ListViewExt list;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ListViewExt(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] {"a", "b", "c"}));
        list.setRefreshListener(new LoadListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
        // Idling the main looper lets the list lay out, so headerTotalHeight is measured before
        // the tests read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String footerTips() {
        return ((TextView) list.footer.findViewById(R.id.loader_tips)).getText().toString();
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, 10, y, 0);
        ev.setLocation(10, y);
        // Events go straight to onTouchEvent without normal dispatch, and are recycled afterwards.
        list.onTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void pullingTheHeaderPastItsHeightRefreshes() {
        assertTrue(list.headerTotalHeight > 0);
        touch(MotionEvent.ACTION_DOWN, 10);
        // The finger travels 2 * headerTotalHeight + 40 in steps of 10; with a height of 60, that
        // means moves from 20 to 170, sixteen events in all.
        for (int y = 20; y <= 10 + 2 * list.headerTotalHeight + 40; y += 10) {
            touch(MotionEvent.ACTION_MOVE, y);
        }
        assertEquals(1, list.header.getCurrentState());
        touch(MotionEvent.ACTION_UP, 10 + 2 * list.headerTotalHeight + 40);
        assertEquals(2, list.header.getCurrentState());
        assertEquals(1, refreshes);

        list.onLoadFinished(3, 1);
        assertEquals(0, list.header.getCurrentState());
    }

    @Test
    public void tappingTheFooterLoadsMoreUntilNoMoreData() {
        list.footerContent.performClick();
        assertEquals(1, loads);
        assertEquals(2, list.footer.getCurrentState());
        // a second tap while loading asks for nothing more
        list.footerContent.performClick();
        assertEquals(1, loads);

        // A result of 0 puts the footer in state 3, after which taps load nothing.
        list.onLoadFinished(0, 1);
        assertEquals(3, list.footer.getCurrentState());
        assertEquals(activity.getString(R.string.groupspace_error_empty_data), footerTips());
        list.footerContent.performClick();
        assertEquals(1, loads);
    }

    @Test
    public void failedLoadOffersTapForMore() {
        list.footerContent.performClick();
        // A result of -1 puts the footer in state 4, where a tap asks for more again and raises
        // loads to 2.
        list.onLoadFinished(-1, 1);
        assertEquals(4, list.footer.getCurrentState());
        assertEquals(activity.getString(R.string.groupspace_common_click_for_more), footerTips());
        list.footerContent.performClick();
        assertEquals(2, loads);
    }
}
