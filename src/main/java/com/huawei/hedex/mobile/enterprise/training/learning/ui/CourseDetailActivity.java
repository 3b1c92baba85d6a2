/*
 * Shows one course's details: the id comes from the launching intent, CoursePresenter loads the
 * course, and showCourse stores it before renderCourse fills the header, the video and attachment
 * lists and the ViewPager pages. The introduction page is a local HTML asset in a WebView, and
 * course data reaches it as a javascript: URL that is held in pendingScript until webViewReady is
 * true. Comments are paged twenty at a time through CoursePresenter.loadFeedbackList, and their
 * callbacks toggle the loading, empty and list views. Downloads go through AnnexController after a
 * Wi-Fi check. Posting while logged out stores an action code and parameters in static fields,
 * which onActivityResult replays once after login.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.component.listview.LoadListener;
import com.huawei.hedex.mobile.common.component.webbridge.WebSettingsHelper;
import com.huawei.hedex.mobile.common.utility.ActivityLauncher;
import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.FileUtils;
import com.huawei.hedex.mobile.common.utility.GsonUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;
import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.common.view.CommonNavBar;
import com.huawei.hedex.mobile.common.view.CommonRatingBar;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.ItemSelectListener;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.config.StoragePaths;
import com.huawei.hedex.mobile.enterprise.training.common.core.ModuleType;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingBaseActivity;
import com.huawei.hedex.mobile.enterprise.training.common.util.ListViewUtil;
import com.huawei.hedex.mobile.enterprise.training.common.view.ListViewExt;
import com.huawei.hedex.mobile.enterprise.training.learning.adpater.AttachAdapter;
import com.huawei.hedex.mobile.enterprise.training.learning.adpater.CommentAdapter;
import com.huawei.hedex.mobile.enterprise.training.learning.view.CommentView;
import com.huawei.hedex.mobile.enterprise.training.learning.view.CourseActionView;
import com.huawei.hedex.mobile.enterprise.training.learning.view.CourseDetailView;
import com.huawei.hedex.mobile.enterprise.training.learning.course.CoursePresenter;
import com.huawei.hedex.mobile.enterprise.training.learning.course.FeedbackPresenter;
import com.huawei.hedex.mobile.enterprise.training.learning.course.FeedbackReplyPresenter;
import com.huawei.hedex.mobile.enterprise.training.learning.dialog.PostCommentDialog;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CommentEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.AnnexController;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.ui.MyDownloadActivity;
import com.huawei.hedex.mobile.module.login.LoginActivity;
import com.huawei.hedex.mobile.module.login.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Course detail activity
 */
@SuppressLint("HandlerLeak")
public class CourseDetailActivity extends TrainingBaseActivity implements CourseDetailView, CommentView, CourseActionView {
	/**
	 * Log tag for every Logger call in this activity.
	 */
	final static String TAG = CourseDetailActivity.class.getSimpleName();

	/**
	 * Static, so all instances share it: 1 makes onActivityResult post a comment, 2 posts a reply,
	 * and 0 does nothing. It is reset after a replay and in onDestroy.
	 */
	static int pendingAction = 0;
	/**
	 * Static and shared like pendingAction. onDestroy and a replay set it to null, which is why
	 * onActivityResult checks for null before posting.
	 */
	private static HashMap<String, Object> pendingParams = new HashMap<String, Object>();

	/**
	 * hideAllLayouts toggles contentLayout, errorLayout and noDataLayout as a group. The other
	 * layouts are pager pages or parts of them, inflated in initViews.
	 */
	private LinearLayout contentLayout, noDataLayout, errorLayout, videoLayout, webLayout, attachLayout,
			commentLoadingLayout;
	private RelativeLayout commentLayout, commentEmptyLayout;
	private TextView errorText, courseName, scoreText;
	private CommonTitleBar titleBar;
	CommonNavBar navBar;
	ViewPager pager;
	private ImageView courseIcon;
	private CommonRatingBar ratingBar;
	private WebView webView;
	private LinearLayout videoEmptyLayout;
	/**
	 * The video and attachment lists have pull-to-refresh disabled in initViews. The comment list
	 * keeps header pull, which drives refreshListener.
	 */
	private ListViewExt videoList, attachList, commentList;
	private LinearLayout postCommentButton;
	private AttachAdapter attachAdapter, videoAdapter;
	private CoursePagerAdapter pagerAdapter;
	private CoursePresenter coursePresenter;
	private FeedbackPresenter commentPresenter;
	private FeedbackReplyPresenter actionPresenter;
	/**
	 * initData replaces this default with a localized string before renderCourse uses it as the
	 * attachment nav item label.
	 */
	private String attachLabel = "Attach";

