/*
 * Shows online-learning courses in a pull-to-refresh grid next to a sliding product-line menu,
 * using the course, product-line and paging state held by BaseCourseActivity. onCreate inflates
 * the layout, and findViews must run before setupViews. setupViews wires the title bar,
 * product-line list, grid and mask view, then starts the first loads. Grid pulls call onRefresh
 * and onLoadMore. These set selectedIndex so that updateEmptyView scrolls to the top or near the
 * end once the results arrive. Returning from a course raises that course's view count in place.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.component.listview.LoadListener;
import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.ModuleType;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.common.imagecache.BitmapCache;
import com.huawei.hedex.mobile.enterprise.training.common.utility.SlideStateListener;
import com.huawei.hedex.mobile.enterprise.training.common.view.gridview.GridViewExt;
import com.huawei.hedex.mobile.enterprise.training.common.view.gridview.RefreshGridView;
import com.huawei.hedex.mobile.enterprise.training.learning.adpater.CourseGridAdapter;
import com.huawei.hedex.mobile.enterprise.training.learning.adpater.ProductLineAdapter;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.view2.SlidingLayout;

/**
 * 网上学习页面
 */
public class OnlineLearningActivity extends BaseCourseActivity implements LoadListener, SlideStateListener
{
    private static final String logTag = OnlineLearningActivity.class.getSimpleName();

    private CommonTitleBar titleBar;

    private RefreshGridView refreshGridView;

    private RelativeLayout scrollLayout;

    /**
     * These are the menu panel's own layout params, changed in place so that the panel starts
     * pushed off the right edge.
     */
    private RelativeLayout.LayoutParams contentLayoutParams;

    private RelativeLayout menuLayout;

    private GridViewExt gridView;

    private CourseGridAdapter gridAdapter;

    private final int leftBtnBgResId = R.drawable.bbs_home_back;

    private final int extBtnBgResId = R.drawable.btn_search;

    private final int rightBtnBgResId = R.drawable.screen;

    /**
     * It is created when the field is initialised, so it already exists when setupViews registers
     * it with the title bar.
     */
    private TitleBarCallback titleBarListener = new OnlineLearningTitleBarListener(this);

    /**
     * Requires findViews to have filled every view field. The left drawer is disabled here, and
     * the activity listens to the sliding layout's open and close events.
     */
    private void setupViews()
    {
        slidingLayout.setOperationListener(this);
        slidingLayout.setLeftViewEnable(false);

        emptyTextView = (TextView)findViewById(R.id.emptyView);
        titleBar.setRightBtnBackgroundResId(rightBtnBgResId);
        titleBar.setLeftBtnBackgroundResId(leftBtnBgResId);
        titleBar.setExtBtnBackgroundResId(extBtnBgResId);
        titleBar.setOnBtnClickListener(titleBarListener);

        adapter = new ProductLineAdapter(context, productLines, messageHandler, true);
        listView.setAdapter(adapter);

        contentLayoutParams = (RelativeLayout.LayoutParams)menuLayout.getLayoutParams();
        // The right margin is three fifths of the screen width, negated. For example, a 1080 pixel
        // screen gives (-1080 * 3) / 5 = -648.
        contentLayoutParams.rightMargin = -screenWidth * 3 / 5;
        menuLayout.setLayoutParams(contentLayoutParams);

        gridAdapter = new CourseGridAdapter(context, courses, gridView);
        gridView.setAdapter(gridAdapter);
        gridView.setRefreshListener(this);

        slidingLayout.setScrollEvent(scrollLayout);
        emptyView.setOnClickListener(new OnlineLearningClickListener(this));
        // Asks for a first page of 12, the same size getPageSize returns. This keeps the
        // loadedCount % 12 test in updateEmptyView in line with the request.
        loadCourses(true, 12);
        reload();
    }

    /**
     * gridView is taken from the RefreshGridView wrapper rather than looked up by id, so
     * refreshGridView must be found first.
     */
    private void findViews()
    {
        slidingLayout = (SlidingLayout)findViewById(R.id.slidingLayout);

        refreshGridView = (RefreshGridView)findViewById(R.id.refresh_gridview);
        gridView = refreshGridView.getGridView();

        titleBar = (CommonTitleBar)findViewById(R.id.titleBar);

        emptyView = findViewById(R.id.maskview);
        listView = (ListView)findViewById(R.id.productlinelist);

        menuLayout = (RelativeLayout)findViewById(R.id.rightListViewLayout);
        scrollLayout = (RelativeLayout)findViewById(R.id.content_layout);
    }

    @Override
    public String getPageTitle()
    {
        return ModuleType.onlinelearning.getPath();
    }

    @Override
    public void onProductLineError(int type, String message, String detail)
    {
        // After the base handling, updateEmptyView still refreshes the grid, footer and scroll
        // position, even though no product lines arrived.
        super.onProductLineError(type, message, detail);
        updateEmptyView();
    }

