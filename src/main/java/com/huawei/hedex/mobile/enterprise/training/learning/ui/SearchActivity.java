/*
 * Searches courses by keyword, with a history list, a result list and a sliding product-line
 * filter, on top of the course state held by BaseCourseActivity. The isSearchMode field tracks two
 * modes. History mode lists saved searches from SearchHistoryPresenter. Result mode shows courses
 * loaded 20 at a time. performSearch saves the trimmed text, stores it in categoryId and loads the
 * first page. updateEmptyView or onProductLineError then switches to results and clears
 * isSearching so that another search can start. Listener objects for the editor, title bar, clear
 * button and mask view each receive this activity.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.component.listview.LoadListener;
import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.DialogUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.ModuleType;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.common.utility.SlideStateListener;
import com.huawei.hedex.mobile.enterprise.training.common.view.ClearEditText;
import com.huawei.hedex.mobile.enterprise.training.common.view.ListViewExt;
import com.huawei.hedex.mobile.enterprise.training.learning.adpater.HistoryAdapter;
import com.huawei.hedex.mobile.enterprise.training.learning.adpater.ProductLineAdapter;
import com.huawei.hedex.mobile.enterprise.training.learning.course.SearchHistoryPresenter;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.SearchHistoryInfoEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.view2.SlidingLayout;

import java.util.List;

/**
 * 
 * <p>
 * 检索界面<br/>
 * 
 */
public class SearchActivity extends BaseCourseActivity implements AdapterView.OnItemClickListener, LoadListener, SlideStateListener
{
    static final String logTag = SearchActivity.class.getSimpleName();
    
    private ListView historyList;
    
    ListViewExt searchResultList;
    
    ClearEditText searchInput;
    
    private Button clearButton;
    
    private CommonTitleBar titleBar;
    
    private TextView resultCountText;
    
    /**
     * Both lists use HistoryAdapter. The history list fills it with updateData(..., true) and the
     * result list with updateData(..., false).
     */
    private HistoryAdapter resultAdapter, historyAdapter;
    
    private RelativeLayout menuLayout;
    
    /**
     * It starts true, so the screen opens in history mode. onItemClick uses it to tell which list
     * was tapped, and onKeyDown reads it for Back.
     */
    Boolean isSearchMode = true;
    
    /**
     * It is handed to the search field in initSearchInput, and updateEmptyView sends it one of two
     * footer messages.
     */
    private Handler searchHandler = new SearchHandler(this);
    
    /**
     * Reads and saves search history. It must exist before initViews, because showHistory calls
     * getHistory on it.
     */
    SearchHistoryPresenter searchController;
    
    /**
     * The confirm dialog's answer goes to a SearchStateListener built with this activity.
     */
    final void showClearHistoryDialog()
    {
        String content =  getString(R.string.history_delete_tip_content);
        DialogUtils.showDialog(context, content, new SearchStateListener(this));
    }
    
    /**
     * The header text starts on the history label. containerLayout is the panel that showHistory
     * shows instead of an empty history list.
     */
    private void initTitleBar()
    {
        resultCountText = (TextView)findViewById(R.id.result_view);
        resultCountText.setText(R.string.search_history);
        containerLayout = (LinearLayout)findViewById(R.id.noSearchData);
    }
    
    private void initResultList()
    {
        listView = (ListView)findViewById(R.id.productlinelist);
        // The product-line filter list shares productLines and messageHandler with the base class.
        // Taps on it arrive as message 3 in CourseMessageHandler.
        adapter = new ProductLineAdapter(context, productLines, messageHandler, false);
        listView.setAdapter(adapter);
        
        reload();
    }
    