	/**
	 * Pager pages in display order: video, introduction, attachments (only when the course has
	 * any), then comments. A page's position here is its pager position.
	 */
	ArrayList<View> pages = new ArrayList<View>();
	CommentAdapter commentAdapter;
	/**
	 * When commentsNeedReset is set, showComments clears the adapter before adding the next
	 * non-empty page. isLoadingComments suppresses the comment loading indicator when true.
	 */
	boolean commentsNeedReset, isLoadingComments;
	/**
	 * Position that renderCourse selects in the nav bar after building the pages.
	 */
	int tabIndex = 0;
	/**
	 * Starts as an empty entity so null checks pass before loading. showCourse replaces it with
	 * the loaded course.
	 */
	CourseEntity course = new CourseEntity();

	private CourseDetailHandler uiHandler;
	private PostCommentDialog postCommentDialog;
	String listTitle;
	private String courseId;
	/**
	 * Tab key read by getCurrentList and updateTitleBarDownloadBtn: 0 is videos and 2 (TAB_ATTACH)
	 * is attachments.
	 */
	int currentTab = 0;
	/**
	 * Also used in initViews as the view id of the introduction page, so page ids run 0 to 3 in
	 * pager order.
	 */
	private final int TAB_VIDEO = 1;
	private final int TAB_ATTACH = 2;
	/**
	 * Comment page size. A request's start offset is pageIndex * pageSize, so page 2 starts at 40.
	 */
	private final int pageSize = 20;
	private int pageIndex = 0;
	/**
	 * Until this is true, loadPendingScript keeps the script in pendingScript without running it.
	 */
	boolean webViewReady = false;

	/**
	 * These listeners are built with a reference to this activity before onCreate runs, and
	 * bindListeners attaches them once the views exist.
	 */
	WebViewClient webViewClient = new CourseWebViewClient(this);
	ViewPager.OnPageChangeListener pageChangeListener = new DetailPageChangeListener(this);
	TitleBarCallback titleBarListener = new DetailTitleBarListener(this);
	ItemSelectListener navBarListener = new DetailNavBarListener(this);
	AdapterView.OnItemClickListener itemClickListener = new DetailAttachClickListener(this);
	LoadListener refreshListener = new DetailRefreshListener(this);
	View.OnClickListener postClickListener = new DetailClickListener(this);

	/**
	 * Last script built by renderCourse. It is kept after it runs, so each call to
	 * loadPendingScript runs it again.
	 */
	String pendingScript = null;

	/**
	 * Renders the loaded course
	 */
	private void renderCourse() {
		// Returns early when no course is set, before any view is touched.
		if (!assignFileTypes()) {
			return;
		}
		courseName.setText(course.getName());
		ratingBar.setRating(course.getScore());
		// String concatenation turns the numeric score into text, for example 4.5 becomes "4.5".
		scoreText.setText("" + course.getScore());
		if (!TextUtils.isEmpty(course.getImagUrl())) {
			coursePresenter.loadCourseIcon(course.getImagUrl());
		}

		// The video page is added whether or not there are videos. With none, its list is hidden
		// and the empty view shows instead.
		if (course.getVideos() != null && !course.getVideos().isEmpty()) {
			// Download states are updated before the adapter is built, so the rows show them on
			// first draw.
			CoursePresenter.updateAttachDownloadState(course.getVideos());
			videoAdapter = new AttachAdapter(this, course.getVideos());
			videoList.setAdapter(videoAdapter);
		}
		else {
			videoList.setVisibility(View.GONE);
			videoEmptyLayout.setVisibility(View.VISIBLE);
		}
		// Page order fixes pager positions: without attachments the comment page sits at position
		// 2, with attachments at position 3.
		pages.add(videoLayout);
		pages.add(webLayout);

		if (course.getAttachs() != null && !course.getAttachs().isEmpty()) {
			// The attachment nav item and page exist only when the course has at least one
			// attachment.
			navBar.addItem(attachLabel, TAB_ATTACH);
			CoursePresenter.updateAttachDownloadState(course.getAttachs());
			attachAdapter = new AttachAdapter(this, course.getAttachs());
			attachList.setAdapter(attachAdapter);
			pages.add(attachLayout);
		}
		pages.add(commentLayout);

		// Replaces the adapter initData set over the then-empty page list.
		pagerAdapter = new CoursePagerAdapter(this, pages);
		pager.setAdapter(pagerAdapter);
		navBar.setSelectedPosition(tabIndex);

		String strings = "";
		// Localized field labels go to the page as a second JSON argument. If a lookup or JSON
		// call fails, the error is logged and strings stays empty.
		JSONObject object = new JSONObject();
		try {
			object.put("priceName", getResources().getString(R.string.course_price));
			object.put("typeName", getResources().getString(R.string.course_type));
			object.put("timeName", getResources().getString(R.string.course_play_time));
			object.put("viewCountName", getResources().getString(R.string.course_view_count));
			strings = object.toString();
		} catch (Resources.NotFoundException e) {
			Logger.error(TAG, e);
		} catch (JSONException e) {
			Logger.error(TAG, e);
		}
		// The whole course is serialized with Gson into a call to the page's HW.Course.setData. It
		// runs now only if the WebView is ready, otherwise it waits in pendingScript.
		pendingScript = "javascript:HW.Course.setData(" + GsonUtils.toJson(course) + ","
				+ strings + ")";
		loadPendingScript();

		// Shows or hides the title bar download button for the tab already selected.
		updateTitleBarDownloadBtn(currentTab);
	}

