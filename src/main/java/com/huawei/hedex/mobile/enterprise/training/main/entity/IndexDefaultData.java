/*
 * Fills static lists of default banner, news and course data from Android resource arrays, so
 * other code can read them without a server answer. initDefaultData is the only public entry and
 * delegates to initData. Text comes through getStringArray, and image references come through
 * TypedArray resource ids. The lists are shared static state, and each call replaces their
 * contents wholesale.
 */
package com.huawei.hedex.mobile.enterprise.training.main.entity;

import android.content.Context;
import android.content.res.TypedArray;

import com.huawei.hedex.mobile.enterprise.training.R;

import java.util.ArrayList;
import java.util.Collections;

public class IndexDefaultData
{

    // default banners
    public static final ArrayList<Integer> bannerID = new ArrayList<Integer>();

    public static final ArrayList<String> bannerNodeID = new ArrayList<String>();

    public static final ArrayList<String> bannerType = new ArrayList<String>();

    // default News
    public static final ArrayList<Integer> newsID = new ArrayList<Integer>();

    public static final ArrayList<String> newsNodeID = new ArrayList<String>();

    public static final ArrayList<String> newsTitle = new ArrayList<String>();

    public static final ArrayList<String> newsPublishTime = new ArrayList<String>();

    // default courses
    public static final ArrayList<Integer> courseID = new ArrayList<Integer>();

    public static final ArrayList<String> courseNodeID = new ArrayList<String>();

    public static final ArrayList<String> courseName = new ArrayList<String>();

    private static void initData(Context context)
    {
        // A null context changes nothing, so every list keeps what it held before, or stays empty
        // if it was never loaded.
        if(null != context)
        {
            String[] nodeId = context.getResources().getStringArray(R.array.news_nodeid);
            // Each list is cleared before it is refilled, so calling initDefaultData again
            // replaces entries rather than duplicating them.
            newsNodeID.clear();
            Collections.addAll(newsNodeID, nodeId);

            String[] title = context.getResources().getStringArray(R.array.news_title);
            newsTitle.clear();
            Collections.addAll(newsTitle, title);

            String[] time = context.getResources().getStringArray(R.array.news_publish_time);
            newsPublishTime.clear();
            Collections.addAll(newsPublishTime, time);

            TypedArray mArray = context.getResources().obtainTypedArray(R.array.news_id);
            newsID.clear();

            // An entry that is not a resource reference is stored as -1, the default passed to
            // getResourceId.
            for(int i = 0; i < mArray.length(); i++)
            {
                newsID.add(mArray.getResourceId(i, -1));
            }
            // A TypedArray must be recycled after use; it is released only after every id has been
            // copied into the list.
            mArray.recycle();

            String[] bannernodeId = context.getResources().getStringArray(R.array.banner_nodeid);
            bannerNodeID.clear();
            Collections.addAll(bannerNodeID, bannernodeId);

            String[] bannertype = context.getResources().getStringArray(R.array.banner_type);
            bannerType.clear();
            Collections.addAll(bannerType, bannertype);

            TypedArray bannerArray = context.getResources().obtainTypedArray(R.array.banner_id);
            bannerID.clear();

            for(int i = 0; i < bannerArray.length(); i++)
            {
                bannerID.add(bannerArray.getResourceId(i, -1));
            }
            bannerArray.recycle();

            // Each list is filled from its own array, so matching lengths and positions across the
            // node id, name and id lists depend only on the resources.
            String[] courseNodeId = context.getResources().getStringArray(R.array.course_nodeid);
            courseNodeID.clear();
            Collections.addAll(courseNodeID, courseNodeId);

            String[] courseTitle = context.getResources().getStringArray(R.array.course_name);
            courseName.clear();
            Collections.addAll(courseName, courseTitle);

            TypedArray courseArray = context.getResources().obtainTypedArray(R.array.course_id);
            courseID.clear();

            for(int i = 0; i < courseArray.length(); i++)
            {
                courseID.add(courseArray.getResourceId(i, -1));
            }
            courseArray.recycle();
        }
    }

    /**
     * Loads all three groups in the order news, banners, courses.
     */
    public static void initDefaultData(Context context)
    {
        initData(context);
    }

}
