/*
 * Handles the server reply to a news-detail request made by NewsDetailPresenter. It checks the
 * reply head's errorcode, parses the body into a NewsContentEntity and filters its attachments
 * through the presenter. It then writes the news row into the local "news" table under the
 * requested nodeId and passes the content to the view. Missing data or parse failures are reported
 * to the view as code 107, and non-zero server codes are forwarded as they are.
 */
package com.huawei.hedex.mobile.enterprise.training.news.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hedex.mobile.common.utility.JsonUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentListener;
import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.ContentEntity;
import com.huawei.hedex.mobile.enterprise.training.db.DatabaseUtil;
import com.huawei.hedex.mobile.enterprise.training.news.entity.NewsContentEntity;

import org.json.JSONException;
import org.json.JSONObject;

class NewsDetailCallback implements ContentListener
{
    final NewsDetailPresenter presenter;
    /**
     * The id that was requested, stored as the cache key in place of any id in the reply.
     */
    final String nodeId;

    NewsDetailCallback(NewsDetailPresenter presenter, String nodeId)
    {
        this.presenter = presenter;
        this.nodeId = nodeId;
    }

    @Override
    public void onError(int errorcode, String msg)
    {
        // Only the code reaches the view; msg is dropped.
        presenter.getView().handleErrorCode(errorcode);
    }

    @Override
    public void onSuccess(BaseEntity<? extends Object> resultEntityObj)
    {
        // Any other result type is ignored, and the view gets no callback.
        if (resultEntityObj instanceof ContentEntity)
        {
            SQLiteDatabase db = null;

            try
            {
                ContentEntity newsDetailEntity = (ContentEntity) resultEntityObj;
                Logger.debug(NewsDetailPresenter.TAG, "[onSuccessed] entity : " + newsDetailEntity.asString());

                JSONObject head = newsDetailEntity.getHead();

                if (head == null)
                {
                    presenter.getView().handleErrorCode(107);

                    return;
                }

                // A non-numeric or missing errorcode raises NumberFormatException, which is
                // reported as 107.
                int errorcode = Integer.valueOf(JsonUtils.getString(head, "errorcode"));

                if (errorcode == 0)
                {
                    NewsContentEntity result = NewsContentEntity.parseFromJson(newsDetailEntity.getBody());

                    if (result == null)
                    {
                        presenter.getView().handleErrorCode(107);

                        return;
                    }

                    // Filtering applies only to the displayed entity. The cached attachs column
                    // stores the raw body array, which loadNewsDetail filters again on read.
                    presenter.filterAttachs(result);

                    // 缓存新闻内容
                    result.setNid(nodeId);

                    ContentValues values = new ContentValues();
                    values.put("nodeid", result.getNid());
                    values.put("title", result.getTitle());
                    values.put("content", result.getContent());
                    values.put("publishTime", result.getPublishTime());
                    // A body with no "attachs" key throws JSONException, which is reported as 107,
                    // so nothing is cached or shown even though the entity parsed.
                    values.put("attachs", newsDetailEntity.getBody().getString("attachs"));

                    db = DatabaseUtil.getDatabase((Context) presenter.getView());
                    // replace inserts the row and deletes any existing row that conflicts on a
                    // unique constraint.
                    db.replace("news", null, values);
                    // 显示内容
                    presenter.getView().showContent(result);
                }
                else
                {
                    presenter.getView().handleErrorCode(errorcode);
                }
            }
            catch (NumberFormatException e)
            {
                presenter.getView().handleErrorCode(107);

                Logger.error(NewsDetailPresenter.TAG, e.toString());
            }
            catch (JSONException e)
            {
                presenter.getView().handleErrorCode(107);

                Logger.error(NewsDetailPresenter.TAG, e.toString());
            }
            finally
            {
                // Runs on every path through the try, including the early returns; db is still
                // null when the failure comes before it is opened.
                DatabaseUtil.closeDatabase(db);
            }
        }
    }

    @Override
    public void onStart(String textReceived)
    {
    }

}