	/**
	 * Synchronized so renderCourse and any other caller see the same pendingScript and
	 * webViewReady. Nothing runs unless the view is ready and a script exists.
	 */
	final synchronized void loadPendingScript() {
		if (webViewReady) {
			if (!TextUtils.isEmpty(pendingScript)) {
				webView.loadUrl(pendingScript);
			}
		}
	}

	/**
	 * assign attach and video types
	 * @return false if no course is loaded
	 */
	private boolean assignFileTypes() {
		// Tags each entity with its list's file type, ATTACH or VIDEO, so adapters and download
		// code can tell them apart. A null list is skipped.
		if (course == null) {
			return false;
		}

		if (course.getAttachs() != null) {
			for (AttachEntity attach : course.getAttachs()) {
				attach.setType(AttachEntity.FileType.ATTACH);
			}
		}
		if (course.getVideos() != null) {
			for (AttachEntity video : course.getVideos()) {
				video.setType(AttachEntity.FileType.VIDEO);
			}
		}
		return true;
	}

	/**
	 * Start to download attach
	 * 
	 * @param entity
	 */
	void startDownload(AttachEntity entity) {
		// Without Wi-Fi nothing is queued here. The user is asked first through
		// showDownloadDialog.
		if (!DeviceUtils.isWifiAvailable(CourseDetailActivity.this)) {
			showDownloadDialog(entity);
			return;
		}

		DownloadEntity download = AnnexController.getInstance(this).createAnnex(entity);

		Logger.info(TAG, "[downloadFile] add download id : " + download.id);

		// An id of -1 means the annex was not added, and only a log line results. On success the
		// attachment rows are redrawn and a confirmation dialog appears.
		if (download.id == -1) {
			Logger.info(TAG, "[downloadFile] add download failed . ");
		}
		else {

			refreshAttach();
			showConfirmDialog();
		}

	}

	/**
	 * Set pending params for login
	 * @param params
	 */
	public static void setPendingParams(HashMap<String, Object> params) {
		// Static setter, so the parameters reach whichever instance receives the login result.
		// Null clears them.
		pendingParams = params;
	}

	/**
	 * Set pending action for login
	 * @param action
	 */
	public static void setPendingAction(int action) {
		// Static setter for the action that onActivityResult replays after login.
		pendingAction = action;
	}

	/**
	 * Show dialog for download attach without Wi-Fi
	 * @param entity
	 */
	private void showDownloadDialog(final AttachEntity entity) {

		// The dialog is shown before its window content is replaced, so the custom layout takes
		// over the shown window. Touching outside cancels it.
		final AlertDialog dlgDownload = new AlertDialog.Builder(this).create();
		dlgDownload.show();
		dlgDownload.setCanceledOnTouchOutside(true);

		Window window = dlgDownload.getWindow();
		window.setContentView(R.layout.dialog_not_wifi_tip);

		Button btnCancel = (Button) window.findViewById(R.id.cancle_button);
		Button btnConfirm = (Button) window.findViewById(R.id.sure_button);

		btnCancel.setOnClickListener(new DialogDismissListener(this, dlgDownload));
		// The confirm listener gets the entity so the chosen download can go ahead from the
		// dialog.
		btnConfirm.setOnClickListener(new NotWifiDownloadClickListener(this, dlgDownload, entity));
	}

