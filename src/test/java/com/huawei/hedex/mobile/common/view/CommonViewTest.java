/*
 * Builds the shared custom views in a Robolectric context from attribute sets made in code, then
 * measures, lays out or edits them. The tests cover views built with no optional attributes, a nav
 * bar that takes new items after being detached and attached again, a rating bar that asks for
 * layout when its star count changes, a title bar text size taken as raw pixels, a text view that
 * splits a word wider than its line, and an ExpandTextView that does not set its text again on a
 * repeated layout.
 */
package com.huawei.hedex.mobile.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shared views built from layouts or from code, as the screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonViewTest
{
    /**
     * An UNSPECIFIED spec lets a view pick its own size, so the measured width shows the view's
     * own computation.
     */
    private static final int UNSPECIFIED = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void viewsBuildWithoutOptionalAttributes()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet none = Robolectric.buildAttributeSet().build();
        assertEquals(0, new CommonNavBar(context, none).getItems().size());
        new CommonNavLine(activity);
        new CycleProgressBar(context);

        // no star images given
        CommonRatingBar ratingBar = new CommonRatingBar(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.item_width, "16dp").addAttribute(R.attr.item_height, "16dp").build());
        ratingBar.measure(UNSPECIFIED, UNSPECIFIED);
        // Five items of 16dp plus 6 px each, 16 * 5 + 6 * 5 = 110, at the default density where
        // 1dp is 1px; the width is worked out even with no star images.
        assertEquals(16 * 5 + 6 * 5, ratingBar.getMeasuredWidth());
    }

    @Test
    public void navBarTakesNewItemsAfterReattach()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        CommonNavBar bar = new CommonNavBar(activity, Robolectric.buildAttributeSet().build());
        // Adding, removing and adding again runs the attach and detach callbacks twice before
        // setItems is called.
        root.addView(bar);
        root.removeView(bar);
        root.addView(bar);

        bar.setItems(new ArrayList<CharSequence>(Arrays.asList("Videos", "Comments")));
        // The second item is found by id 1, so each item view is given its list index as its id.
        assertEquals("Comments", ((TextView) bar.findViewById(1)).getText());
    }

    @Test
    public void ratingBarRemeasuresForNewStarCount()
    {
        CommonRatingBar bar = new CommonRatingBar(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.item_width, "16dp").addAttribute(R.attr.item_height, "16dp")
            .addAttribute(R.attr.progress_base, "@drawable/pf_star")
            .addAttribute(R.attr.progress_fill, "@drawable/pf_star_on").build());
        bar.measure(UNSPECIFIED, UNSPECIFIED);
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());

        bar.setNumStarts(3);
        // A new star count changes the measured width, so setNumStarts must request a new layout.
        assertTrue(bar.isLayoutRequested());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void titleBarRightTextSizeIsInPixels()
    {
        CommonTitleBar titleBar = new CommonTitleBar(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.right_btn_text_size, "20px").build());
        // Under hdpi 1dp is 1.5 px, so getting exactly 20 back shows the size was applied as
        // pixels and not scaled.
        assertEquals(20f, titleBar.getRightBtn().getTextSize(), 0.01f);
    }

    @Test
    public void textViewSplitsTokenWiderThanLine()
    {
        CommonTextView view = new CommonTextView(context, Robolectric.buildAttributeSet().build());
        view.setMaxLines(3);
        view.setText("Telecommunications-network-maintenance guide");
        // At 20 px wide the long hyphenated word cannot fit on one line and must be cut; the first
        // line has to start with its first letters rather than be empty.
        view.measure(MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY), UNSPECIFIED);
        view.layout(0, 0, 20, 60);
        view.refresh();

        List<String> lines = ReflectionHelpers.getField(view, "lines");
        assertTrue(lines.get(0), lines.get(0).startsWith("Tele"));
    }

    private ExpandTextView laidOutExpandView(String text)
    {
        ExpandTextView view = new ExpandTextView(context);
        new FrameLayout(context).addView(view);
        view.setPadding(10, 0, 10, 0);
        view.setTextWithHighlight(text, null);
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), UNSPECIFIED);
        view.layout(0, 0, 300, 40);
        return view;
    }

    @Test
    public void expandTextViewLaysOutOnceWithPadding()
    {
        ExpandTextView view = laidOutExpandView("Search history");
        // 300 px wide minus 10 px padding on each side leaves 280.
        assertEquals(280, view.availableWidth);
        final int[] changes = {0};
        view.addTextChangedListener(new android.text.TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { changes[0]++; }
            public void afterTextChanged(android.text.Editable s) { }
        });

        // A second pass at the same width must not set the text again, which the watcher would
        // count as a change.
        view.requestLayout();
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), UNSPECIFIED);
        view.layout(0, 0, 300, 40);
        assertEquals(0, changes[0]);
    }

    @Test
    public void expandTextViewShowsEmptyText()
    {
        ExpandTextView view = laidOutExpandView("Search history");
        assertEquals("Search history", view.getText());
        // Empty text after non-empty text must clear the view rather than keep the old text.
        view.setTextWithHighlight("", null);
        assertEquals(0, view.length());
    }
}
