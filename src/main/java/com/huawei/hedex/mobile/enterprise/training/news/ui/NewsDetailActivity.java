/*
 * Shows one news article in a WebView page driven through a JS bridge. onCreate binds the views,
 * loads the bundled news.html page with the app language and registers named JS handlers, then
 * creates the presenter and reads the node id from the intent. Content arrives through
 * showContent, which trims the publish time, wires the attachment bar and pushes the entity as
 * JSON into the page. openImageViewer and callSaveImageCache take JSON text with an imageList
 * array. Cache results and error codes are posted as messages with what 1 and 2 to the activity's
 * handler.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.component.webbridge.BridgeWebChromeClient;
import com.huawei.hedex.mobile.common.component.webbridge.BridgeWebViewClient;
import com.huawei.hedex.mobile.common.component.webbridge.JsBridge;
import com.huawei.hedex.mobile.common.component.webbridge.WebSettingsHelper;
import com.huawei.hedex.mobile.common.utility.GsonUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.viewimage.ImageViewPager;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.common.core.ModuleType;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingBaseActivity;
import com.huawei.hedex.mobile.enterprise.training.common.imagecache.BitmapCache;
import com.huawei.hedex.mobile.enterprise.training.common.imagecache.ImageFileLoader;
import com.huawei.hedex.mobile.enterprise.training.main.index.ImageLoader;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;
import com.huawei.hedex.mobile.enterprise.training.news.entity.NewsContentEntity;
import com.huawei.hedex.mobile.enterprise.training.news.presenter.NewsDetailPresenter;
import com.huawei.hedex.mobile.enterprise.training.news.view.NewsContentView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends TrainingBaseActivity implements NewsContentView
{
    private static final String TAG = NewsDetailActivity.class.getSimpleName();
    
    private JsBridge jsBridge;
    
    WebView webView;
    
    private View attachLayout;
    
    /**
     * Set from the nodeId intent extra in initData; stays null when that extra is absent.
     */
    String nodeId;

    private View contentView; 
    
    private WebViewClient webViewClient = null;
    
    private WebChromeClient webChromeClient = null;
    
    View loadingView;
    
    TextView titleView;
    
    NewsDetailPresenter presenter = null;
    
    /**
     * Receives the messages built by sendImageMessage (what 1) and handleErrorCode (what 2).
     */
    private Handler handler = new NewsDetailHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // initWebView needs the webView found by initViews; initData runs last and creates the
        // presenter.
        initViews();
        initWebView();
        initData();
    }
    
    private void initViews()
    {
        webView = (WebView)findViewById(R.id.news_web_container);
        attachLayout = findViewById(R.id.footer_button_bar);
        loadingView = findViewById(R.id.loading);
        titleView = (TextView)findViewById(R.id.title);
        contentView = findViewById(R.id.content_layout);
        
        CommonTitleBar titleBarView = (CommonTitleBar)findViewById(R.id.header_title_bar);
        titleBarView.setOnBtnClickListener(new ActivityClickListener(this));
    }
    
    /**
     * Static entry point that lets code outside this class reach the private saveImageCache.
     */
    static void callSaveImageCache(NewsDetailActivity activity, String data)
    {
        activity.saveImageCache(data);
    }
    
    final void openImageViewer(String data)
    {
        JSONObject obj;
        try
        {
            // Expects an object with imageList and imageIndex keys; a missing key or malformed
            // text throws JSONException, which is logged, and no viewer opens.
            obj = new JSONObject(data);
            JSONArray json = obj.getJSONArray("imageList");
            int position = obj.getInt("imageIndex");
            // With three images, imageIndex 3 returns without opening the viewer, while imageIndex
            // 1 opens it on the second image.
            if (json == null || json.length() == 0 || position >= json.length())
            {
                return;
            }
            String[] dataList = new String[json.length()];
            ArrayList<String> paths = new ArrayList<String>();
            ArrayList<String> urlList = new ArrayList<String>();
            ImageFileLoader loader = new ImageFileLoader(this);
            for (int i = 0; i < json.length(); i++)
            {
                dataList[i] = json.getString(i);
                urlList.add(json.getString(i));
                paths.add(loader.getFilePath(json.getString(i)));
            }
            Intent intent = new Intent();
            // Three parallel lists are sent in page order: the raw strings as an array, the same
            // strings as httpUrlList, and local file paths from ImageFileLoader under the extra
            // named urlList.
            intent.putExtra("imageAttchData", dataList);
            intent.putExtra("imageIndex", position);
            intent.putStringArrayListExtra("urlList", paths);
            intent.putStringArrayListExtra("httpUrlList", urlList);
            intent.setClass(this, ImageViewPager.class);
            startActivity(intent);
        }
        catch (JSONException e)
        {
            Logger.error(TAG, e);
        }
    }
    
    private void initWebView()
    {
        // The bridge wraps the WebView first, and both clients are built on that same bridge,
        // which registerJsHandlers then fills.
        jsBridge = new JsBridge(webView);
        WebSettingsHelper.initSettings(webView.getSettings());
        webViewClient = new BridgeWebViewClient(jsBridge);
        webChromeClient = new BridgeWebChromeClient(jsBridge);
        WebSettingsHelper.bindClients(webView, webViewClient, webChromeClient, this);
        registerJsHandlers();
    }
    
    private void initData()
    {
        presenter = new NewsDetailPresenter(this);
        if (getIntent() != null)
        {
            if (getIntent().getExtras() != null)
            {
                if (getIntent().getExtras().containsKey("nodeId"))
                {
                    nodeId = getIntent().getExtras().getString("nodeId");
                }
            }
        }
    }
    
    private void registerJsHandlers()
    {
        // Loads the bundled page with the default language as its lang query parameter; each
        // handler is then keyed by a name ending in a colon.
        webView.loadUrl("file:///android_asset/html/news.html?lang=" + AppConfig.getDefaultLanguage(this));
        jsBridge.registerHandler("opengotolink:", new EmptyResultCallback(this));
        jsBridge.registerHandler("openviewimage:", new OpenImageViewerHandler(this));
        jsBridge.registerHandler("loadData:", new LoadDataHandler(this));
        jsBridge.registerHandler("saveImageCache:", new SaveImageCacheHandler(this));
    }
    
    /**
     * Passes cached local paths of the listed images to the page, loading uncached images first.
     * 
     * @param data
     */
    private void saveImageCache(String data)
    {
        String imageURL;
        try
        {
            JSONObject newsData = new JSONObject(data);
            // getJSONArray throws when imageList is missing, so that case ends in the warning
            // below, which logs the raw data.
            JSONArray imgList = newsData.getJSONArray("imageList");
            String localPath;
            if (imgList != null && imgList.length() > 0)
            {
                for (int i = 0; i < imgList.length(); i++)
                {
                    imageURL = imgList.get(i).toString();
                    // Empty entries are skipped. A url with a cached file is reported at once and
                    // the loop moves on, while an uncached one starts an async load with a
                    // callback bound to that url.
                    if (StringUtils.isNotEmpty(imageURL))
                    {
                        localPath = ImageLoader.getCachedFilePath(imageURL);
                        if (StringUtils.isNotEmpty(localPath))
                        {
                            sendImageMessage(imageURL, localPath);
                            continue;
                        }
                        BitmapCache.getInstance(this).loadAsync(imageURL, new ImageLoadCallback(this, imageURL));
                    }
                }
            }
        }
        catch (JSONException e)
        {
            Logger.warn(TAG, "saveImageCache:" + e.toString() + " " + data);
        }
    }
    
    final void sendImageMessage(String imgUrl, String localPath)
    {
        // 1: image cached locally
        Message message = handler.obtainMessage(1);
        // The bundle carries the original url under image and the file path under localPath;
        // sendToTarget queues the message on the handler instead of handling it inline.
        Bundle bundle = new Bundle();
        bundle.putString("image", imgUrl);
        bundle.putString("localPath", localPath);
        message.setData(bundle);
        message.sendToTarget();
    }
    
    @Override
    public void showContent(NewsContentEntity content)
    {
        // The loading view gives way to the content area before the null check, so even a null
        // result ends the loading state.
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        if (content != null)
        {
            // A missing or empty attachment list hides the footer bar; otherwise the bar gets a
            // click listener holding the list.
            if (content.getAttachs() == null || content.getAttachs().isEmpty())
            {
                attachLayout.setVisibility(View.GONE);
            }
            else
            {
                List<AttachEntity> attchs = content.getAttachs();
                AttachClickListener listener = new AttachClickListener(this, attchs);
                attachLayout.setOnClickListener(listener);
            }
            // Keeps only the first 16 characters of a longer publish time, so a 19-character value
            // loses its last 3. The change is made on the entity itself, before it is serialized.
            if (StringUtils.isNotEmpty(content.getPublishTime()) && content.getPublishTime().length() > 16)
            {
                content.setPublishTime(content.getPublishTime().substring(0, 16));
            }
            String json = GsonUtils.toJson(content);
            // The entity is turned to JSON by GsonUtils and passed as a literal argument to the
            // page function HW.News.setData through a javascript: URL.
            webView.loadUrl("javascript:HW.News.setData(" + json + ")");
        }
    }
    
    @Override
    public String getPageTitle()
    {
        return ModuleType.newsdetail.getPath();
    }
    
    @Override
    public boolean handleErrorCode(int errorCode)
    {
        // 2: news content error
        Message msg = handler.obtainMessage(2);
        // The error code travels in arg1, and the method returns true in every case, leaving the
        // handling to the queued message.
        msg.arg1 = errorCode;
        msg.sendToTarget();
        return true;
    }
}
