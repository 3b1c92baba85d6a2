/*
 * Loads one news item for a NewsContentView. When the network is down it reads the cached row from
 * the local "news" table. Otherwise it requests URL_NEWS_INFO through ContentLoader, and
 * NewsDetailCallback handles the reply and the caching. Both paths pass the entity through
 * filterAttachs, which keeps only pdf and epub attachments, before the view shows it.
 */
package com.huawei.hedex.mobile.enterprise.training.news.presenter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.GsonUtils;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerUrlKey;
import com.huawei.hedex.mobile.enterprise.training.common.core.BasePresenter;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentLoader;
import com.huawei.hedex.mobile.enterprise.training.db.DatabaseUtil;
import com.huawei.hedex.mobile.enterprise.training.news.view.NewsContentView;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;
import com.huawei.hedex.mobile.enterprise.training.news.entity.NewsContentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 
 *  新闻资讯presenter。
 */
public class NewsDetailPresenter extends BasePresenter<NewsContentView>
{
    /**
     * Log tag shared with NewsDetailCallback.
     */
    static String TAG = NewsDetailPresenter.class.getSimpleName();

    /**
     * Allowed extensions, compared in lower case.
     */
    private static final String[] ATTACH_TYPES = { "pdf", "epub" };

    /**
     * 
     * Create a new instance of NewsDetailPresenter
     */
    public NewsDetailPresenter(NewsContentView view)
    {
        super(view);
    }

    /**
     * 
     * [Summary] 过滤附件类型，只显示特定类型。 [Returns void]
     */
    final void filterAttachs(NewsContentEntity news)
    {
        // A null attachment list is left null. Otherwise the list is replaced by a new list
        // holding only the accepted entries.
        if (news.getAttachs() != null)
        {
            List<String> types = new ArrayList<String>();
            Collections.addAll(types, ATTACH_TYPES);

            List<AttachEntity> attachs = new ArrayList<AttachEntity>();

            for (AttachEntity attach : news.getAttachs())
            {
                if (attach == null || TextUtils.isEmpty(attach.getFileName()))
                {
                    continue;
                }

                String filename = attach.getFileName();

                // The extension is the text after the last dot. "Guide.v2.PDF" gives "pdf" and is
                // kept, "notes" has no dot and is dropped, and "file." gives "" and is dropped.
                int index = filename.lastIndexOf(".");
                if (index != -1)
                {
                    if (types.contains(filename.substring(index + 1).toLowerCase(Locale.ENGLISH)))
                    {
                        attachs.add(attach);
                    }

                }
            }

            news.setAttachs(attachs);
        }
    }

    /**
     * 
     * [Summary] 加载新闻内容 [Returns void]
     */
    public void loadNewsDetail(String nodeId, String url)
    {
        // getView() is cast to Context here and below, so the view must be a Context such as an
        // activity.
        if (!DeviceUtils.isNetworkAvailable((Context) getView()))
        {
            // 没有网络，查本地DB
            SQLiteDatabase db = DatabaseUtil.getDatabase((Context) getView());

            // nodeId is bound as a query argument, not joined into the SQL text.
            Cursor c = db.rawQuery("SELECT * FROM news where nodeid=?", new String[] { nodeId });

            if (c != null)
            {
                if (c.moveToFirst())
                {
                    NewsContentEntity news = new NewsContentEntity();
                    news.setNid(c.getString(c.getColumnIndex("nodeid")));
                    news.setTitle(c.getString(c.getColumnIndex("title")));
                    news.setContent(c.getString(c.getColumnIndex("content")));
                    news.setPublishTime(c.getString(c.getColumnIndex("publishTime")));

                    String attachJson = c.getString(c.getColumnIndex("attachs"));

                    // The column holds the server's raw attachs JSON array, parsed back into
                    // entities with Gson.
                    news.setAttachs(GsonUtils.parseList(attachJson, AttachEntity.class));

                    filterAttachs(news);

                    getView().showContent(news);
                    // A cached hit shows the content and then reports -100. A miss reports 10006
                    // and shows nothing.
                    getView().handleErrorCode(-100);
                }
                else
                {
                    getView().handleErrorCode(10006);
                }
                c.close();
            }

            DatabaseUtil.closeDatabase(db);
        }
        else
        {
            // 连接服务端
            Map<String, Object> params = new HashMap<String, Object>();

            params.put("nodeId", nodeId);

            // Only nodeId is sent. The callback also gets nodeId so the reply is cached under the
            // requested id.
            ContentLoader.loadContent(ServerUrlKey.URL_NEWS_INFO, params, new NewsDetailCallback(this, nodeId));
        }
    }
}
