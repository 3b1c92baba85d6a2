/*
 * Drives the home screen: on creation it reads the app language, fills the banner, course and news
 * lists from the local database (or from built-in defaults when the database has none), builds
 * their views, and wires two slide-out menus, the title bar and several broadcast receivers. Fresh
 * content comes back through the IndexView callbacks from IndexPresenter. showIndex passes new
 * versions to MainHandler, and loaded images return through the ImageLoader listener into
 * showImage. The three content lists, their cache versions and positionMaps are static, so every
 * instance shares them and they outlive activity recreation, such as the restart after a language
 * switch. Each content kind is chosen by the strings "banner", "course" and "news", so every
 * per-kind method must handle the same three strings.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.component.update.DownloadListener;
import com.huawei.hedex.mobile.common.component.update.DownloadRequest;
import com.huawei.hedex.mobile.common.component.update.UpdateManager;
import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.DialogUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StorageState;
import com.huawei.hedex.mobile.common.utility.StringUtils;
import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.common.view.CommonTextView;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.ExpandTextView;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerManager;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerUrlKey;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.common.core.ModuleType;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingBaseActivity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.UserInfoEntity;
import com.huawei.hedex.mobile.enterprise.training.common.exception.CrashHandler;
import com.huawei.hedex.mobile.enterprise.training.common.utility.BannerFlipper;
import com.huawei.hedex.mobile.enterprise.training.common.utility.BidirectionalSlidingLayout;
import com.huawei.hedex.mobile.enterprise.training.common.utility.ContentScrollView;
import com.huawei.hedex.mobile.enterprise.training.common.utility.SlideStateListener;
import com.huawei.hedex.mobile.enterprise.training.db.DatabaseUtil;
import com.huawei.hedex.mobile.enterprise.training.main.adapter.NewsListAdapter;
import com.huawei.hedex.mobile.enterprise.training.main.entity.BannerEntity;
import com.huawei.hedex.mobile.enterprise.training.main.entity.CoursesEntity;
import com.huawei.hedex.mobile.enterprise.training.main.entity.IndexDefaultData;
import com.huawei.hedex.mobile.enterprise.training.main.entity.IndexEntity;
import com.huawei.hedex.mobile.enterprise.training.main.entity.NewsEntity;
import com.huawei.hedex.mobile.enterprise.training.main.index.ImageLoadListener;
import com.huawei.hedex.mobile.enterprise.training.main.index.ImageLoader;
import com.huawei.hedex.mobile.enterprise.training.main.index.IndexPresenter;
import com.huawei.hedex.mobile.enterprise.training.main.view.IndexView;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.DownloadTasks;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadManager;
import com.huawei.hedex.mobile.enterprise.training.usercenter.update.UpdateApkDownloadCompleteReceiver;
import com.huawei.hedex.mobile.module.login.LoginAlarmReceiver;
import com.huawei.hedex.mobile.module.login.LoginListener;
import com.huawei.hedex.mobile.module.login.LoginManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页—应用的入口界面
 * 
 */
public class TrainingMainActivity extends TrainingBaseActivity implements IndexView<IndexEntity>
{
    /**
     * Tag passed to every Logger.d call in this class.
     */
    static final String LOG_TAG = TrainingMainActivity.class.getSimpleName();
    
    /**
     * Static, so each onCreate replaces the handler of any earlier instance. showError, showIndex,
     * setRefreshing, checkStorage, updateDownloadView and initData all post numeric message codes
     * through it, so it must exist before any of them runs.
     */
    static MainHandler mainHandler;
    
    /**
     * Container of the left slide-out menu; the left-menu TextViews are looked up inside it rather
     * than in the whole layout.
     */
    private RelativeLayout menuLayout;
    
    /**
     * Replaced by buildCoursePages each time the course data is rebuilt.
     */
    private CoursePagerAdapter coursePagerAdapter;
    
    // 左侧滑动菜单的监听器
    private View.OnClickListener menuClickListener = new MainMenuClickListener(this);
    
    // Title Bar的监听器
    private TitleBarCallback titleBarListener = new MainTitleClickListener(this);
    
    // 左右滑动菜单的监听器
    SlideStateListener slidingListener = new BannerFlipCallback(this);
    
    /**
     * Listener built around this activity. The listener actually handed to LoginManager in
     * onCreate is loginStateListener, declared near the end of the class.
     */
    LoginListener loginListener = new LoginStateListener(this);
    
    /**
     * Registered with ImageLoader at the start of initData, so image-load results produced by
     * updateData already reach this activity.
     */
    ImageLoadListener indexListener = new MainImageCallback(this);
    
    /**
     * Receives the result of the update check started in checkUpdate.
     */
    DownloadListener downloadListener = new DownloadCallback(this);
    
    /**
     * Registered in onCreate for the system download-complete broadcast and unregistered in
     * onDestroy.
     */
    private UpdateApkDownloadCompleteReceiver updateApkReceiver = new UpdateApkDownloadCompleteReceiver();
    
    /**
     * Container of the right slide-out menu; the user info, score, download badge and right-menu
     * entries are looked up inside it.
     */
    private RelativeLayout userLayout;
    
    /**
     * Each left and right menu entry shares menuClickListener, which must tell the entries apart
     * by the clicked view.
     */
    private TextView indexMenuView;
    
    private TextView onlineMenuView;
    
    private TextView searchMenuView;
    
    private TextView feedbackMenuView;
    
    private TextView aboutMenuView;
    
    // Title Bar
    private CommonTitleBar titleBar;
    
    // 首页大图切换的滚动组件
    BannerFlipper bannerFlipper;
    
    /**
     * Current positions of the three sections, stored by setCurrentPosition only when the matching
     * list is non-empty.
     */
    int bannerPosition;
    
    int coursePosition;
    
    int newsPosition;
    
    boolean active = true;
    
    private ListView newsListView;
    
    /**
     * Shows either the user name or a status text through setTextWithHighlight, and also opens the
     * menu action through menuClickListener.
     */
    ExpandTextView userDescView;
    
    // 用户积分View
    TextView scoreView;
    
    // 积分标签View
    TextView scoreLabelView;
    
    /**
     * Label beside the course section. It is registered as a scroll view with slidingLayout and
     * shares menuClickListener.
     */
    private TextView moreCoursesView;
    