	/**
	 * Updates download title bar button status
	 * 
	 * @param tag current page tag
	 */
	void updateTitleBarDownloadBtn(int tag) {
		Logger.info(TAG, "[updateTitleBarDownloadBtnEnable] tag : " + tag);
		boolean enable = false;
		int visibility = View.VISIBLE;

		// The button is visible only on the attachment tab with a course set, and enabled only if
		// that course has attachments. Tag 0 gives a hidden, disabled, grey button. Tag 2 with
		// three attachments gives a visible, enabled, blue one.
		if (course != null && tag == TAB_ATTACH) {
			visibility = View.VISIBLE;

			boolean hasDownloadCapacity = tag == TAB_ATTACH;
			boolean hasAttachCapacity = (course.getAttachs() != null && !course.getAttachs().isEmpty());

			enable = hasDownloadCapacity && hasAttachCapacity;
		}
		else {
			visibility = View.GONE;
		}

		// Enabled state and text color are both set so the button's look matches whether it
		// responds.
		Button btnRight = titleBar.getRightBtn();
		btnRight.setVisibility(visibility);
		btnRight.setEnabled(enable);

		int colorRes = enable ? R.color.blue : R.color.grey;

		btnRight.setTextColor(getResources().getColor(colorRes));
	}

	/**
	 * play video
	 * @param videoInfo current video
	 */
	void playVideo(AttachEntity videoInfo) {
		String videoPath = videoInfo.getDownloadUrl();
		Logger.info(TAG, "[playVideo] path : " + videoPath);

		try {
			// Hands the download URL to an external app as video/mp4. An invalid URL or no
			// matching app both show the same toast.
			Intent viewIntent = FileUtils.createViewIntent(videoPath, "video/mp4", true);
			startActivity(viewIntent);
		}
		catch (IllegalArgumentException e) {
			Logger.error(TAG, e);
			ToastUtils.showToast(this, R.string.course_detail_no_app_to_play_video);
		}
		catch (ActivityNotFoundException e) {
			Logger.error(TAG, e);
			ToastUtils.showToast(this, R.string.course_detail_no_app_to_play_video);
		}
	}

	/**
	 * Show error toast
	 * @param error error code
	 */
	void showErrorToast(int error) {
		// Maps a few known codes to toast messages. Any other code shows nothing.
		switch (error) {
			case 302:
				ToastUtils.showToast(this, R.string.not_found_data);
				break;
			case 401:
				ToastUtils.showToast(this, R.string.comment_operation_frequently_error);
				break;
			case 900:
				ToastUtils.showToast(this, R.string.system_inner_error);
				break;
			case 10003:
				ToastUtils.showToast(this, R.string.network_time_out);
				break;
			case 10006:
				ToastUtils.showToast(this, R.string.network_error);
				break;
			default:
				break;
		}
	}

	/**
	 * open download file
	 * @param file file
	 */
	void openFile(AttachEntity file) {
		try {
			// The local path is the download directory plus the entity's file name. The MIME type
			// comes from that path, and failures are only logged.
			String localUrl = StoragePaths.DOWNLOAD_DIR + file.getFileName();
			FileUtils.openFile(this, localUrl, FileUtils.getMimeTypeFromPath(localUrl));
		}
		catch (IllegalArgumentException e) {
			Logger.error(TAG, e);
		}
		catch (IndexOutOfBoundsException e) {
			Logger.error(TAG, e);
		}
	}

	/**
	 * handler error code with ui handler
	 * @param error error code
	 * @param message error message
	 */
	private void handleErrorCode(int error, String message) {
		// Codes are forwarded to uiHandler so they are handled on the thread that owns it. 106 is
		// sent as 900, and unlisted codes are dropped.
		Logger.info(TAG, "[errorCodeWithHandler] errorCode : " + error + ", message : " + message);
		switch (error) {
			case 1:
				uiHandler.sendEmptyMessage(1);
				break;
			case 2:
				uiHandler.sendEmptyMessage(2);
				break;
			case 3:
				uiHandler.sendEmptyMessage(3);
				break;
			case 4:
				uiHandler.sendEmptyMessage(4);
				break;
			case 5:
				uiHandler.sendEmptyMessage(5);
				break;
			case 105:
				uiHandler.sendEmptyMessage(105);
				break;
			case 106:
				uiHandler.sendEmptyMessage(900);
				Logger.info(TAG, message);
				break;
			case 201:
				uiHandler.sendEmptyMessage(201);
				break;
			case 302:
				uiHandler.sendEmptyMessage(302);
				break;
			case 401:
				uiHandler.sendEmptyMessage(401);
				break;
			case 900:
				uiHandler.sendEmptyMessage(900);
				break;
			case 10003:
				uiHandler.sendEmptyMessage(10003);
				break;
			case 10006:
				uiHandler.sendEmptyMessage(10006);
				break;
			default:
				break;
		}
	}

