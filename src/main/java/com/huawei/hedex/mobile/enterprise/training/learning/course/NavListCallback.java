/*
 * Turns the navigation list response into ProductLine objects for the presenter's view. Each
 * non-null entry of "navList" is converted from its JSON text with GsonUtils, and the whole list
 * goes to showProductLines. Request errors go to the view's onCourseListError.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import com.huawei.hedex.mobile.common.component.http2.HttpCallback;
import com.huawei.hedex.mobile.common.utility.GsonUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.ProductLine;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NavListCallback implements HttpCallback<JSONObject> {
    final CourseListPresenter presenter;

    NavListCallback(CourseListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int requestId, String errorCode, String errorMessage) {
        Logger.debug(CourseListPresenter.TAG, "[onFailed] error code : " + errorCode);
        Logger.debug(CourseListPresenter.TAG, "[onFailed] message : " + errorMessage);
        this.presenter.getView().onCourseListError(requestId, errorCode, errorMessage);
    }

    @Override
    public void onSuccess(JSONObject result) {
        // A null body or a missing "navList" returns without telling the view.
        if (result != null) {
            try {
                JSONArray navListJson = result.optJSONArray("navList");
                if (navListJson != null) {
                    List<ProductLine> navList = new ArrayList<>();
                    for (int i = 0; i < navListJson.length(); i++) {
                        JSONObject nav = navListJson.isNull(i) ? null : navListJson.getJSONObject(i);
                        if (nav != null) {
                            navList.add((ProductLine) GsonUtils.fromJson(nav.toString(), (Type) ProductLine.class));
                        }
                    }
                    this.presenter.getView().showProductLines(navList);
                }
            } catch (JSONException ex) {
                // A JSON error is only logged; the view gets neither data nor an error.
                Logger.error(CourseListPresenter.TAG, ex.getMessage());
            }
        }
    }
}
