/*
 * ContentLoader's callback: onStart with the full url, then either onError with a code and message
 * or onSuccess with the parsed entity.
 */
package com.huawei.hedex.mobile.enterprise.training.common.core;

import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;

/**
 * Callback of one ContentLoader request: started (with its url), failed, or succeeded with the
 * parsed entity.
 */
public interface ContentListener
{
    void onStart(String url);

    void onError(int errorCode, String message);

    void onSuccess(BaseEntity<? extends Object> result);
}