	/**
	 * refresh attach and video list
	 */
	private void refreshAttachAndVideo() {
		// Both adapters are null until renderCourse creates them, so calls before the course loads
		// do nothing.
		Logger.info(TAG, "[refreshAttachAndVideo]");
		refreshAttach();
		refreshVideo();
	}

	/**
	 * refresh attach list
	 */
	private void refreshAttach() {
		Logger.info(TAG, "[refreshAttach]");
		if (attachAdapter != null) {
			attachAdapter.refresh();
		}
	}

	/**
	 * refresh video list
	 */
	private void refreshVideo() {
		Logger.info(TAG, "[refreshVideo]");
		if (videoAdapter != null) {
			videoAdapter.refresh();
		}
	}

	/**
	 * Read intent data
	 */
	private void readIntentData() {
		Intent intent = getIntent();
		courseId = intent.getStringExtra("courseId");
		Logger.info(TAG, "[getData] courseId : " + courseId);

		// An empty or missing id falls back to a fixed course id rather than aborting.
		if (StringUtils.isEmpty(courseId)) {
			courseId = "Node1000006813";
		}

		Logger.info(TAG, "[getData] course id : " + courseId);

		// Created here, before views or data load, so handleErrorCode and onCommentError always
		// have a handler to post to.
		uiHandler = new CourseDetailHandler(CourseDetailActivity.this);
	}

	/**
	 * Initialize data
	 */
	private void initData() {
		attachLabel = getResources().getString(R.string.course_detail_nav_menu_attach);

		// The pager gets an adapter over the still-empty page list. renderCourse later swaps in
		// one over the filled list.
		pagerAdapter = new CoursePagerAdapter(this, pages);
		pager.setAdapter(pagerAdapter);
		coursePresenter = new CoursePresenter(this);
		actionPresenter = new FeedbackReplyPresenter(this);

		// The comment adapter shares actionPresenter, which onActivityResult also uses to replay a
		// pending reply.
		commentAdapter = new CommentAdapter(this, actionPresenter);
		commentList.setAdapter(commentAdapter);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("courseId", courseId);
		// Starts the course load. The result comes back through this activity's view callbacks,
		// including showCourse.
		coursePresenter.loadCourseInfo(params);
	}