    private void initSearchInput()
    {
        // The title bar is found here, and the remaining init steps and showHistory rely on it.
        this.titleBar = (CommonTitleBar)this.findViewById(R.id.titleBar);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated without a parent, so its size comes from the params passed to
        // addView below.
        View inputView = inflater.inflate(R.layout.search_activity_searchbar, null, false);
        searchInput = (ClearEditText)inputView.findViewById(R.id.cet_searchbar);
        
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.setHandler(searchHandler);
        // setFilters replaces the field's filter array, so the 100-character cap is the only
        // filter left on it.
        searchInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(100)});
        LinearLayout centerLayout = titleBar.getCenterLayout();
        // Any default centre content of the title bar is removed so that only the search field
        // sits there.
        centerLayout.removeAllViews();
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerLayout.setGravity(Gravity.CENTER_VERTICAL);
        centerLayout.addView(searchInput, param);
        titleBar.setRightBtnBackgroundResId(R.drawable.screen);
        titleBar.setExtBtnBackgroundResId(R.drawable.btn_search);
        titleBar.setOnBtnClickListener(titleBarListener);
        
    }
    
    /**
     * The order matters. initMenu sets slidingLayout, initTitleBar sets resultCountText and
     * containerLayout, and initSearchInput sets titleBar. All of this happens before initHistory
     * ends in showHistory, which uses every one of them.
     */
    private void initViews()
    {
        initMenu();
        initTitleBar();
        initSearchInput();
        initMenuClick();
        
        initResultList();
        initHistory();
    }
    
    /**
     * The result list gets a load listener and an empty view, and the history list gets a
     * clear-button footer. Both lists share this activity as their item listener.
     */
    private void initHistory()
    {
        this.searchResultList = (ListViewExt)findViewById(R.id.search_result_list);
        emptyTextView = (TextView)findViewById(R.id.emptyView);
        searchResultList.setRefreshListener(this);// 设置下拉刷新和数据加载更多的监听
        searchResultList.setOnItemClickListener(this);
        resultAdapter = new HistoryAdapter(context);
        searchResultList.setAdapter(resultAdapter);
        searchResultList.setEmptyView(emptyTextView);
        // ----------设置历史列表---------------
        this.historyList = (ListView)findViewById(R.id.history_list);
        View footer = View.inflate(context, R.layout.search_clear_button_layout, null);
        clearButton = (Button)footer.findViewById(R.id.clear_btn);
        clearButton.setOnClickListener(new SearchClickListener(this));
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        historyList.addFooterView(footer);
        historyAdapter = new HistoryAdapter(context);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(this);
        
        this.showHistory();
    }
    
    /**
     * Enters history mode. It locks the drawer, hides the result list, the right button and the
     * empty text, and reloads the saved searches. When there are none, the no-data panel replaces
     * the list.
     */
    final void showHistory()
    {
        slidingLayout.setInterceptOnTouch(true);
        isSearchMode = true;
        historyList.setVisibility(View.VISIBLE);
        searchResultList.setVisibility(View.GONE);
        containerLayout.setVisibility(View.GONE);
        titleBar.setRightBtnVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);
        this.loadHistory();
        // Checked after loadHistory, so the count reflects the freshly loaded entries.
        if (historyAdapter.getCount() == 0)
        {
            historyList.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        }
        
        resultCountText.setText(R.string.search_history);
    }
    
    /**
     * Leaves history mode without unlocking the drawer. updateEmptyView does that once results are
     * in.
     */
    private void showResults()
    {
        isSearchMode = false;
        historyList.setVisibility(View.GONE);
        searchResultList.setVisibility(View.VISIBLE);
        containerLayout.setVisibility(View.GONE);
        titleBar.setRightBtnVisibility(View.VISIBLE);
    }
    
    private void loadHistory()
    {
        List<CourseEntity> historys = this.searchController.getHistory();
        // categoryId holds the last search text and is passed along with the history entries.
        historyAdapter.updateData(historys, this.categoryId, true);
    }
    
    /**
     * Set when a search request starts, and cleared by updateEmptyView and onProductLineError.
     */
    private boolean isSearching = false;
    
    /**
     * Uses the first product line as the filter. If none is held, it clears productId and calls
     * reload. The mask click then runs the handler set in initMenuClick. The keyword search itself
     * is skipped while isSearching is true.
     */
    protected void performSearch()
    {
        if (this.productLines.size() == 0)
        {
            this.productId = "";
            this.reload();
        }
        else
        {
            this.productId = this.productLines.get(0).getId();
        }
        this.emptyView.performClick();
        if (!isSearching)
        {
            // The text is trimmed, so "  java  " searches for "java" and input made only of spaces
            // counts as empty.
            String text = this.searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(text))
            {
                emptyTextView.setVisibility(View.GONE);
                ToastUtils.showWarning(this.context, R.string.no_search_key);
            }
            else
            {
                isSearching = true;
                // loadedCount 0 and setSelectionFromTop(0, 0) restart paging and scrolling for the
                // new keyword.
                this.loadedCount = 0;
                this.categoryId = text;
                adapter.resetSelection();
                SearchHistoryInfoEntity info = new SearchHistoryInfoEntity();
                info.setName(text);
                info.setTime(System.currentTimeMillis());
                // History is saved before the request, so a search that later fails still appears
                // in history.
                this.searchController.saveHistory(info);
                this.hideKeyboard();
                this.loadCourses(true, 20);
                searchResultList.setSelectionFromTop(0, 0);
            }
        }
    }
    
    /**
     * Field initialisers run before onCreate, so this listener exists when initSearchInput
     * registers it.
     */
    private TitleBarCallback titleBarListener = new SearchTitleBarListener(this);
    
    private RelativeLayout.LayoutParams menuParams;
    
    private void initMenuClick()
    {
        emptyView = findViewById(R.id.maskview);
        emptyView.setOnClickListener(new SearchFilterClickListener(this));
    }
    
    /**
     * Uses the same off-screen offset as the online learning page. For example, a 720 pixel screen
     * gives (-720 * 3) / 5 = -432.
     */
    private void initMenu()
    {
        menuLayout = (RelativeLayout)findViewById(R.id.rightListViewLayout);
        menuParams = (RelativeLayout.LayoutParams)menuLayout.getLayoutParams();
        menuParams.rightMargin = -screenWidth * 3 / 5;
        menuLayout.setLayoutParams(menuParams);
        
        menuLayout = (RelativeLayout)findViewById(R.id.rightListViewLayout);
        slidingLayout = (SlidingLayout)findViewById(R.id.slidingLayout);
        slidingLayout.setOperationListener(this);
    }
    
    @Override
    public String getPageTitle()
    {
        return ModuleType.courseSearch.getPath();
    }
    
    @Override
    public void onProductLineError(int type, String message, String detail)
    {
        super.onProductLineError(type, message, detail);
        // Only an error of type 106 on the first page clears the courses and shows the empty
        // result view. isSearching is cleared in every case, so the next search can run.
        if (this.loadedCount == 0)
        {
            
            if (type == 106)
            {
                this.courses.clear();
                showResults();
                updateEmptyView();
            }
        }
        isSearching = false;
    }
    
    @Override
    public void showCourses(List<CourseEntity> courses, int total)
    {
        // A positive total is written into the header in red through HTML. A total of 0 leaves the
        // header text unchanged here.
        if (total > 0)
        {
            resultCountText.setText(Html.fromHtml(getString(R.string.search_count_msg, "<font color='red'>" + total + "</font>")));
        }
        // Results are made visible before the base class handles the new courses.
        showResults();
        super.showCourses(courses, total);
    }
    
    /**
     * Left empty because header pull stays disabled in onLoadStart and onLoadFinish.
     */
    @Override
    public void onRefresh()
    {
    }
    
    int searchType = -1;
    
    @Override
    public void onLoadMore()
    {
        // With no network, the footer is finished with -1 and message 7 is posted, and
        // loadCourses(false, 20) is still called afterwards.
        this.searchType = 2;
        if (!DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance()))
        {
            searchResultList.onLoadFinished(-1, 1);
            messageHandler.sendEmptyMessage(7);
            Logger.debug(logTag, "[refreshFooter] is working");
        }
        this.loadCourses(false, 20);
    }
    
    @Override
    public void onOpening()
    {
        emptyView.setVisibility(View.GONE);
    }
    
    @Override
    public void onClosing()
    {
        // Closing the filter menu refreshes the product-line list, shows the mask again and hides
        // the keyboard.
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.VISIBLE);
        hideKeyboard();
    }
    
    /**
     * Clears the search field's focus first. The keyboard is then hidden through whichever view
     * holds focus afterwards, and nothing happens if no view has focus.
     */
    protected void hideKeyboard()
    {
        searchInput.clearFocus();
        View currentFocusView = this.getCurrentFocus();
        if (currentFocusView != null)
        {
            InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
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
        // Must agree with the 20 in performSearch and onLoadMore and with the modulus in
        // updateEmptyView.
        return 20;
    }
    
    /**
     * Runs once a search result is in. It switches to result mode, unlocks the drawer and
     * re-enables load-more. Then it either shows the empty state with a count of 0 or picks a
     * footer message. Finally it hands the courses to the result adapter and clears isSearching.
     */
    @Override
    protected void updateEmptyView()
    {
        searchResultList.resetFooter();
        slidingLayout.setInterceptOnTouch(false);
        isSearchMode = false;
        this.onLoadFinish();
        
        titleBar.setRightBtnVisibility(View.VISIBLE);
        if (courses.size() == 0)
        {
            searchResultList.setShowFooter(false);
            resultCountText.setText(Html.fromHtml(getString(R.string.search_count_msg, "<font color='red'>" + 0 + "</font>")));
            emptyTextView.setCompoundDrawablePadding(50);
            this.showEmptyState(R.string.no_search_result, R.drawable.icon_no_content);
        }
        else
        {
            searchResultList.setShowFooter(true);
            // A full last page with more to come sends one message, and anything else sends the
            // other. For example, 40 courses with hasMore sends 4692, while 45 courses sends 4627.
            if (hasMore && courses.size() % 20 == 0)
            {
                searchHandler.sendEmptyMessage(4692);
            }
            else
            {
                searchHandler.sendEmptyMessage(4627);
            }
        }
        resultAdapter.updateData(courses, this.categoryId, false);
        isSearching = false;
    }
    
    @Override
    public void onLoadStart()
    {
        // Both pulls are blocked while a load runs. onLoadFinish later re-enables only the footer
        // pull.
        searchResultList.setCanHeaderPull(false);
        searchResultList.setCanFooterPull(false);
    }
    
    @Override
    public void onLoadFinish()
    {
        searchResultList.setCanHeaderPull(false);
        searchResultList.setCanFooterPull(true);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN moves the window up rather than resizing it when the keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.search_activity_layout);
        // The presenter is created before initViews, because initHistory ends in showHistory,
        // which reads history from it.
        this.searchController = new SearchHistoryPresenter(this, messageHandler, this);
        this.initViews();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The presenter is released after the base class's teardown.
        this.searchController.release();
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // The network is checked first for both lists, so while offline even a history tap only
        // shows a toast.
        if (!DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance()))
        {
            hideLoading();
            ToastUtils.showToast(context, R.string.network_error);
        }
        else if (isSearchMode)
        {
            CourseEntity courseEntity = (CourseEntity)historyAdapter.getItem(position);
            // Tapping a saved search copies its name into the field and runs the search again.
            searchInput.setText(courseEntity.getName());
            performSearch();
        }
        else
        {
            // 结果列表带有头部，位置需减一
            CourseEntity courseEntity = (CourseEntity)resultAdapter.getItem(position - 1);
            // The detail page is started with the context rather than for a result, so no result
            // comes back to this activity.
            Intent intent = new Intent(context, CourseDetailActivity.class);
            intent.putExtra("courseId", courseEntity.getCourseId());
            context.startActivity(intent);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // In history mode Back calls finish. The menu step below runs in either mode: it opens the
        // left menu when that is closed, and otherwise shows history.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (isSearchMode)
            {
                finish();
            }
            
            if (!slidingLayout.isLeftOpened())
            {
                slidingLayout.showLeftMenu();
                emptyView.setVisibility(View.GONE);
            }
            else
            {
                showHistory();
            }
        }
        // Back is always reported as handled. Other keys fall through to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
    
}
