/*
 * Issues two GET requests for the product-line screen, with URLs looked up from ServerManager by
 * key. loadCourseList asks for one page of courses filtered by product line and name, and
 * loadProductLines asks for the product-line list. Each reply goes to its own callback,
 * CourseListCallback or NavListCallback, which receives this presenter.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import com.huawei.hedex.mobile.common.component.http2.HttpRequests;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerManager;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerUrlKey;
import com.huawei.hedex.mobile.enterprise.training.common.core.BasePresenter;
import com.huawei.hedex.mobile.enterprise.training.learning.view.ProductLineView;

import java.util.HashMap;

public class CourseListPresenter extends BasePresenter<ProductLineView> {
    public static final String TAG = CourseListPresenter.class.getSimpleName();

    public CourseListPresenter(ProductLineView view) {
        super(view);
    }

    /**
     * currentCount is sent as the start offset and eachPageCount as the page size. For example,
     * the third page of 20 items is start 40, size 20.
     */
    public void loadCourseList(String productLine, String courseName, int currentCount, int eachPageCount) {
        Logger.info(TAG, "[loadCourseFromServer]");
        Logger.info(TAG, "[loadCourseFromServer] productLine : " + productLine);
        Logger.info(TAG, "[loadCourseFromServer] courseName : " + courseName);
        Logger.info(TAG, "[loadCourseFromServer] start : " + currentCount);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("courseName", courseName);
        // The product line travels under the server's "termId" key.
        params.put("termId", productLine);
        params.put("size", eachPageCount);
        params.put("start", currentCount);
        HttpRequests.get(ServerManager.getInstance().getUrl(ServerUrlKey.URL_COURSE_LIST), params,
                new CourseListCallback(this));
    }

    public void loadProductLines() {
        // The product-line request carries no parameters, so the map stays empty.
        HashMap<String, Object> params = new HashMap<String, Object>();
        HttpRequests.get(ServerManager.getInstance().getUrl(ServerUrlKey.URL_PRODUCTLINE), params,
                new NavListCallback(this));
    }

}
