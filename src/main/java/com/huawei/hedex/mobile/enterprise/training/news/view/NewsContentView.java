/*
 * Contract a news detail screen implements to receive loaded content through showContent; it
 * extends ErrorHandler.
 */
package com.huawei.hedex.mobile.enterprise.training.news.view;

import com.huawei.hedex.mobile.enterprise.training.common.core.ErrorHandler;
import com.huawei.hedex.mobile.enterprise.training.news.entity.NewsContentEntity;

public interface NewsContentView extends ErrorHandler
{
    /**
     * show Content<br>
     * @param content object
     */
    void showContent(NewsContentEntity content);
    
}
