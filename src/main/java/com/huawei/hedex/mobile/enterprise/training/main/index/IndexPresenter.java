/*
 * Fetches the banner, course and news sections of the index page and the user profile, and hands
 * the results to an IndexView. loadData empties one type's list and starts a request; its
 * DataCallback later calls dispatchData. dispatchData parses items when the server version is
 * newer, copies them into TrainingMainActivity's static lists and calls showIndex. requestUserInfo
 * sends the login cookie, and UserInfoCallback reports the answer. The view must be a
 * TrainingMainActivity, because it is cast to that class and to Context.
 */
package com.huawei.hedex.mobile.enterprise.training.main.index;

import android.content.Context;

import com.huawei.hedex.mobile.common.component.http2.HttpRequests;
import com.huawei.hedex.mobile.common.utility.JsonUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.common.core.BasePresenter;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentLoader;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerManager;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerUrlKey;
import com.huawei.hedex.mobile.enterprise.training.main.entity.BannerEntity;
import com.huawei.hedex.mobile.enterprise.training.main.entity.CoursesEntity;
import com.huawei.hedex.mobile.enterprise.training.main.entity.IndexEntity;
import com.huawei.hedex.mobile.enterprise.training.main.entity.NewsEntity;
import com.huawei.hedex.mobile.enterprise.training.main.ui.TrainingMainActivity;
import com.huawei.hedex.mobile.enterprise.training.main.view.IndexView;
import com.huawei.hedex.mobile.module.login.LoginManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the index contents and the user information.
 */
public class IndexPresenter extends BasePresenter<IndexView<IndexEntity>>
{
    static final String TAG = IndexPresenter.class.getSimpleName();

    /**
     * Working list for one type, filled by parseItem and emptied by loadData before each request.
     */
    private ArrayList<BannerEntity> bannerList = new ArrayList<>();

    private ArrayList<NewsEntity> newsList = new ArrayList<>();

    private ArrayList<CoursesEntity> courseList = new ArrayList<>();

    public IndexPresenter(IndexView<IndexEntity> view)
    {
        super(view);
    }

    /**
     * need to parse the data
     * @param values json values get from server
     * @param type kind of the data received.
     */
    void dispatchData(JSONObject values, String type)
    {
        int result = parseDatas(values, type);
        IndexEntity entity = new IndexEntity();
        // The view is told in both branches. A version of -1 means nothing newer was parsed, while
        // a non-negative version means the activity lists were replaced first.
        if(result >= 0)
        {
            // The copy happens before showIndex, so the view already sees the new lists when it is
            // notified.
            copyToActivity(type);
            entity.setType(type);
            entity.setVersion(result);
            getView().showIndex(entity);
        }
        else
        {
            entity.setType(type);
            entity.setVersion(result);
            getView().showIndex(entity);
        }
    }

    /**
     * need to decide whether parse the data or not
     * @param datas json data get from server
     * @param type kind of the data received.
     * @return the new version if at least one item was parsed, else -1
     */
    private int parseDatas(JSONObject datas, String type)
    {
        int result  = -1;
        int version = JsonUtils.getInt(datas, "version");

        // Items are parsed only when the server version is greater than the one AppConfig holds
        // for this type and language. Example: stored 3 and server 5 with two valid items gives 5;
        // server 3 gives -1 without parsing.
        if(version > AppConfig.getVersionByType((TrainingMainActivity)getView(), type, TrainingMainActivity.getLanguage()))
        {
            JSONArray values = JsonUtils.getJSONArray(datas, "datas");

            for(int j = 0; j < values.length(); j++)
            {
                try
                {
                    // getJSONObject throws for an entry that is not an object; that entry is
                    // logged and skipped, and the rest are still parsed.
                    JSONObject model = values.getJSONObject(j);
                    if(model != null)
                    {
                        parseItem(model, type);
                        // The version is returned once any item has been parsed, even if other
                        // entries failed.
                        result = version;
                    }

                }
                catch(JSONException e)
                {
                    Logger.e(TAG, e);
                }
            }
        }
        return result;
    }

    /**
     * need to store the data to the base activity.
     * @param type kind of the data received.
     */
    private void copyToActivity(String type)
    {
        // Contents are replaced rather than merged, and the activity lists hold the same entity
        // objects as the presenter's lists. An unknown type changes nothing.
        if("banner".equals(type))
        {
            TrainingMainActivity.bannerList.clear();
            TrainingMainActivity.bannerList.addAll(bannerList);
        }
        else if("course".equals(type))
        {
            TrainingMainActivity.courseList.clear();
            TrainingMainActivity.courseList.addAll(courseList);
        }
        else if("news".equals(type))
        {
            TrainingMainActivity.newsList.clear();
            TrainingMainActivity.newsList.addAll(newsList);
        }
    }