    private TextView downloadMenuView;
    
    private TextView settingsMenuView;
    
    private TextView logoutMenuView;
    
    /**
     * Badge on the download entry, filled by updateMessageBadge from the active download count.
     */
    private TextView messageBadgeView;
    
    /**
     * Created in initData before the first news updateData, because refreshView("news") calls
     * setNewsList on it.
     */
    NewsListAdapter newsAdapter;
    
    /**
     * Layout holding the content and both side menus; onBackPressed asks it which menu is open.
     */
    BidirectionalSlidingLayout slidingLayout;
    
    // 课程Pager
    private ViewPager coursePager;
    
    /**
     * Created and registered in registerAlarmReceiver, unregistered in onDestroy.
     */
    private LoginAlarmReceiver loginAlarmReceiver;
    
    // 首页所有内容的外层ScrollView
    private ContentScrollView scrollView;
    
    /**
     * Restarts this activity when a language-switch broadcast arrives; see SwitchReceiver.
     */
    private SwitchReceiver switchReceiver;
    
    /**
     * Registered last in onCreate for connectivity changes.
     */
    private ConnectivityReceiver connectivityReceiver;
    
    // 课程Pager条目集合
    private ArrayList<View> coursePages;
    
    /**
     * Replaced by bannerFlipper.getImageViews() on each banner refresh, so its indices match
     * bannerList positions.
     */
    ArrayList<ImageView> bannerImageViews;
    
    /**
     * One ImageView per course, in courseList order. buildCoursePages fills it, and showImage and
     * loadImages index it by course position.
     */
    ArrayList<ImageView> courseImageViews;
    
    /**
     * Indexed by news position in showImage and showIndex.
     */
    public ImageView[] newsImageViews;
    
    /**
     * Each map holds a "type" and a string "position". updateData removes the entries of its type,
     * and showIndex reloads the images at the recorded positions when a response carries a
     * negative version. onCreate clears the list.
     */
    public static final ArrayList<HashMap<String, String>> positionMaps = new ArrayList<HashMap<String, String>>();
    
    /**
     * Starts as "zh" and is replaced in onCreate. It is both the filter and the stored value of
     * the language column in all three tables, so rows saved for other languages are never read or
     * deleted.
     */
    static String language = "zh";
    
    /**
     * The list reference is final but its contents are not. loadFromDatabase and loadDefaultData
     * clear and refill it, and saveToDatabase writes it back.
     */
    public static final ArrayList<NewsEntity> newsList = new ArrayList<NewsEntity>();
    
    /**
     * Course data in display order; a course's index here is also its slot in courseImageViews.
     */
    public static final ArrayList<CoursesEntity> courseList = new ArrayList<CoursesEntity>();
    
    /**
     * Banner data; its size decides how many images bannerFlipper shows and whether auto-flipping
     * starts.
     */
    public static final ArrayList<BannerEntity> bannerList = new ArrayList<BannerEntity>();
    
    /**
     * The cache versions start at -1, and updateData resets the one for its type to 0 before
     * reloading.
     */
    static int bannerCacheVersion = -1;
    
    static int courseCacheVersion = -1;
    
    static int newsCacheVersion = -1;
    
    /**
     * Process-wide flag, so checkUpdate sends its request at most once per process, even across
     * activity recreation.
     */
    private static boolean updateChecked = false;
    
    // 首页数据加载器
    IndexPresenter indexLoader;
    
    // 是否已加载下载任务
    private static boolean controllerInitialized = false;
    
