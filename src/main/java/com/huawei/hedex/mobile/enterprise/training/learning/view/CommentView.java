/*
 * Callbacks a comment screen implements to learn of post and delete failures and of comments
 * having loaded.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.view;

import com.huawei.hedex.mobile.enterprise.training.common.core.ErrorHandler;

public interface CommentView extends ErrorHandler
{
    void onCommentPostError(int errorCategory, String errorMsg);

    void onCommentDeleteError(int errorCategory, String errorMsg);

    void onCommentsLoaded();
}