    @Override
    public void onRefresh()
    {
        // selectedIndex 1 tells updateEmptyView to scroll back to the top. loadedCount 0 restarts
        // the count before loadCourses(false, 12).
        this.selectedIndex = 1;
        this.loadedCount = 0;
        this.loadCourses(false, 12);
    }

    /**
     * 产品线为空时，锁定抽屉并禁用右侧按钮
     */
    @Override
    public void onCourseListError(int type, String message, String detail)
    {
        super.onCourseListError(type, message, detail);
        // This tests product lines, not courses. A course error while product lines exist leaves
        // the menu and the right button usable.
        if (this.productLines.size() == 0)
        {
            this.slidingLayout.setInterceptOnTouch(true);
            titleBar.getRightBtn().setEnabled(false);
            titleBar.getRightBtn().setBackgroundResource(R.drawable.screen_disable);
        }
    }

    @Override
    public void onLoadMore()
    {
        // selectedIndex 2 makes updateEmptyView scroll to just above the last visible item.
        this.selectedIndex = 2;
        // With no network, message 7 is posted. It shows the error, calls onLoadStart and clicks
        // the mask view, and loadCourses is still called afterwards.
        if (!DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance()))
        {
            messageHandler.sendEmptyMessage(7);
            Logger.debug(logTag, "[refreshFooter] is working");
        }
        this.loadCourses(false, 12);
    }

    @Override
    public void onOpening()
    {
        // Opening the menu hides the mask view. onClosing shows it again and refreshes the
        // product-line list.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onClosing()
    {
        emptyView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClosed()
    {
    }

    @Override
    public void onOpened()
    {
    }

    @Override
    protected int getPageSize()
    {
        // Must agree with the literal 12 used in setupViews, onRefresh, onLoadMore and
        // updateEmptyView.
        return 12;
    }

    @SuppressLint("NewApi")
    @Override
    protected void updateEmptyView()
    {
        super.updateEmptyView();
        // The grid adapter shares the courses list, so notifying it is enough to show newly loaded
        // items.
        gridAdapter.notifyDataSetChanged();

        gridView.onLoadResult(1);
        gridView.resetFooter();
        // A count that is a multiple of 12 with hasMore true leaves the footer ready to load more.
        // For example, loadedCount 24 passes and 30 does not, and 0 also passes when hasMore is
        // set. Otherwise, if any courses are shown, the footer is set to state 3.
        if ((this.loadedCount % 12 == 0 && this.hasMore))
        {
            gridView.onLoadFinished(1, 1);
        }
        else if (courses.size() > 0)
        {
            gridView.getFooterView().setState(3, 1);
        }

        if (selectedIndex == 1)
        {
            gridView.smoothScrollToPositionFromTop(0, 0);
        }
        else if (selectedIndex == 2)
        {
            // For example, with the last visible position at 23, the grid scrolls to put position
            // 22 at the top.
            gridView.smoothScrollToPositionFromTop(gridView.getLastVisiblePosition() - 1, 0);
        }
    }

    @Override
    public void onLoadStart()
    {
        // Both pull gestures stay blocked until onLoadFinish turns them back on.
        gridView.resetFooter();
        gridView.setCanHeaderPull(false);
        gridView.setCanFooterPull(false);
    }

    @Override
    public void onLoadFinish()
    {
        gridView.setCanHeaderPull(true);
        gridView.setCanFooterPull(true);
    }

    /**
     * Request 18 returns the id of the course that was viewed. Only the first course with that id
     * gets its view count raised by one, for example "41" becomes "42". A count that is not all
     * digits, or empty, is left as is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 18:
                    String requestCourseId = data.getStringExtra("requestCourseId");
                    if (!TextUtils.isEmpty(requestCourseId))
                    {
                        for (int i = 0; i < courses.size(); i++)
                        {
                            CourseEntity tmpCourse = courses.get(i);
                            if (requestCourseId.equals(tmpCourse.getCourseId()))
                            {
                                String viewCount = tmpCourse.getViewCount();
                                if (!TextUtils.isEmpty(viewCount) && TextUtils.isDigitsOnly(viewCount))
                                {
                                    int temp = Integer.parseInt(viewCount);
                                    tmpCourse.setViewCount(String.valueOf(++temp));
                                    // Only the matching course changes, so one adapter refresh
                                    // redraws its count.
                                    gridAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_learning_list_layout);
        findViews();
        setupViews();
    }

    @Override
    protected void onDestroy()
    {
        // The shared bitmap cache is released before the base teardown runs.
        BitmapCache.getInstance(this).release();
        super.onDestroy();
    }

    /**
     * If the left menu is closed, Back opens it. Only when it is already open does Back finish the
     * activity. Other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (!slidingLayout.isLeftOpened())
            {
                slidingLayout.showLeftMenu();
                // The mask view is hidden to match the opened menu, as onOpening does.
                emptyView.setVisibility(View.GONE);
            }
            else
            {
                finish();
            }
        }
        // Back is reported as handled in both branches, so the platform's default Back handling
        // never runs for this activity.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