	/**
	 * Initialize views
	 */
	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.ll_course_detail_main);
		errorLayout = (LinearLayout) findViewById(R.id.ll_course_detail_nodata);
		noDataLayout = (LinearLayout) findViewById(R.id.ll_course_detail_loading);
		errorText = (TextView) findViewById(R.id.tv_course_detail_course_error);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Pages are inflated without a parent, so they stay detached until the pager adapter
		// places them.
		webLayout = (LinearLayout) inflater.inflate(R.layout.activity_course_detail_introduce, null);
		webLayout.setId(TAB_VIDEO);
		videoLayout = (LinearLayout) inflater.inflate(R.layout.activity_course_detail_courselist, null);
		// Page ids match the tab keys: 0 for videos and TAB_ATTACH (2) for attachments, the values
		// getCurrentList switches on.
		videoLayout.setId(0);
		attachLayout = (LinearLayout) inflater.inflate(R.layout.activity_course_detail_attach, null);
		attachLayout.setId(TAB_ATTACH);
		commentLayout = (RelativeLayout) inflater.inflate(R.layout.activity_course_detail_comment, null);
		commentLayout.setId(3);// comment id

		titleBar = (CommonTitleBar) findViewById(R.id.titleBar);

		navBar = (CommonNavBar) findViewById(R.id.navBar);
		courseIcon = (ImageView) findViewById(R.id.iv_course_detail_course_icon);
		courseName = (TextView) findViewById(R.id.tv_course_detail_course_name);
		ratingBar = (CommonRatingBar) findViewById(R.id.rb_course_detail_course_score);
		scoreText = (TextView) findViewById(R.id.tv_course_detail_course_score);
		pager = (ViewPager) findViewById(R.id.vp_course_detail);

		webView = (WebView) webLayout.findViewById(R.id.wv_course_detail_introduce);

		videoEmptyLayout = (LinearLayout) videoLayout.findViewById(R.id.ll_course_detail_course_list_nodata);
		videoList = (ListViewExt) videoLayout.findViewById(R.id.lv_course_detail_course_list);
		attachList = (ListViewExt) attachLayout.findViewById(R.id.lv_course_detail_attach);
		videoList.setCanHeaderPull(false);
		videoList.setCanFooterPull(false);
		attachList.setCanHeaderPull(false);
		attachList.setCanFooterPull(false);

		commentList = (ListViewExt) commentLayout.findViewById(R.id.lv_course_detail_comment);
		// Hidden until showComments receives a non-empty page.
		commentList.setVisibility(View.INVISIBLE);
		commentEmptyLayout = (RelativeLayout) commentLayout.findViewById(R.id.ll_course_detail_comment_nodata);
		commentLoadingLayout = (LinearLayout) commentLayout.findViewById(R.id.loading);
		commentLoadingLayout.setVisibility(View.GONE);
		commentList.setCanFooterPull(false);

		postCommentButton = (LinearLayout) commentLayout.findViewById(R.id.ll_course_detail_post_comment);

		final WebSettings settings = webView.getSettings();
		// JavaScript must be on for the HW.Course.setData script to run. Network loads and images
		// are blocked, so the page works only from local asset content and injected data.
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(false);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setLoadWithOverviewMode(true);
		settings.setRenderPriority(WebSettings.RenderPriority.NORMAL);
		settings.setBuiltInZoomControls(false);
		settings.setDomStorageEnabled(true);
		// Appends a marker to the default user agent, which the page can read.
		settings.setUserAgentString(settings.getUserAgentString() + ";native-android");
		settings.setBlockNetworkLoads(true);
		settings.setBlockNetworkImage(true);

		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setSupportZoom(false);

		// Installs webViewClient on the view through the shared helper.
		WebSettingsHelper.setup(webView, webViewClient, null, this);
		// Loads the local page. The course script runs only once webViewReady allows it.
		webView.loadUrl("file:///android_asset/html/course.html");

		// Runs last because every listener target must already be found.
		bindListeners();
	}

	/**
	 * Bind event listeners
	 */
	private void bindListeners() {
		pager.setOnPageChangeListener(pageChangeListener);
		titleBar.setOnBtnClickListener(titleBarListener);
		navBar.setListener(navBarListener);
		videoList.setOnItemClickListener(itemClickListener);
		attachList.setOnItemClickListener(itemClickListener);
		postCommentButton.setOnClickListener(postClickListener);
		commentList.setRefreshListener(refreshListener);
	}

	/**
	 * show confirm dialog
	 */
	final void showConfirmDialog() {
		final AlertDialog dlgDownload = new AlertDialog.Builder(this).create();
		// Same show-then-replace-content order as showDownloadDialog, here with the
		// download-started layout.
		dlgDownload.show();
		dlgDownload.setCanceledOnTouchOutside(true);

		Window window = dlgDownload.getWindow();
		window.setContentView(R.layout.dialog_start_download_successed);

		Button btnConfirm = (Button) window.findViewById(R.id.sure_button);
		Button btnCancel = (Button) window.findViewById(R.id.cancle_button);

		btnCancel.setOnClickListener(new OpenDownloadManagerListener(this, dlgDownload));
		btnConfirm.setOnClickListener(new DialogDismissListener2(this, dlgDownload));
	}

	/**
	 * open up download manager
	 */
	final void openDownloadManager() {
		// Opens the download list screen with no extras.
		ActivityLauncher.start(this, MyDownloadActivity.class, null);
	}

	/**
	 * Opens comment dialog, or the login page if the user is not logged in
	 *
	 */
	final void openPostComment() {
		// Chooses between the login screen and the comment dialog based on hasPendingLogin. The
		// login screen uses request code 1, and its result reaches onActivityResult.
		if (!LoginManager.getInstance(CourseDetailActivity.this).hasPendingLogin()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 1);
		} else {
			// A dialog is created only if none is showing, so repeated taps do not stack dialogs.
			if (postCommentDialog == null || !postCommentDialog.isShowing()) {
				// The action code and the new presenter are set together, since a replay of action
				// 1 uses commentPresenter.
				pendingAction = 1;
				commentPresenter = new FeedbackPresenter(this);
				postCommentDialog = new PostCommentDialog(this, commentPresenter, courseId);
				postCommentDialog.show();
			}
		}
	}

	/**
	 * Gets current attach list by tab index
	 * 
	 * @return copy of the video or attach list of the current tab
	 */
	final ArrayList<AttachEntity> getCurrentList() {
		List<AttachEntity> list = new ArrayList<AttachEntity>();

		// Tab 0 returns videos and tab 2 attachments, each setting listTitle as a side effect. Any
		// other tab, such as 1, returns an empty list and leaves listTitle unchanged.
		switch (currentTab) {
			// get VideoList
			case 0:
				list = course.getVideos();
				listTitle = getResources().getString(R.string.title_course_videos);
				break;
			// get AttachList
			case 2:
				list = course.getAttachs();
				listTitle = getResources().getString(R.string.title_course_attachment);
				break;
			default:
				break;
		}

		ArrayList<AttachEntity> downloadEntities = new ArrayList<AttachEntity>();

		// Copies the elements into a new list, so changes to the returned list do not alter the
		// course's own lists.
		Collections.addAll(downloadEntities, list.toArray(new AttachEntity[list.size()]));

		return downloadEntities;
	}

	@Override
	public String getPageTitle() {
		return ModuleType.coursedetail.getPath();
	}

	@Override
	public void onCourseError(int error, String message) {
		Logger.info(TAG, "[onLoadCourseIconFailed]");
		// not handle error for download icon
	}

	@Override
	public void showImage(Bitmap icon) {
		Logger.info(TAG, "[onLoadCourseIconSuccessed]");
		courseIcon.setImageBitmap(icon);
	}

	@Override
	public void showCourse(CourseEntity course) {
		// The course is stored before rendering because renderCourse reads only the field.
		hideAllLayouts();
		contentLayout.setVisibility(View.VISIBLE);
		this.course = course;
		renderCourse();
	}

	@Override
	public void showComments(ArrayList<CommentEntity> list) {
		commentLoadingLayout.setVisibility(View.GONE);
		// An empty first page hides the list and shows the empty view; an empty later page only
		// ends paging. Old comments are cleared only when a non-empty page arrives while a reset
		// is pending.
		if (list.size() == 0 && pageIndex == 0) {
			// Page sizes here follow pageIndex: a first page of zero comments is the empty case.
			commentList.setVisibility(View.GONE);
			commentEmptyLayout.setVisibility(View.VISIBLE);
		}
		else {
			if (commentsNeedReset) {
				commentsNeedReset = false;
				commentAdapter.clear();
			}

			commentList.setVisibility(View.VISIBLE);
			commentEmptyLayout.setVisibility(View.GONE);
			commentAdapter.addComments(list);

			// The list's height is recomputed from its children after each page is added.
			ListViewUtil.setListViewHeightBasedOnChildren(commentList);
		}

		// A short page tells the list there is nothing more: 7 comments gives onLoadFinished(0,
		// 1), while a full page of 20 gives onLoadFinished(20, 1).
		if (list.size() < pageSize) {
			commentList.onLoadFinished(0, 1);
		} else {
			commentList.onLoadFinished(list.size(), 1);
		}
	}

	@Override
	public void onCommentsLoaded() {
		// Shows the comment loading view and hides the empty view unless isLoadingComments is set.
		// onLikeDone and showLoading do the same.
		if (!isLoadingComments) {
			commentLoadingLayout.setVisibility(View.VISIBLE);
			commentEmptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {
		// Shows the view bound to the loading id with the content hidden.
		hideAllLayouts();
		noDataLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCommentError(int error, String message) {
		Logger.info(TAG, "[onLoadCourseInfoFailed] errorcode : " + error);
		Logger.info(TAG, "[onLoadCourseInfoFailed] message : " + message);

		hideAllLayouts();
		// 10006 and 10003/10004 replace the content with the error view. 302 shows a toast and
		// posts -1001 to uiHandler after 2000 ms. Every other code keeps the content visible and
		// goes through handleErrorCode.
		if (error == 10006) {
			errorLayout.setVisibility(View.VISIBLE);
			errorText.setText(R.string.network_error);
		}
		else if (error == 10004 || error == 10003) {
			errorLayout.setVisibility(View.VISIBLE);
			errorText.setText(R.string.network_time_out);
		}
		else if (error == 302) {
			ToastUtils.showMessage(CourseDetailActivity.this, R.string.user_not_login);
			uiHandler.sendEmptyMessageDelayed(-1001, 2000);
		}
		else {
			contentLayout.setVisibility(View.VISIBLE);
			handleErrorCode(error, message);
		}
	}

	@Override
	public void onLikeDone() {
		if (!isLoadingComments) {
			commentLoadingLayout.setVisibility(View.VISIBLE);
			commentEmptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLoading() {
		if (!isLoadingComments) {
			commentLoadingLayout.setVisibility(View.VISIBLE);
			commentEmptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLikeError(int error, String message) {
		// -1 is passed to the list's load-finished call here, and the error code is forwarded to
		// uiHandler.
		commentList.onLoadFinished(-1, 1);
		commentLoadingLayout.setVisibility(View.GONE);

		handleErrorCode(error, message);
	}

	@Override
	public void onCommentPostError(int error, String message) {
		ToastUtils.showMessage(CourseDetailActivity.this, getResources().getString(R.string.comment_submit_feedback_success));
		// Sets the reset flag and reloads from page 0, so the next non-empty page replaces the old
		// comments.
		commentsNeedReset = true;
		isLoadingComments = false;
		reloadComments();
	}

	@Override
	public void onCommentDeleteError(int error, String message) {
		commentList.onLoadFinished(-1, 1);
		commentLoadingLayout.setVisibility(View.GONE);
		// Also resets the list footer, unlike the like and share error paths.
		commentList.resetFooter();

		handleErrorCode(error, message);
	}

	@Override
	protected void onDownloadAdded() {
		Logger.info(TAG, "[onDownloadStart]");
		// Each download event redraws both lists so their rows show the current download state.
		refreshAttachAndVideo();
	}

	@Override
	public void onFavoriteError(int error, String message) {
		ToastUtils.showMessage(CourseDetailActivity.this, getResources().getString(R.string.comment_submit_feedback_success));
		commentsNeedReset = true;
		isLoadingComments = false;
		reloadComments();
	}

	@Override
	protected void onDownloadUpdated() {
		Logger.info(TAG, "[onDownloadPause]");
		refreshAttachAndVideo();
	}

	@Override
	public void finish() {
		// Returns the course id to the caller with RESULT_OK. The result is skipped only if course
		// was set to null.
		if (course != null) {
			Intent data = new Intent();
			data.putExtra("requestCourseId", course.getCourseId());
			setResult(RESULT_OK, data);
		}
		super.finish();
	}

	@Override
	public void onShareError(int error, String message) {
		commentList.onLoadFinished(-1, 1);
		commentLoadingLayout.setVisibility(View.GONE);

		handleErrorCode(error, message);
	}

	@Override
	protected void onDownloadCompleted() {
		Logger.info(TAG, "[onDownloadComplete]");
		refreshAttachAndVideo();
	}

	@Override
	protected void onDownloadFailed() {
		Logger.info(TAG, "[onDownloadComplete]");
		refreshAttachAndVideo();
	}

	/**
	 * Load more comments for next page
	 * 
	 */
	protected void loadMoreComments() {
		// The index grows before the request, so the first call after a reload asks for start 20,
		// size 20.
		pageIndex += 1;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("nodeid", courseId);
		map.put("start", pageIndex * pageSize);
		map.put("size", pageSize);
		coursePresenter.loadFeedbackList(map);
	}

	/**
	 * Reload all comments
	 *
	 */
	protected void reloadComments() {
		// Resets paging to the first page, start 0 and size 20.
		pageIndex = 0;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("nodeid", courseId);
		map.put("start", pageIndex * pageSize);
		map.put("size", pageSize);
		coursePresenter.loadFeedbackList(map);
	}

	/**
	 * Hide all layouts
	 */
	public void hideAllLayouts() {
		contentLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Replays the stored action only on RESULT_OK with a pending login, whatever the request
		// code. Clearing both statics afterwards makes each replay happen once.
		if (resultCode == RESULT_OK) {
			if (LoginManager.getInstance(CourseDetailActivity.this).hasPendingLogin()) {
				switch (pendingAction) {
					case 1:
						if (pendingParams != null)
							commentPresenter.postFeedback(pendingParams);
						break;
					case 2:
						if (pendingParams != null)
							actionPresenter.postFeedbackReply(pendingParams);
						break;
					default:
						break;
				}

				setPendingAction(0);
				setPendingParams(null);
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The order matters: readIntentData sets courseId and uiHandler, initViews finds the pager
		// and lists that initData then fills and uses.
		setContentView(R.layout.activity_course_detail);
		readIntentData();
		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clears the shared statics so a later instance does not replay this one's action.
		pendingAction = 0;
		pendingParams = null;
	}

	@Override
	protected void onResume() {
		Logger.info(TAG, "[onResume]");
		super.onResume();
		// Redraws download states on return, since downloads may have changed while the activity
		// was in the background.
		refreshAttachAndVideo();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Both cases do nothing, so every touch goes to the superclass handler.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				break;
		}
		return super.onTouchEvent(event);
	}
}
