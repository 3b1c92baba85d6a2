/*
 * Builds its list from TrainingApplication's two annex caches and reads them again on every resume
 * and tab switch, so changes made by download code show up. updateList swaps the adapter data and
 * toggles between the list and the empty layout together with the right title button. onCreate
 * also publishes a static DownloadProgressHandler for other code and hands this activity to the
 * AnnexController singleton as its context.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.enterprise.training.R;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.common.core.ErrorHandler;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingBaseActivity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.adapter.MyDownloadAdapter;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.AnnexController;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lists pending annexes (type 0) or downloaded ones (type 1) from the application caches. The
 * right title button is enabled only while the list is non-empty.
 */
public class MyDownloadActivity extends TrainingBaseActivity implements ErrorHandler
{

    private CommonTitleBar titleBar;

    private ListView listView;

    MyDownloadAdapter adapter;

    private LinearLayout emptyLayout;

    /**
     * Tab index passed to getAnnexList; only itemClick changes it.
     */
    int currentType = 0;

    /**
     * Static so download code can reach it through getHandler(). It is set in onCreate and nulled
     * in onDestroy, so callers must handle null.
     */
    private static DownloadProgressHandler progressHandler;

    /**
     * One comparator is shared by every getAnnexList call; the order is whatever
     * AnnexEntityComparator defines.
     */
    static Comparator<AnnexEntity> entityComparator = new AnnexEntityComparator();

    /**
     * The adapter's data is replaced only for a non-empty list; an empty list hides the ListView
     * and leaves the adapter's old rows in place.
     */
    private void updateList(final List<AnnexEntity> list)
    {
        if (list != null && list.size() > 0)
        {
            this.listView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);

            adapter.setData(list, this.currentType);

            titleBar.getRightBtn().setTextColor(getResources().getColor(R.color.download_delete_on));
            titleBar.getRightBtn().setClickable(true);

        }
        else
        {
            this.listView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);

            titleBar.getRightBtn().setTextColor(getResources().getColor(R.color.download_delete_off));
            titleBar.getRightBtn().setClickable(false);
        }

    }

    public static Handler getHandler()
    {
        return progressHandler;
    }

    /**
     * Returns a new list on each call and never null. It holds the cache's own entity objects, so
     * changing an entity's flags changes the cache. Types other than 0 and 1 find no map and yield
     * an empty list.
     */
    public static List<AnnexEntity> getAnnexList(final int type)
    {
        ConcurrentHashMap<Integer, AnnexEntity> map = null;
        switch (type)
        {
            case 0:
                map = TrainingApplication.annexCache;
                break;
            case 1:
                map = TrainingApplication.annexDownloadCache;
                break;
            default:
                break;
        }

        List<AnnexEntity> entityList = new ArrayList<AnnexEntity>();
        if (map != null && map.size() > 0)
        {
            // Iterating a ConcurrentHashMap key set does not throw if the map changes meanwhile.
            // An entry removed after its key was seen makes get return null, which is skipped.
            for (Integer id : ((AbstractMap<Integer, AnnexEntity>) map).keySet())
            {
                AnnexEntity entity = map.get(id);
                if (entity != null)
                {
                    entityList.add(entity);
                }
            }

            Collections.sort(entityList, entityComparator);

        }
        return entityList;
    }

    private void initViews()
    {
        this.emptyLayout = (LinearLayout) this.findViewById(R.id.ll_show_no_data);
        titleBar = (CommonTitleBar) this.findViewById(R.id.titleBar);
        listView = (ListView) this.findViewById(R.id.lv_down_list);

        // Only visibility and the button are set here; the adapter takes the list through its
        // constructor instead of setData.
        List<AnnexEntity> annexList = getAnnexList(this.currentType);
        if (annexList != null && annexList.size() > 0)
        {
            listView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            titleBar.getRightBtn().setTextColor(getResources().getColor(R.color.download_delete_on));
            titleBar.getRightBtn().setClickable(true);
        }
        else
        {
            listView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            titleBar.getRightBtn().setTextColor(getResources().getColor(R.color.download_delete_off));
            titleBar.getRightBtn().setClickable(false);
        }

        adapter = new MyDownloadAdapter(annexList, this, listView);
        listView.setAdapter(adapter);

    }

    final void refreshList(final int type)
    {
        updateList(getAnnexList(type));
    }

    private void initListeners()
    {
        titleBar.setOnBtnClickListener(new MyDownloadTitleBarListener(this));
    }

    /**
     * The tapped view's id is the tab index, so the switcher's item ids must be 0 or 1.
     */
    public void itemClick(final View view)
    {
        this.currentType = view.getId();
        refreshList(this.currentType);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_my_download);
        initViews();

        initListeners();

        progressHandler = new DownloadProgressHandler(this);

        // The singleton keeps the context it was first built with; setContext replaces that
        // context with this activity.
        AnnexController.getInstance(MyDownloadActivity.this).setContext(this);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        progressHandler = null;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads the current tab because the caches may have changed while the activity was not
        // in front.
        updateList(getAnnexList(this.currentType));
    }
}
