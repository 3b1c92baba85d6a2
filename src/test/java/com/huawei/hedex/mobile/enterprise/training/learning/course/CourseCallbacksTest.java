/*
 * Passes JSON answers straight to CourseListCallback and FeedbackReplyCallback, each wrapped
 * around its presenter and a view stub. No server or looper is involved, so every call to the view
 * happens before onSuccess returns. Each stub method records a short string in calls. The tests
 * compare that list as a whole, so both the order and the exact wording of the entries matter.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import static org.junit.Assert.assertEquals;

import com.huawei.hedex.mobile.enterprise.training.common.entity.ContentEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.ProductLine;
import com.huawei.hedex.mobile.enterprise.training.learning.view.CourseActionView;
import com.huawei.hedex.mobile.enterprise.training.learning.view.ProductLineView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** What the course list and reply callbacks tell their views for a server answer. */
@RunWith(RobolectricTestRunner.class)
public class CourseCallbacksTest {

    /**
     * JUnit creates a new instance for each test, so this list starts empty in both tests.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void aCourseListWithABadEntryStillReachesTheView() throws Exception {
        ProductLineView view = new ProductLineView() {
            public void showProductLines(List<ProductLine> productLines) {
            }

            public void showCourses(List<CourseEntity> courses, int total) {
                calls.add("courses " + courses.size());
            }

            public void onProductLineError(int category, String code, String msg) {
                calls.add("error " + category);
            }

            public void onCourseListError(int category, String code, String msg) {
                calls.add("error " + category);
            }

            public boolean handleErrorCode(int code) {
                return false;
            }
        };
        CourseListCallback callback = new CourseListCallback(new CourseListPresenter(view));
        // The null entry is skipped. Although count is 2, only course C1 reaches showCourses,
        // which is recorded as "courses 1".
        callback.onSuccess(new JSONObject("{\"count\":2,\"courseList\":[null,{\"courseId\":\"C1\"}]}"));
        // an entry that is no object fails the page
        callback.onSuccess(new JSONObject("{\"count\":1,\"courseList\":[1]}"));
        // The first page reaches the view with one course, and the second page, with a non-object
        // entry, is reported as error category 106.
        assertEquals(Arrays.asList("courses 1", "error 106"), calls);
    }

    @Test
    public void aReplyRefusedWithASystemErrorReachesTheView() throws Exception {
        CourseActionView view = new CourseActionView() {
            public void onLikeDone() {
            }

            public void onShareError(int category, String msg) {
                calls.add("error " + category);
            }

            public void onFavoriteError(int category, String msg) {
                // This records "done" rather than "error", so a refusal sent here instead of to
                // onShareError would fail the assertion.
                calls.add("done " + category);
            }

            public boolean handleErrorCode(int code) {
                return false;
            }
        };
        // parseFromJson builds a ContentEntity whose head carries error code 900 and whose body is
        // empty.
        new FeedbackReplyCallback(new FeedbackReplyPresenter(view))
                .onSuccess(ContentEntity.parseFromJson(new JSONObject("{\"head\":{\"errorcode\":\"900\"},\"body\":{}}")));
        // The only way to record "error 900" is through onShareError, so the refusal must arrive
        // there with category 900.
        assertEquals(Collections.singletonList("error 900"), calls);
    }
}