    /**
     * parse one item into the list of its kind.
     * @param model jsonobject item.
     * @param type kind of the data received.
     */
    private void parseItem(JSONObject model, String type)
    {
        // Each type maps different JSON keys onto its entity, and an unrecognized type adds
        // nothing.
        if(type.equals("banner"))
        {
            BannerEntity item = new BannerEntity();
            item.setnodeId(JsonUtils.getString(model, "nodeId"));
            item.setImageurl(JsonUtils.getString(model, "logoUrl"));
            item.setType(JsonUtils.getString(model, "type"));
            bannerList.add(item);
        }
        else if(type.equals("course"))
        {
            CoursesEntity item = new CoursesEntity();
            item.setNodeId(JsonUtils.getString(model, "nodeId"));
            item.setImageUrl(JsonUtils.getString(model, "logoUrl"));
            item.setName(JsonUtils.getString(model, "courseName"));
            courseList.add(item);
        }
        else if(type.equals("news"))
        {
            NewsEntity item = new NewsEntity();
            item.setNodeId(JsonUtils.getString(model, "nodeId"));
            item.setImageUrl(JsonUtils.getString(model, "logoUrl"));
            item.setTitle(JsonUtils.getString(model, "newName"));
            String time = JsonUtils.getString(model, "publishTime");

            if(!StringUtils.isEmpty(time))
            {
                SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
                try
                {
                    // Rewrites a date with slash, dash, space or the listed Unicode separators,
                    // plus any trailing time, as year-month-day. Example: 2016/3/5 10:20 yields
                    // groups 2016, 3 and 5 and becomes 2016-3-5; the parse and format below then
                    // turn it into 2016-03-05.
                    time = time.replaceAll("(\\d{4})(/|-|\\s|\u5e74)(\\d{1,2})(\\/|-|\\s|\u6708)(\\d{1,2})(\\/|-|\\s|\u65e5)*(\\d{1,2})*(\\/|-|\\s|\u65f6|:)*(\\d{1,2})*(\\/|-|\\s|\u5206|:)*(\\d{1,2})*(\\/|-|\\s|\u79d2)*",
                                         "$1-$3-$5");
                    time = dataFormat.format(dataFormat.parse(time));
                }
                catch(ParseException e)
                {
                    // If parsing fails, time keeps the value already rewritten by replaceAll, and
                    // that value is stored.
                    Logger.e(TAG, e);
                }
            }
            item.setTime(time);
            newsList.add(item);
        }
    }

    /**
     * Load the user information from server.
     */
    public void loadUserInfo(Context context)
    {
        // Always passes true as fromLogin.
        requestUserInfo(context, true);
    }

    /**
     * Load the user information from server.
     * @param fromLogin value handed to the view's refreshing state when the server answers with 201.
     */
    public void requestUserInfo(Context context, final boolean fromLogin)
    {
        HashMap<String, Object> paramMap = new HashMap<>();
        // The cookie is looked up through the view used as a Context. It is sent only when it is
        // not empty; otherwise the request goes out with no parameters.
        String cookie = LoginManager.getInstance((Context)getView()).getCookie();
        if(StringUtils.isNotEmpty(cookie))
        {
            paramMap.put("cookie", cookie);
        }

        HttpRequests.get(ServerManager.getInstance().getUrl(ServerUrlKey.URL_GET_USERINFO), paramMap, new UserInfoCallback(this, fromLogin));
    }

    public void loadData(String type)
    {
        ServerUrlKey code = null;

        if(type.equals("banner"))
        {
            code = ServerUrlKey.URL_INDEX_BANNER_DATA;
            // Clearing here means each response is parsed into an empty list.
            bannerList.clear();
        }
        else if(type.equals("course"))
        {
            code = ServerUrlKey.URL_INDEX_COURSE_DATA;
            courseList.clear();
        }
        else if(type.equals("news"))
        {
            code = ServerUrlKey.URL_INDEX_NEWS_DATA;
            newsList.clear();
        }
        // An unrecognized type sends no request and never reaches the view.
        if(code != null)
        {
            HashMap<String, Object> params = new HashMap<>();
            // The request carries an empty parameter map; the type travels in the callback and
            // comes back to dispatchData.
            ContentLoader.loadContent(code, params, new DataCallback(this, type));
        }
    }

}
