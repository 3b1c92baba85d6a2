/*
 * Receives the result of one index content request and routes it back to the IndexPresenter that
 * issued it. The result is tagged with the content type given at construction. Errors and empty
 * bodies reach the presenter's view as errors, and a usable JSON body goes to dispatchData.
 */
package com.huawei.hedex.mobile.enterprise.training.main.index;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentListener;
import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.ContentEntity;

import org.json.JSONObject;

class DataCallback implements ContentListener
{
    final IndexPresenter presenter;
    final String type;

    DataCallback(IndexPresenter p, String t)
    {
        presenter = p;
        type = t;
    }

    /**
     * it is called when the request failed.
     */
    @Override
    public void onError(int errNo, String errStr)
    {
        Logger.d(IndexPresenter.TAG, "[onFailed] error code : " + errNo);
        Logger.d(IndexPresenter.TAG, "[onFailed] message : " + errStr);

        // The error code and text are passed to the view unchanged.
        presenter.getView().showError(errNo, errStr);
    }

    /**
     * it is called when the request success
     */
    @Override
    public void onSuccess(BaseEntity<? extends Object> result)
    {
        // A result that is not a ContentEntity produces no log line and no view call.
        if(result instanceof ContentEntity)
        {
            ContentEntity entity = (ContentEntity)result;
            Logger.d(IndexPresenter.TAG, "[onSuccessed] entity : " + entity.asString());
            JSONObject jsonObject = entity.getBody();
            if(jsonObject == null)
            {
                // A missing body is reported with code 0.
                presenter.getView().showError(0, "null return .");
            }
            else
            {
                presenter.dispatchData(jsonObject, type);
            }
        }
    }

    /**
     * it is called when the request starts
     */
    @Override
    public void onStart(String url)
    {
        Logger.d(IndexPresenter.TAG, "[onStart] url : " + url);
    }
}
