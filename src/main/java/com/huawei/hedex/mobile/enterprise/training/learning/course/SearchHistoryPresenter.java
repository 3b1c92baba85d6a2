/*
 * Stores and reads search history through a SearchHistoryInfoDB opened in the constructor and
 * closed by release. The other methods all use that same database object.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import android.content.Context;
import android.os.Handler;

import com.huawei.hedex.mobile.enterprise.training.common.core.BasePresenter;
import com.huawei.hedex.mobile.enterprise.training.learning.db.SearchHistoryInfoDB;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.SearchHistoryInfoEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.view.ProductLineView;

import java.util.List;

public class SearchHistoryPresenter extends BasePresenter<ProductLineView> {

    private SearchHistoryInfoDB historyDb;

    public SearchHistoryPresenter(Context context, Handler handler, ProductLineView view) {
        super(view);
        historyDb = new SearchHistoryInfoDB(context);
    }

    public void saveHistory(SearchHistoryInfoEntity history) {
        // An older entry with the same name is removed before the new one is stored
        SearchHistoryInfoEntity local = historyDb.findByName(history.getName());
        if (local != null) {
            historyDb.deleteHistory(local.getHistoryId());
        }
        historyDb.saveHistory(history);
    }

    public List<CourseEntity> getHistory() {
        // Returns courses, as built by the database's getRecentCourses, rather than history
        // entries.
        return historyDb.getRecentCourses();
    }

    public void clearHistory() {
        historyDb.clearHistory();
    }

    public void release() {
        // Closes the database object opened in the constructor.
        historyDb.close();
    }
}
