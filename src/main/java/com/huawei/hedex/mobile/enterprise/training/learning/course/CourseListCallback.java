/*
 * Turns the course list response into CourseEntity objects for the presenter's view. A null body,
 * a missing "courseList" array or a JSON error all go through onError with code 106, which hands
 * the error to the view's onProductLineError. Otherwise the parsed list and the "count" total go
 * to showCourses.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import com.huawei.hedex.mobile.common.component.http2.HttpCallback;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CourseListCallback implements HttpCallback<JSONObject> {
    final CourseListPresenter presenter;

    CourseListCallback(CourseListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int requestId, String errorCode, String errorMessage) {
        Logger.debug(CourseListPresenter.TAG, "[onFailed] error code : " + errorCode);
        Logger.debug(CourseListPresenter.TAG, "[onFailed] message : " + errorMessage);
        this.presenter.getView().onProductLineError(requestId, errorCode, errorMessage);
    }

    @Override
    public void onSuccess(JSONObject result) {
        Logger.debug(CourseListPresenter.TAG, "[result] = " + result);
        if (result == null) {
            // 106 serves as both the request id and the error code, with an empty message.
            onError(106, String.valueOf(106), "");
        } else {
            try {
                JSONArray courseListJson = result.optJSONArray("courseList");
                Logger.debug(CourseListPresenter.TAG, "[courseList] = " + courseListJson);
                // A missing count becomes -1.
                int total = result.optInt("count", -1);
                if (courseListJson == null) {
                    onError(106, String.valueOf(106), "");
                    return;
                }
                List<CourseEntity> courseList = new ArrayList<>();
                // Null entries are dropped, as are entries that parseFromJson turns into null. An
                // array of 5 with one null entry shows 4 courses, while the total stays as the
                // server sent it. An empty array reaches showCourses as an empty list.
                for (int i = 0; i < courseListJson.length(); i++) {
                    JSONObject course = courseListJson.isNull(i) ? null : courseListJson.getJSONObject(i);
                    if (course != null) {
                        CourseEntity courseEntity = CourseEntity.parseFromJson(course);
                        if (courseEntity != null) {
                            courseList.add(courseEntity);
                            Logger.debug(CourseListPresenter.TAG, "[course] = " + course);
                            Logger.debug(CourseListPresenter.TAG, "[courseEntity] = " + courseEntity.asString());
                        }
                    }
                }
                this.presenter.getView().showCourses(courseList, total);
            } catch (JSONException ex) {
                // An entry that is not an object fails the page like a missing list.
                Logger.error(CourseListPresenter.TAG, ex.getMessage());
                onError(106, String.valueOf(106), "");
            }
        }
    }
}