    /**
     * The order of steps matters. The language must be read before initData queries the database.
     * The defaults must be set up before loadDefaultData needs them. mainHandler must exist before
     * initData posts to it. initData creates indexLoader before the login branch below uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // 设置界面布局为view_index
        setContentView(R.layout.training_main);
        
        // loadFromDatabase and saveToDatabase filter by this value, and initData below calls
        // loadFromDatabase.
        language = AppConfig.getDefaultLanguage(TrainingMainActivity.this);
        
        // loadDefaultData reads these lists whenever the database has no rows for a type, so they
        // must be ready before initData.
        IndexDefaultData.initDefaultData(TrainingMainActivity.this);
        
        // 启动崩溃拦截器
        CrashHandler.getInstance().init(this);
        
        // Created before initViews and initData because initData posts 1003 and 1007, and
        // checkStorage later posts its storage codes.
        mainHandler = new MainHandler(this);
        
        // The list is static, so entries recorded by an earlier instance are dropped before new
        // data loads.
        positionMaps.clear();
        
        // Three Logger.init overloads set, in turn, the log directory under the debug app name,
        // the log level and the log method.
        Logger.init(AppConfig.getDebugAppName(this) + File.separator + "log");
        Logger.init(AppConfig.getDebugLevel(this));
        Logger.init(AppConfig.getDebugMethod(this));
        
        // initViews must run first: initData and everything after it uses the views found there.
        initViews();
        
        initData();
        
        registerAlarmReceiver();
        
        // 注册语言切换广播接收组件
        IntentFilter filter = new IntentFilter("com.huawei.hedex.mobile.enterprise.training.language.switch");
        switchReceiver = new SwitchReceiver(this);
        // Not exported, and senders must also hold the named configuration-change permission.
        registerReceiver(switchReceiver,
            filter,
            "com.huawei.hedex.mobile.enterprise.training.permission.configuration_change",
            null, Context.RECEIVER_NOT_EXPORTED);
        
        // The listener is set before autoLogin so that callbacks triggered by the automatic login
        // reach loginStateListener. That field is declared later, but field initializers run
        // before onCreate, so it is already set here.
        LoginManager loginManager = LoginManager.getInstance(TrainingMainActivity.this);
        loginManager.setListener(loginStateListener);
        // 检查应用登录状态，如果已经登录，则执行自动重登录操作
        loginManager.autoLogin();
        
        // 判断用户登录状态，如果没有进行登录操作，不再获取用户积分等数据
        if (!loginManager.hasPendingLogin())
        {
            // With no pending login the side menu shows the not-logged-in text and hides the score
            // label; otherwise user info is requested from indexLoader.
            userDescView.setTextWithHighlight(getResources().getString(R.string.user_not_login), null);
            scoreLabelView.setVisibility(View.INVISIBLE);
        }
        else
        {
            // 已经成功登录，获取用户积分等数据
            indexLoader.requestUserInfo(TrainingMainActivity.this, false);
        }
        
        // Returns at once on every call after the first in this process.
        checkUpdate();
        
        // 注册下载完成广播接收组件
        IntentFilter downloadCompleteFilter = new IntentFilter();
        // This action is the system broadcast sent when a DownloadManager download finishes.
        downloadCompleteFilter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        // Exported, but only broadcasts from senders holding WRITE_EXTERNAL_STORAGE are delivered.
        registerReceiver(updateApkReceiver, downloadCompleteFilter, "android.permission.WRITE_EXTERNAL_STORAGE", null,
            Context.RECEIVER_EXPORTED);
        
        // The static flag loads the stored download tasks only once per process and posts message
        // 2 one second later.
        if (!controllerInitialized)
        {
            controllerInitialized = true;
            DownloadTasks.loadAll(this);
            mainHandler.sendEmptyMessageDelayed(2, 1000L);
        }
        
        // 语言切换后重新加载下载任务
        if (getIntent().getBooleanExtra("IS_SWITCH", false))
        {
            DownloadManager.startAll(this);
            DownloadTasks.loadAll(this);
        }
        
        // The boolean result is not used here; the effect is the toast message posted to
        // mainHandler when storage is low or unavailable.
        checkStorage(AppConfig.getAppStartCheckSize(this));
        
        // 注册网络连接状态广播接收组件
        IntentFilter networkChangeFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver(this);
        // Not exported, so only broadcasts from the system or this app arrive.
        registerReceiver(connectivityReceiver, networkChangeFilter, Context.RECEIVER_NOT_EXPORTED);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        // These unregister the four receivers registered in onCreate and registerAlarmReceiver.
        unregisterReceiver(switchReceiver);
        unregisterReceiver(loginAlarmReceiver);
        unregisterReceiver(updateApkReceiver);
        unregisterReceiver(connectivityReceiver);
    }
    
    /***
     * 绑定组件监听器
     */
    private void bindEvents()
    {
        // 设置滚动监听
        slidingLayout.setFocusEvent(bannerFlipper);
        // bannerFlipper and coursePager are registered as focus views, and the other three as
        // scroll views. How each kind is treated is decided inside BidirectionalSlidingLayout.
        slidingLayout.setFocusEvent(coursePager);
        slidingLayout.setScrollEvent(moreCoursesView);
        slidingLayout.setScrollEvent(newsListView);
        slidingLayout.setScrollEvent(scrollView);
        // Any code that looks this view up by tag must use the same text.
        newsListView.setTag("listview");
        // 设置滑动的监听
        slidingLayout.setOperationListener(slidingListener);
        // 设置长按事件
        scrollView.setLongClickable(true);
        // 标题栏监听
        titleBar.setOnBtnClickListener(titleBarListener);
        // 轮播图监听
        bannerFlipper.setOnFlipperClickListener(new MainBannerClickListener(this));
        // 新闻列表项监听
        newsListView.setOnItemClickListener(new NewsItemClickListener(this));
        // Banner标题点击事件监听
        moreCoursesView.setOnClickListener(menuClickListener);
        // All menu entries, the score label and the user text share one listener.
        downloadMenuView.setOnClickListener(menuClickListener);
        settingsMenuView.setOnClickListener(menuClickListener);
        logoutMenuView.setOnClickListener(menuClickListener);
        scoreLabelView.setOnClickListener(menuClickListener);
        userDescView.setOnClickListener(menuClickListener);
        indexMenuView.setOnClickListener(menuClickListener);
        onlineMenuView.setOnClickListener(menuClickListener);
        searchMenuView.setOnClickListener(menuClickListener);
        feedbackMenuView.setOnClickListener(menuClickListener);
        aboutMenuView.setOnClickListener(menuClickListener);
    }
    
