/*
 * Drives SearchActivity under Robolectric against TrainingServer. It covers a keyword sent from
 * the keyboard, a keyword sent by a typed line break, a blank keyword sent from the title bar, the
 * history list and clearing it after a confirm, and key handling. Each test gets a fresh activity
 * from open(). searchFromKeyboard() types a word, fires the search action and blocks until the
 * results adapter shows exactly the ids that courseIds gives for that word. historyNames() reads
 * the history list back as course names.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import static com.huawei.hedex.mobile.enterprise.training.learning.ui.LearningTestData.await;
import static com.huawei.hedex.mobile.enterprise.training.learning.ui.LearningTestData.courseIds;
import static com.huawei.hedex.mobile.enterprise.training.learning.ui.LearningTestData.shownIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.TrainingServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity activity;

    private CommonTitleBar titleBar;

    private ListView results;

    private ListView history;

    /**
     * Runs once for the class, before any activity is built, so every search in every test has
     * TrainingServer to reach.
     */
    @BeforeClass
    public static void startServer() {
        TrainingServer.ensureStarted();
    }

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before the title bar and both lists are looked up.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        titleBar = (CommonTitleBar) activity.findViewById(R.id.titleBar);
        results = (ListView) activity.findViewById(R.id.search_result_list);
        history = (ListView) activity.findViewById(R.id.history_list);
    }

    /**
     * Returns the expected ids so callers can index into them. await fails the test if the shown
     * ids never match them. The empty first argument to courseIds is passed as it stands.
     */
    private List<String> searchFromKeyboard(String word) throws Exception {
        activity.searchInput.setText(word);
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> expected = courseIds("", word);
        await(() -> shownIds(results.getAdapter()).equals(expected));
        return expected;
    }

    private List<String> historyNames() {
        List<String> names = new java.util.ArrayList<>();
        // Footer rows are left out so that only history entries are cast to CourseEntity. For
        // example, a count of 2 with one footer reads index 0 only.
        for (int i = 0; i < history.getAdapter().getCount() - history.getFooterViewsCount(); i++) {
            names.add(((CourseEntity) history.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void searchShowsMatchesAndCountThenTheWordStandsInHistory() throws Exception {
        // Before any search, the empty-state view must be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noSearchData).getVisibility());

        // two words: the name reaches the stand-in encoded once
        List<String> expected = searchFromKeyboard("LTE Basics");
        // The list must not be empty, otherwise the row-1 click below would have no result to
        // open.
        assertTrue(expected.size() > 0);
        String count = ((TextView) activity.findViewById(R.id.result_view)).getText().toString();
        // The count line is rebuilt from the same format resource with the size as a string, so
        // the shown text must match it character for character.
        assertEquals(activity.getString(R.string.search_count_msg, String.valueOf(expected.size())), count);
        // the list's first row is its pull header, so the first result is row 1
        results.performItemClick(null, 1, 1);
        // The click must have started CourseDetailActivity with the first expected id under the
        // "courseId" extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(expected.get(0), intent.getStringExtra("courseId"));

        // The left title bar button goes from the results back to the history view, which must now
        // hold the searched phrase exactly once.
        titleBar.getLeftBtn().performClick();
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(java.util.Collections.singletonList("LTE Basics"), historyNames());
    }

    @Test
    public void aLineBreakTypedInTheFieldSubmitsTheSearch() throws Exception {
        // No editor action is fired here. The trailing newline in the text alone must start the
        // search, and the field must end up holding the word without it.
        activity.searchInput.setText("LTE\n");
        List<String> expected = courseIds("", "LTE");
        await(() -> shownIds(results.getAdapter()).equals(expected));
        assertEquals("LTE", activity.searchInput.getText().toString());
    }

    @Test
    public void anEmptyKeywordOnlyWarns() {
        activity.searchInput.setText("   ");
        // A keyword of spaces only counts as empty. The extra button must raise the no-key toast,
        // keep the results list gone and add nothing to history.
        titleBar.getExtBtn().performClick();

        assertEquals(activity.getString(R.string.no_search_key), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(0, historyNames().size());
    }

    @Test
    public void clearHistoryEmptiesItAfterConfirm() throws Exception {
        searchFromKeyboard("LTE");
        titleBar.getLeftBtn().performClick();
        // a tap on the history entry searches it again; the entry stays single
        history.performItemClick(history.getChildAt(0), 0, 0);
        // The wait checks only that results are visible and not empty, not which ids they are.
        await(() -> results.getVisibility() == View.VISIBLE && !shownIds(results.getAdapter()).isEmpty());
        titleBar.getLeftBtn().performClick();
        // After the repeated search, history still has a single "LTE" entry, so a repeated word is
        // not added twice.
        assertEquals(java.util.Collections.singletonList("LTE"), historyNames());

        activity.findViewById(R.id.clear_btn).performClick();
        // The history is cleared only after the confirm dialog's sure button is pressed. Both the
        // empty list and the empty-state view are checked after that press.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.sure_button).performClick();

        assertEquals(0, historyNames().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noSearchData).getVisibility());
    }

    @Test
    public void keysOtherThanBackKeepTheirDefaultHandling() {
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // A return of false means onKeyDown did not consume the volume key.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
    }
}
