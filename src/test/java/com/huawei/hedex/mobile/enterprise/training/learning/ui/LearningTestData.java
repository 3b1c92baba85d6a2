/*
 * Reads stubs/data.json to work out which course ids the screens should show, and pairs that with
 * a reader of ids from an adapter so expected and shown lists can be compared directly. await is
 * the polling loop used for background loads.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Adapter;

import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The stand-in's data (stubs/data.json) and a wait for background work. */
final class LearningTestData {

    private LearningTestData() {
    }

    static JSONObject data() throws Exception {
        // The path is relative to the working directory of the test run. The file is read again on
        // every call.
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
    }

    /** Ids of the stand-in's courses, in its order, under a product line ("" = all) whose English name holds the word. */
    static List<String> courseIds(String termId, String word) throws Exception {
        JSONArray courses = data().getJSONArray("courses");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < courses.length(); i++) {
            JSONObject c = courses.getJSONObject(i);
            String name = c.getJSONObject("name").getString("en").toLowerCase();
            // The id is searched in the JSON text of termIds with quotes around it, so "T1" does
            // not match "T10". An empty word matches every name, because contains("") is true.
            if ((termId.isEmpty() || c.getJSONArray("termIds").toString().contains("\"" + termId + "\""))
                    && name.contains(word.toLowerCase())) {
                ids.add(c.getString("courseId"));
            }
        }
        return ids;
    }

    static List<String> shownIds(Adapter adapter) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items that are not CourseEntity, such as header or footer rows, are skipped.
            if (item instanceof CourseEntity) {
                ids.add(((CourseEntity) item).getCourseId());
            }
        }
        return ids;
    }

    /** Runs the main looper until the condition holds, up to 10 s of real background work. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Idles before each check, so work that is already queued can satisfy the condition. The
        // assertion fails once 10 s have passed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
