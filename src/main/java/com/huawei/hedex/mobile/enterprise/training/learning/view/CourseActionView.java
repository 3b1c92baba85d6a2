/*
 * Callbacks for like, share and favorite actions on a course: one success signal and two error
 * reports.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.view;

import com.huawei.hedex.mobile.enterprise.training.common.core.ErrorHandler;

public interface CourseActionView extends ErrorHandler
{
    void onLikeDone();

    void onShareError(int errorCategory, String errorMsg);

    void onFavoriteError(int errorCategory, String errorMsg);
}