    /***
     * 重新调整ListView高度
     * 
     * @param listView
     */
    private void fitListViewHeight(ListView listView)
    {
        // Sizes a ListView nested in the outer ScrollView so that it shows every row without
        // scrolling itself. Each row is built and measured, and the heights are added together.
        // For example, three 120 px rows with a 2 px divider give 3×120 + 2×3 = 366 px.
        ListAdapter listAdapter = listView.getAdapter();
        // A list with no adapter keeps its current height.
        if (listAdapter == null)
        {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++)
        {
            View listItem = listAdapter.getView(i, null, null);
            // A measure spec of 0 means UNSPECIFIED with size 0, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider height is added per row.
        params.height = totalHeight + listView.getDividerHeight() * listAdapter.getCount();
        ((ViewGroup.MarginLayoutParams)params).setMargins(10, 10, 10, 10);
        listView.setLayoutParams(params);
    }
    
    /***
     * 更新课程切换界面
     */
    private void buildCoursePages()
    {
        // Pages hold four courses each, so the page count is ceil(size / 4). For example, 10
        // courses give 3 pages, and 0 courses give none.
        int size = courseList.size();
        // 初始化课程Pager界面链表
        coursePages.clear();
        courseImageViews.clear();
        for (int i = 0; i < Math.ceil((double)size / 4); i++)
        {
            // 每页显示4个课程
            View coursePage = LayoutInflater.from(this).inflate(R.layout.course_viewpage_layout, null);
            coursePages.add(coursePage);
        }
        
        // 将课程添加到Pager中
        for (int i = 0; i < size; i++)
        {
            CoursesEntity altEntity = courseList.get(i);
            final String courseID = altEntity.getNodeId();
            
            View courseView = LayoutInflater.from(this).inflate(R.layout.course_item_layout, null);
            CommonTextView course = (CommonTextView)courseView.findViewById(R.id.course_title_view);
            ImageView courseImage = (ImageView)courseView.findViewById(R.id.course_image_view);
            
            course.setText(altEntity.getName());
            // 点击查看课程内容
            courseView.setOnClickListener(new CourseClickListener(this, courseID));
            // Added in courseList order, so courseImageViews index i always matches courseList
            // index i.
            courseImageViews.add(courseImage);
            
            // ceil((i + 1) / 4) - 1 equals i / 4 in integer terms. For example, i = 5 gives
            // ceil(1.5) - 1 = 1, the second page.
            View coursePage = coursePages.get((int)Math.ceil((double)(i + 1) / 4) - 1);
            LinearLayout courseViewLayout = (LinearLayout)coursePage.findViewById(R.id.course_layout_one);
            // The slot is i % 4 + 1. For i = 5 that is 2, so the view goes into course_layout_two.
            // Slot 1 falls to default and keeps course_layout_one.
            switch (i % 4 + 1)
            {
                case 2:
                    courseViewLayout = (LinearLayout)coursePage.findViewById(R.id.course_layout_two);
                    break;
                
                case 3:
                    courseViewLayout = (LinearLayout)coursePage.findViewById(R.id.course_layout_three);
                    break;
                
                case 4:
                    courseViewLayout = (LinearLayout)coursePage.findViewById(R.id.course_layout_four);
                    break;
                
                default:
                    break;
            }
            courseViewLayout.addView(courseView);
        }
        
        // 设置课程Pager的adapter
        coursePagerAdapter = new CoursePagerAdapter(this, coursePages);
        // A new adapter is set on each rebuild, so the pager shows only the freshly inflated
        // pages.
        coursePager.setAdapter(coursePagerAdapter);
    }
    
    /**
     * 显示退出确认对话框
     * 
     */
    private void showExitDialog()
    {
        // The plain exit text is the default. If any download is active, the dialog warns about it
        // instead; LogoutCallback handles the user's choice.
        int msgId = R.string.app_exit;
        
        // 用户存在正在下载的课件
        if (DownloadTasks.countActive() > 0)
        {
            msgId = R.string.check_exit_down;
        }
        DialogUtils.showDialog(this, getResources().getString(msgId), new LogoutCallback(this));
    }
    
    /***
     * 请求当前版本信息
     */
    private void checkUpdate()
    {
        // 保证只检测更新一次
        if (!updateChecked)
        {
            // The flag is set before the request is built, so the check is not repeated in this
            // process even if the request fails.
            updateChecked = true;
        }
        else
        {
            // 已经检测过版本，不再更新
            return;
        }
        
        // The request carries the server's update URL, shows a notification, uses a fixed APK file
        // name and forces the download. UpdateManager reports back through downloadListener.
        String checkUpdateUrl = ServerManager.getInstance().getUrl(ServerUrlKey.URL_CHECK_UPATE);
        DownloadRequest request = new DownloadRequest();
        request.setShowNotification(true);
        request.setUrl(checkUpdateUrl);
        request.setFileName("techsupport-enterprise-training.apk");
        request.setForceDownload(true);
        UpdateManager.getInstance(this).checkUpdate(request, downloadListener);
    }
    
    /***
     * 显示图片
     * 
     * @param bitmap Bitmap
     * @param type String
     * @param position int
     */
    final void showImage(Bitmap bitmap, String type, int position)
    {
        // 获取显示的组件
        if ("banner".equals(type))
        {
            // Any type other than "banner" or "course" goes to newsImageViews. The position must
            // be a valid index for the chosen views, or an out-of-bounds exception is thrown.
            ImageView view = bannerImageViews.get(position);
            view.setImageBitmap(bitmap);
        }
        else if ("course".equals(type))
        {
            ImageView view = courseImageViews.get(position);
            view.setImageBitmap(bitmap);
        }
        else
        {
            ImageView view = newsImageViews[position];
            view.setImageBitmap(bitmap);
        }
    }
    
    /***
     * 应用启动或者加载图片过程由于磁盘问题产生错误的情况下，弹出提示信息
     * 
     * @param msg msg
     */
    void showMessageToast(Message msg)
    {
        // checkStorage posts 2011 for read-only or unmounted storage and 2010 for low space. Any
        // other code shows nothing.
        switch (msg.what)
        {
            case 2011:
                ToastUtils.show(this, getString(R.string.sdcard_no_exist));
                break;
            
            case 2010:
                ToastUtils.show(this, getString(R.string.sdcard_low_size));
                break;
            
            default:
                break;
        }
    }
    
    /***
     * 获取当前语言
     * 
     * @return 当前语言
     */
    public static String getLanguage()
    {
        // Returns the static language read in onCreate, or "zh" before any onCreate has run.
        return language;
    }
    
    /**
     * 注册Alarm广播接收组件
     */
    private void registerAlarmReceiver()
    {
        // One receiver gets both the login alarm action and connectivity changes. It is not
        // exported, and senders must hold the alarm permission.
        loginAlarmReceiver = new LoginAlarmReceiver();
        IntentFilter loginFilter = new IntentFilter("com.huawei.support.mobile.enterprise.module.login.Alarm_Action");
        loginFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(loginAlarmReceiver, loginFilter, "com.huawei.hedex.mobile.enterprise.training.permission.alarm", null,
            Context.RECEIVER_NOT_EXPORTED);
    }
    
    /***
     * 更新待下载消息提示组件内容
     * 
     * @param messageCount int
     */
    void updateMessageBadge(int messageCount)
    {
        if (messageCount == 0 && !DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance()))
        {
        }
        
        // 为0，不显示提示
        messageCount = DownloadTasks.countActive();
        
        // The count passed in is replaced by DownloadTasks.countActive() before display. A count
        // below 1 hides the badge, 1 to 99 shows the number, and anything from 100 up shows "99+".
        // For example, 150 gives "99+".
        if (messageCount < 1)
        {
            messageBadgeView.setVisibility(View.GONE);
        }
        else
        {
            // count <100，Text显示为count；否则显示"99+"
            if (messageCount < 100)
            {
                messageBadgeView.setVisibility(View.VISIBLE);
                messageBadgeView.setText("" + messageCount);
            }
            else
            {
                messageBadgeView.setVisibility(View.VISIBLE);
                messageBadgeView.setText("99+");
            }
        }
    }
    
    /***
     * 设置当前位置
     * 
     * @param type String
     * @param position int
     */
    final void setCurrentPosition(String type, int position)
    {
        // An unknown type, or a type whose list is empty, changes nothing. Otherwise the position
        // is stored and every image of that type is queued with cache type 3.
        if ("banner".equals(type) && bannerList.size() > 0)
        {
            bannerPosition = position;
            downloadImages(type, 3);
        }
        else if ("course".equals(type) && courseList.size() > 0)
        {
            coursePosition = position;
            downloadImages(type, 3);
        }
        else if ("news".equals(type) && newsList.size() > 0)
        {
            newsPosition = position;
            downloadImages(type, 3);
        }
    }
    
