/*
 * Callbacks for a product line screen: show the lines and show a course list with a position. A
 * separate error report covers each load and carries a category, a code and a message.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.view;

import com.huawei.hedex.mobile.enterprise.training.common.core.ErrorHandler;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.ProductLine;

import java.util.List;

public interface ProductLineView extends ErrorHandler
{
    void showProductLines(List<ProductLine> productLines);

    void showCourses(List<CourseEntity> courses, int position);

    void onProductLineError(int errorCategory, String errorCode, String errorMsg);

    void onCourseListError(int errorCategory, String errorCode, String errorMsg);
}