    /***
     * 下载指定类型的所有图片
     * 
     * @param type String
     * @param cacheType int
     */
    private void downloadImages(String type, int cacheType)
    {
        // Queues one load per list entry, with no target view, always with cache type 3 and with
        // the entry's index as its position.
        if ("banner".equals(type))
        {
            for (int i = 0; i < bannerList.size(); i++)
            {
                ImageLoader.loadImageWithoutView(bannerList.get(i).getImageurl(), type, 3, i, false);
            }
        }
        else if ("course".equals(type))
        {
            for (int i = 0; i < courseList.size(); i++)
            {
                ImageLoader.loadImageWithoutView(courseList.get(i).getImageUrl(), type, 3, i, false);
            }
        }
        else if ("news".equals(type))
        {
            for (int i = 0; i < newsList.size(); i++)
            {
                ImageLoader.loadImageWithoutView(newsList.get(i).getImageUrl(), type, 3, i, false);
            }
        }
    }
    
    /***
     * 从本地数据库加载数据
     * 
     * @param type String
     * @return result boolean
     */
    private boolean loadFromDatabase(String type)
    {
        // Reads only the rows for the current language. The matching static list is cleared first,
        // so an empty result leaves it empty and hasData returns false. An unknown type clears
        // nothing and also returns false. getColumnIndex returns -1 for a missing column, so each
        // named column must exist in its table.
        SQLiteDatabase db = DatabaseUtil.getDatabase(this);
        String selection = "language= ?";
        String[] selectionArgs = {language};
        Cursor cursor;
        
        if ("banner".equals(type))
        {
            bannerList.clear();
            cursor = db.query("index_banner_t", null, selection, selectionArgs, null, null, null);
            
            while (cursor.moveToNext())
            {
                BannerEntity entity = new BannerEntity();
                entity.setImageurl(cursor.getString(cursor.getColumnIndex("url")));
                entity.setnodeId(cursor.getString(cursor.getColumnIndex("node_id")));
                entity.setLocalPath(cursor.getString(cursor.getColumnIndex("local_path")));
                entity.setType(cursor.getString(cursor.getColumnIndex("type")));
                
                bannerList.add(entity);
            }
            cursor.close();
            
        }
        else if ("course".equals(type))
        {
            courseList.clear();
            cursor = db.query("index_course_t", null, selection, selectionArgs, null, null, null);
            
            while (cursor.moveToNext())
            {
                CoursesEntity entity = new CoursesEntity();
                entity.setImageUrl(cursor.getString(cursor.getColumnIndex("url")));
                entity.setNodeId(cursor.getString(cursor.getColumnIndex("node_id")));
                entity.setLocalPath(cursor.getString(cursor.getColumnIndex("local_path")));
                entity.setName(cursor.getString(cursor.getColumnIndex("name")));
                
                courseList.add(entity);
            }
            
            cursor.close();
        }
        else if ("news".equals(type))
        {
            newsList.clear();
            cursor = db.query("index_news_t", null, selection, selectionArgs, null, null, null);
            
            while (cursor.moveToNext())
            {
                NewsEntity entity = new NewsEntity();
                entity.setImageUrl(cursor.getString(cursor.getColumnIndex("url")));
                entity.setNodeId(cursor.getString(cursor.getColumnIndex("node_id")));
                entity.setLocalPath(cursor.getString(cursor.getColumnIndex("local_path")));
                entity.setTime(cursor.getString(cursor.getColumnIndex("time")));
                entity.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                
                newsList.add(entity);
            }
            cursor.close();
        }
        
        // 关闭数据库
        DatabaseUtil.closeDatabase(db);
        
        // The cursor is closed and the database released before the result is computed from the
        // refilled list.
        return hasData(type);
    }
    
    /***
     * 更新下载视图状态
     * 
     * @param type int
     */
    private void updateDownloadView(int type)
    {
        // Posts 1007 with the change kind in arg1; the onDownload overrides pass 1 for added, 2
        // for updated, 3 for completed and 0 for failed. Nothing is sent when no handler exists
        // yet.
        Logger.d(LOG_TAG, "[updateDownloadView]");
        if (mainHandler != null)
        {
            Message message = mainHandler.obtainMessage(1007);
            message.arg1 = type;
            mainHandler.sendMessage(message);
        }
    }
    
    /***
     * 重新加载视图
     * 
     * @param type String
     * @param cacheType int
     */
    private void refreshView(String type, int cacheType)
    {
        // For news, the adapter is updated and the list height refitted, since the list grows
        // inside the ScrollView, and descendant focus is blocked. For courses, the pages are
        // rebuilt.
        if ("news".equals(type))
        {
            newsAdapter.setNewsList(newsList, cacheType);
            fitListViewHeight(newsListView);
            // 不获取焦点
            newsListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        else if ("course".equals(type))
        {
            buildCoursePages();
        }
        else if ("banner".equals(type))
        {
            // The flipper is rebuilt for the new count, and its image views are read back so that
            // bannerImageViews matches bannerList. Auto-flipping starts only when there are at
            // least two banners.
            bannerFlipper.setImages(this, bannerList.size());
            bannerImageViews = bannerFlipper.getImageViews();
            
            // 默认图不需要开辟线程切换
            if (bannerList.size() > 1)
            {
                bannerFlipper.setAutoStart(true);
            }
        }
    }
    
    /**
     * 判断指定类型的数据是否存在
     * 
     * @param type String
     * @return result boolean
     */
    private boolean hasData(String type)
    {
        // Any type other than the three known strings gives false.
        boolean result = false;
        if ("banner".equals(type))
        {
            result = bannerList.size() > 0;
        }
        else if ("course".equals(type))
        {
            result = courseList.size() > 0;
        }
        else if ("news".equals(type))
        {
            result = newsList.size() > 0;
        }
        
        return result;
    }
    
    /**
     * 加载失败的情况下填充默认数据以保证base数据存在
     * 
     * @param type String
     */
    private void loadDefaultData(String type)
    {
        // Rebuilds a list from IndexDefaultData's parallel lists, read at the same index. Default
        // banners and courses get no image URL.
        if ("banner".equals(type))
        {
            bannerList.clear();
            for (int i = 0; i < IndexDefaultData.bannerNodeID.size(); i++)
            {
                BannerEntity entity = new BannerEntity();
                entity.setnodeId(IndexDefaultData.bannerNodeID.get(i));
                entity.setType(IndexDefaultData.bannerType.get(i));
                
                bannerList.add(entity);
            }
        }
        else if ("course".equals(type))
        {
            courseList.clear();
            for (int i = 0; i < IndexDefaultData.courseNodeID.size(); i++)
            {
                CoursesEntity entity = new CoursesEntity();
                entity.setName(IndexDefaultData.courseName.get(i));
                entity.setNodeId(IndexDefaultData.courseNodeID.get(i));
                courseList.add(entity);
            }
        }
        else if ("news".equals(type))
        {
            newsList.clear();
            // The loop length comes from newsID, so newsNodeID, newsTitle and newsPublishTime must
            // have at least that many entries.
            for (int i = 0; i < IndexDefaultData.newsID.size(); i++)
            {
                NewsEntity entity = new NewsEntity();
                entity.setNodeId(IndexDefaultData.newsNodeID.get(i));
                entity.setTitle(IndexDefaultData.newsTitle.get(i));
                entity.setTime(IndexDefaultData.newsPublishTime.get(i));
                newsList.add(entity);
            }
        }
    }
    
    /***
     * 加载指定类型的图片到对应组件
     * 
     * @param type String
     * @param cacheType int
     */
    private void loadImages(String type, int cacheType)
    {
        // Loops over the current image views and reads the URL at the same index, so the data list
        // must be at least as long as the view list.
        if ("banner".equals(type))
        {
            for (int i = 0; i < bannerImageViews.size(); i++)
            {
                String url = bannerList.get(i).getImageurl();
                ImageLoader.loadImage(url, bannerImageViews.get(i), type, cacheType, i, false);
            }
        }
        else if ("course".equals(type))
        {
            for (int i = 0; i < courseImageViews.size(); i++)
            {
                String url = courseList.get(i).getImageUrl();
                ImageLoader.loadImage(url, courseImageViews.get(i), type, cacheType, i, false);
            }
        }
        else if ("news".equals(type))
        {
        
        }
    }
    
    /***
     * 更新数据
     * 
     * @param type String
     * @param cacheType int
     */
    final void updateData(String type, int cacheType)
    {
        // Reloads one section in a fixed order: drop its pending positions, reset its cache
        // version, read the database or fall back to defaults, rebuild the views, then load
        // images. The views must be rebuilt before loading images because refreshView replaces the
        // image view lists that loadImages fills.
        Logger.d(LOG_TAG, "[updateData] cacheType : " + cacheType);
        for (int i = 0; i < positionMaps.size(); i++)
        {
            HashMap<String, String> map = positionMaps.get(i);
            String mapType = map.get("type");
            if (type.equals(mapType))
            {
                // After a removal, i is stepped back so the entry that slides into slot i is still
                // checked. For example, banner entries at 0 and 1: removing 0 moves the second to
                // 0, and i returns to 0 on the next pass.
                positionMaps.remove(i);
                i--;
            }
        }
        // Reset cache version
        if ("banner".equals(type))
        {
            bannerCacheVersion = 0;
        }
        else if ("course".equals(type))
        {
            courseCacheVersion = 0;
        }
        else if ("news".equals(type))
        {
            newsCacheVersion = 0;
        }
        
        // 从本地读取数据
        boolean result = loadFromDatabase(type);
        // 读取不到的话，用预加载数据
        if (!result)
        {
            // 更新启动加载数据结构，保证后续功能正常
            loadDefaultData(type);
            // Default data uses cache type 1 for the refresh and image loads that follow, instead
            // of the caller's value.
            cacheType = 1;
        }
        
        // 刷新视图
        refreshView(type, cacheType);
        
        // 加载图片
        loadImages(type, cacheType);
    }
    
    /***
     * 重新加载所有的数据
     */
    public void reloadIndexData()
    {
        // 更新三部分数据
        indexLoader.loadData("banner");
        indexLoader.loadData("course");
        indexLoader.loadData("news");
    }
    
    /***
     * 下载指定位置的图片
     * 
     * @param type String
     * @param position int
     */
    private void downloadImage(String type, int position)
    {
        // Loads the image at one position with cache type 2 and no target view. An unknown type
        // leaves the URL null, and the position must be valid for the chosen list.
        String url = null;
        if ("banner".equals(type))
        {
            url = bannerList.get(position).getImageurl();
        }
        else if ("course".equals(type))
        {
            url = courseList.get(position).getImageUrl();
        }
        else if ("news".equals(type))
        {
            url = newsList.get(position).getImageUrl();
        }
        ImageLoader.loadImage(url, null, type, 2, position, false);
    }
    
    /***
     * 检查存储大小是否可用 如可用，返回true
     * 
     * @param size long
     * @return boolean
     */
    boolean checkStorage(long size)
    {
        // Returns true for any state other than low space, read-only or unmounted. The failing
        // states post 2010 or 2011, which showMessageToast turns into a toast.
        boolean result = false;
        StorageState state = DeviceUtils.checkStorageState(size);
        
        if (state == StorageState.LACKSPACE)
        {
            mainHandler.sendEmptyMessage(2010);
        }
        else if (state == StorageState.READONLY || state == StorageState.UNMOUNTED)
        {
            mainHandler.sendEmptyMessage(2011);
        }
        else
        {
            result = true;
        }
        
        return result;
    }
    
    /***
     * 显示提示对话框
     */
    final void showNoticeDialog()
    {
        // Shows the login tips dialog; MainCallback handles the user's answer.
        DialogUtils.showDialog(this, R.string.login_tips, new MainCallback(this), false);
    }
    
    /***
     * 存在下载任务时显示提示对话框
     */
    final void showDownloadTasksDialog()
    {
        // Shows nothing when there are no download tasks; otherwise UserCenterCallback handles the
        // user's answer.
        if (DownloadTasks.hasTasks())
        {
            DialogUtils.showDialog(this,
                getResources().getString(R.string.check_in_down),
                new UserCenterCallback(this));
        }
    }
    
    /***
     * 开始下载更新包
     */
    final void startUpdateDownload()
    {
        UpdateManager.getInstance(this).startDownload();
    }
    
    /***
     * 获取当前模块路径
     * 
     * @return path
     */
    @Override
    public String getPageTitle()
    {
        // The path of the main module.
        return ModuleType.main.getPath();
    }
    
    /***
     * 显示错误
     */
    @Override
    public void showError(int errCode, String info)
    {
        // Posts 1002 to mainHandler so the reaction runs on the handler's thread, then logs the
        // code and the text.
        Message msg = new Message();
        msg.what = 1002;
        mainHandler.sendMessage(msg);
        
        Logger.d(LOG_TAG, "[failed] errorCode : " + errCode);
        Logger.d(LOG_TAG, "[failed] message : " + info);
    }
    
    /***
     * 展示用户信息
     */
    @Override
    public void showUserInfo(UserInfoEntity entity)
    {
        // 用户信息没有获取到时，显示匿名用户，积分显示为0
        if (entity == null || StringUtils.isEmpty(entity.getName()))
        {
            // A null entity or an empty name shows the load-error text, with a score of 0
            // formatted into the score string.
            scoreLabelView.setVisibility(View.VISIBLE);
            scoreView.setVisibility(View.VISIBLE);
            userDescView.setTextWithHighlight(getString(R.string.userinfo_get_error), null);
            scoreView.setText(String.format(getResources().getString(R.string.user_train_score), String.valueOf(0)));
            return;
        }
        
        scoreLabelView.setVisibility(View.VISIBLE);
        scoreView.setVisibility(View.VISIBLE);
        userDescView.setTextWithHighlight(entity.getName(), null);
        // The score value is formatted into the user_train_score string resource.
        scoreView.setText(String.format(getResources().getString(R.string.user_train_score), entity.getScoure()));
    }
    
    /***
     * 显示未登录状态
     */
    public void showNotLoggedIn()
    {
        // Hides both score views but keeps their layout space, then shows the not-logged-in text.
        scoreLabelView.setVisibility(View.INVISIBLE);
        scoreView.setVisibility(View.INVISIBLE);
        userDescView.setTextWithHighlight(getResources().getString(R.string.user_not_login), null);
    }
    
    /***
     * 加载完毕之后显示首页
     */
    @Override
    public void showIndex(IndexEntity entity)
    {
        // A negative version carries no new data; the images at the positions recorded in
        // positionMaps for this type are requested again with the last flag true. For example, the
        // entry {type "banner", position "2"} reloads bannerList[2] into bannerImageViews[2]. Any
        // other version is posted as 1001 with the type and version. A non-numeric position makes
        // parseInt throw.
        int respVersion = entity.getVersion();
        String type = entity.getType();
        if (respVersion < 0)
        {
            for (int i = 0; i < positionMaps.size(); i++)
            {
                HashMap<String, String> map = positionMaps.get(i);
                String mapType = map.get("type");
                int position = Integer.parseInt(map.get("position"));
                if (type.equals(mapType))
                {
                    if ("banner".equals(mapType))
                    {
                        ImageLoader.loadImage(bannerList.get(position).getImageurl(), bannerImageViews.get(position),
                            mapType, 3, position, true);
                    }
                    else if ("course".equals(mapType))
                    {
                        ImageLoader.loadImage(courseList.get(position).getImageUrl(), courseImageViews.get(position),
                            mapType, 3, position, true);
                    }
                    else if ("news".equals(mapType))
                    {
                        ImageLoader.loadImage(newsList.get(position).getImageUrl(), newsImageViews[position], mapType,
                            3, position, true);
                    }
                }
            }
        }
        else
        {
            Message msg = new Message();
            msg.what = 1001;
            msg.obj = type;
            msg.arg1 = respVersion;
            mainHandler.sendMessage(msg);
        }
    }
    
    /***
     * 保存到本地数据库
     * 
     * @param type String
     */
    public void saveToDatabase(String type)
    {
        // Deletes the current language's rows from the table for the type, then writes one row per
        // list entry, so an empty list leaves no rows for that language. The news publish time
        // goes into the "time" column, which loadFromDatabase reads back through setTime.
        SQLiteDatabase db = DatabaseUtil.getDatabase(this);
        String selection = "language= ?";
        String[] selectionArgs = {language};
        if ("banner".equals(type))
        {
            db.delete("index_banner_t", selection, selectionArgs);
            for (int i = 0; i < bannerList.size(); i++)
            {
                ContentValues values = new ContentValues();
                values.put("node_id", bannerList.get(i).getnodeId());
                values.put("type", bannerList.get(i).getType());
                values.put("url", bannerList.get(i).getImageurl());
                values.put("local_path", bannerList.get(i).getLocalPath());
                values.put("language", language);
                
                db.replace("index_banner_t", null, values);
            }
        }
        else if ("course".equals(type))
        {
            
            db.delete("index_course_t", selection, selectionArgs);
            for (int i = 0; i < courseList.size(); i++)
            {
                ContentValues values = new ContentValues();
                values.put("node_id", courseList.get(i).getNodeId());
                values.put("name", courseList.get(i).getName());
                values.put("url", courseList.get(i).getImageUrl());
                values.put("local_path", courseList.get(i).getLocalPath());
                values.put("language", language);
                
                db.replace("index_course_t", null, values);
            }
        }
        else if ("news".equals(type))
        {
            db.delete("index_news_t", selection, selectionArgs);
            for (int i = 0; i < newsList.size(); i++)
            {
                ContentValues values = new ContentValues();
                values.put("node_id", newsList.get(i).getNodeId());
                values.put("time", newsList.get(i).getPublishedTime());
                values.put("title", newsList.get(i).getTitle());
                values.put("url", newsList.get(i).getImageUrl());
                values.put("local_path", newsList.get(i).getLocalPath());
                values.put("language", language);
                
                db.replace("index_news_t", null, values);
            }
        }
        DatabaseUtil.closeDatabase(db);
    }
    
    /***
     * 设置刷新
     */
    @Override
    public void setRefreshing(boolean refresh)
    {
        // Posts code 1 with the flag boxed as a Boolean, so the change is applied on the handler's
        // thread.
        Message msg = mainHandler.obtainMessage(1);
        msg.obj = refresh;
        msg.sendToTarget();
    }
    
    /***
     * 处理错误码
     */
    @Override
    public boolean handleErrorCode(int code)
    {
        // The refresh state is cleared first, so an error never leaves it set; the base class then
        // decides how the code is handled.
        setRefreshing(false);
        
        return super.handleErrorCode(code);
    }
    
    /***
     * 初始化界面
     */
    public void initViews()
    {
        // The two menu containers are found first because the menu entries are looked up inside
        // them. bindEvents runs last because it uses every field assigned here.
        menuLayout = (RelativeLayout)findViewById(R.id.left_menu);
        userLayout = (RelativeLayout)findViewById(R.id.right_menu);
        newsListView = (ListView)findViewById(R.id.newsList);
        slidingLayout = (BidirectionalSlidingLayout)findViewById(R.id.bidir_sliding_layout);
        titleBar = (CommonTitleBar)findViewById(R.id.titleBar);
        bannerFlipper = (BannerFlipper)findViewById(R.id.news_image_flipper);
        coursePager = (ViewPager)findViewById(R.id.course_page);
        scrollView = (ContentScrollView)findViewById(R.id.newsScrollView);
        moreCoursesView = (TextView)findViewById(R.id.course_flag_right);
        downloadMenuView = (TextView)userLayout.findViewById(R.id.right_menu_download);
        settingsMenuView = (TextView)userLayout.findViewById(R.id.right_menu_settings);
        logoutMenuView = (TextView)userLayout.findViewById(R.id.right_menu_logout);
        scoreLabelView = (TextView)userLayout.findViewById(R.id.right_menu_login_image);
        userDescView = (ExpandTextView)userLayout.findViewById(R.id.right_menu_user_info_text);
        scoreView = (TextView)userLayout.findViewById(R.id.right_menu_user_point);
        messageBadgeView = (TextView)userLayout.findViewById(R.id.right_menu_download_count);
        indexMenuView = (TextView)menuLayout.findViewById(R.id.left_menu_index);
        onlineMenuView = (TextView)menuLayout.findViewById(R.id.left_menu_online);
        searchMenuView = (TextView)menuLayout.findViewById(R.id.left_menu_search);
        feedbackMenuView = (TextView)menuLayout.findViewById(R.id.left_menu_feedback);
        aboutMenuView = (TextView)menuLayout.findViewById(R.id.left_menu_about);
        
        // 绑定事件
        bindEvents();
    }
    
    @Override
    protected void onDownloadAdded()
    {
        // Each download callback maps to a change kind posted as 1007: 1 added, 2 updated, 3
        // completed, 0 failed.
        updateDownloadView(1);
    }
    
    @Override
    protected void onDownloadUpdated()
    {
        updateDownloadView(2);
    }
    
    @Override
    protected void onDownloadCompleted()
    {
        updateDownloadView(3);
    }
    
    @Override
    protected void onDownloadFailed()
    {
        updateDownloadView(0);
    }
    
    /***
     * 初始化数据
     */
    private void initData()
    {
        // The listener is set before any updateData call, so image results from the first loads
        // reach this activity. The news adapter and the course lists are created before their
        // updateData calls, because refreshView uses the adapter and buildCoursePages clears those
        // lists.
        ImageLoader.setListener(indexListener);
        
        // 初始化banner中的大图数据
        updateData("banner", 2);
        // 否则不会开启图片切换的动画效果
        if (bannerList.size() > 1)
        {
            bannerFlipper.setAutoStart(true);
        }
        
        newsAdapter = new NewsListAdapter(this, newsList);
        newsListView.setAdapter(newsAdapter);
        
        // 初始化新闻中的数据
        updateData("news", 2);
        // 调整新闻列表的高度
        fitListViewHeight(newsListView);
        // 不获取焦点
        newsListView.setFocusable(false);
        
        // 初始化数据Pager
        coursePages = new ArrayList<View>();
        courseImageViews = new ArrayList<ImageView>();
        coursePagerAdapter = new CoursePagerAdapter(this, coursePages);
        coursePager.setAdapter(coursePagerAdapter);
        
        // 初始化课程数据
        updateData("course", 2);
        // 注册加载器
        indexLoader = new IndexPresenter(TrainingMainActivity.this);
        // Posts 1003 after one second and 1007 straight away, so the download badge is updated at
        // startup.
        mainHandler.sendEmptyMessageDelayed(1003, 1000L);
        // 更新下载视图
        Message msg = mainHandler.obtainMessage(1007);
        // 发送更新命令
        mainHandler.sendMessage(msg);
    }
    
    /***
     * 处理登录界面返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Acts only on RESULT_OK for request code 1000, and only when LoginManager reports a
        // pending login; it then shows the score label and loads the user info.
        if (resultCode == Activity.RESULT_OK)
        {
            LoginManager lm = LoginManager.getInstance(TrainingMainActivity.this);
            
            if (requestCode == 1000)
            {
                if (lm.hasPendingLogin())
                {
                    scoreLabelView.setVisibility(View.VISIBLE);
                    indexLoader.loadUserInfo(this);
                }
            }
        }
    }
    
    /**
     * 重写系统方法，此方法 拦截返回按钮
     * 
     */
    @Override
    public void onBackPressed()
    {
        // 侧滑菜单处于展开状态时，按back键收起菜单
        if (slidingLayout.isRightOpened())
        {
            // Back closes an open right menu first, then an open left menu. Only when both are
            // closed does it show the exit dialog.
            slidingLayout.hideRightMenu();
            return;
        }
        else if (slidingLayout.isLeftOpened())
        {
            slidingLayout.hideLeftMenu();
            return;
        }
        
        showExitDialog();
    }
    
    // 登录状态监听器
    private LoginListener loginStateListener = new MainLoginListener(this, this);
    
    /**
     * SwitchReceiver  接收语言切换消息组件
     * 
     */
    public static class SwitchReceiver extends BroadcastReceiver
    {
        /**
         * Holds the activity whose launch intent is reused on restart.
         */
        final TrainingMainActivity activity;
        
        public SwitchReceiver(TrainingMainActivity activity)
        {
            this.activity = activity;
        }
        
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Reuses the activity's own launch intent with CLEAR_TOP and IS_SWITCH set, finishes
            // the activity and starts it again. onCreate then reads the new language and restarts
            // the download tasks.
            Intent reIntent = activity.getIntent();
            reIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            reIntent.putExtra("IS_SWITCH", true);
            activity.finish();
            activity.startActivity(reIntent);
        }
    }
}
