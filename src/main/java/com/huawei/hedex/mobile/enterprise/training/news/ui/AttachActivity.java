/*
 * Shows a news item's attachments with checkboxes and queues the checked ones for download.
 * onCreate reads the title and the parceled attachment list from the intent, then binds the title
 * bar, the select-all box and the list to small listener classes. Those classes call back into its
 * package-visible members: adapter, selectAllBox, dialog, addDownload and updateRightButton.
 * refreshList runs on every resume and on each download callback, re-reading download states and
 * creating the adapter once. Downloads go through addDownload, either directly or after the
 * non-Wi-Fi confirm dialog, and end with a dialog that can open the download list.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.huawei.hedex.mobile.common.utility.ActivityLauncher;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingBaseActivity;
import com.huawei.hedex.mobile.enterprise.training.learning.course.CoursePresenter;
import com.huawei.hedex.mobile.enterprise.training.news.adapter.AttachAdapter;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.AnnexController;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.ui.MyDownloadActivity;

import java.util.ArrayList;

/**
 * Lists the attachments of a news item and adds the selected ones to the download tasks.<br/>
 */
public class AttachActivity extends TrainingBaseActivity
{
    
    /**
     * Package-visible so the listener classes log under the same tag.
     */
    static final String TAG = AttachActivity.class.getSimpleName();
    
    private CommonTitleBar titleBar;
    
    private ListView listView;
    
    private String title;
    
    /**
     * Replaced by the intent's parceled list when one is present, and on later refreshes by the
     * list the adapter holds.
     */
    private ArrayList<AttachEntity> attachList = new ArrayList<AttachEntity>();
    
    AttachAdapter adapter;
    
    CheckBox selectAllBox;
    
    /**
     * Holds the most recent download dialog; DismissDialogListener and GoToDownloadListener
     * dismiss whatever this field points to at click time.
     */
    Dialog dialog;
    
    private ArrayList<AttachEntity> cachedAttachs = new ArrayList<AttachEntity>();
    
    private int downloadedCount = 0;
    
    private boolean downloading = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_attachs);
        // readIntent must run before initViews, which puts the title on the bar and binds the
        // listeners to the views it finds.
        readIntent();
        initViews();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs after onCreate on the first show, so the adapter is created here, and download
        // states are re-read each time the screen returns to the foreground.
        refreshList();
    }
    
    /**
     * These are built with the activity at construction, but they touch views only once
     * bindListeners has attached them.
     */
    View.OnClickListener selectAllListener = new SelectAllClickListener(this);
    
    AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
    
    TitleBarCallback titleBarListener = new TitleBarListener(this);
    
    private void refreshList()
    {
        // The first call builds the adapter around the intent's list; later calls take the
        // adapter's current list, so changes it made are kept, refresh the states and hand the
        // list back.
        if (adapter == null)
        {
            CoursePresenter.updateAttachDownloadState(attachList);
            adapter = new AttachAdapter(this, attachList);
            listView.setAdapter(adapter);
        }
        else
        {
            attachList = adapter.getAttachs();
            CoursePresenter.updateAttachDownloadState(attachList);
            adapter.setAttachs(attachList);
        }
        // updateRightButton reads the adapter, so it must come after the branch above has created
        // it.
        updateRightButton();
    }
    
    private void readIntent()
    {
        // default string
        title = getResources().getString(R.string.title_news_attachment);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            if (extras.containsKey("title"))
            {
                title = getIntent().getExtras().getString("title");
            }
            if (extras.containsKey("attachList"))
            {
                attachList = getIntent().getExtras().getParcelableArrayList("attachList");
            }
        }
    }
    
    private void initViews()
    {
        // A non-empty title extra overrides the title readIntent chose; an empty or absent one
        // keeps the earlier value.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title))
        {
            this.title = title;
        }
        
        titleBar = (CommonTitleBar)findViewById(R.id.header_title_bar);
        listView = (ListView)findViewById(R.id.lv_new_attachs);
        selectAllBox = (CheckBox)findViewById(R.id.cb_check_all);
        
        titleBar.setTitle(this.title);
        
        bindListeners();
    }
    
    private void bindListeners()
    {
        titleBar.setOnBtnClickListener(titleBarListener);
        selectAllBox.setOnClickListener(selectAllListener);
        listView.setOnItemClickListener(itemClickListener);
    }
    
    /**
     * Queues every checked attachment, then shows the dialog that offers the download list. The
     * downloading flag lets onShowDownloadDialog show that dialog while the attachments are queued; it is
     * cleared once the dialog is shown here, so a later error shows no second one.
     */
    final void addDownload()
    {
        Logger.debug(TAG, "[addDownload]");
        
        downloadedCount = 0;
        downloading = true;
        ((TrainingApplication)this.getApplication()).showStorageNotice = true;
        
        // Only attachments checked in the adapter are queued; with none checked the loop does
        // nothing, but the dialog below still appears.
        ArrayList<AttachEntity> list = adapter.getCheckedAttachs();
        Logger.debug(TAG, "[addDownload] will download size : " + list.size());
        
        for (AttachEntity attachEntity : list)
        {
            AnnexController controller = AnnexController.getInstance(this);
            controller.setContext(this);
            DownloadEntity entity = controller.createAnnex(attachEntity);
            
            String state = "";
            // isExist 1 means a task for this file already exists; its current status is
            // reported by toast instead.
            if (entity.isExist == 1)
            {
                // Each known state code picks a status string that is appended to the file name.
                // An unknown code leaves the string empty, so the toast shows only the name; for
                // example, state 3 gives the name followed by the pause text.
                switch (entity.state)
                {
                    case 0:
                        state = getResources().getString(R.string.attach_download_complete);
                        break;
                    case 1:
                        state = getResources().getString(R.string.attach_download_downloading);
                        break;
                    case 2:
                        state = getResources().getString(R.string.attach_download_waitting);
                        break;
                    case 3:
                        state = getResources().getString(R.string.attach_download_pause);
                        break;
                    case 4:
                        state = getResources().getString(R.string.attach_download_fail);
                        break;
                    case 5:
                        state = getResources().getString(R.string.sdcard_low_size);
                        break;
                    default:
                        break;
                }
                ToastUtils.showToast(this, (attachEntity.getFileName() + state));
            }
        }
        
        Logger.debug(TAG, "[addDownload] download successed size : " + downloadedCount);
        
        // The list is refreshed before the dialog, so the new download states show behind it.
        refreshList();
        showDownloadDialog();
        downloading = false;
    }
    
    final void showConfirmDialog()
    {
        // A local dialog, kept apart from the dialog field so it does not replace the reference to
        // the download dialog.
        Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The layout is set after show(), because AlertDialog installs its own content when first
        // shown and would replace a layout set earlier.
        window.setContentView(R.layout.dialog_not_wifi_tip);
        
        Button yesButton = (Button)window.findViewById(R.id.sure_button);
        Button noButton = (Button)window.findViewById(R.id.cancle_button);
        
        // Confirm runs the network check and then the download; cancel only closes this dialog.
        yesButton.setOnClickListener(new DownloadConfirmListener(this, dialog));
        noButton.setOnClickListener(new CancelDialogListener(this, dialog));
        
    }
    
    final void updateRightButton()
    {
        // Enabled only while at least one attachment is checked; white text marks the enabled
        // button and light blue the disabled one.
        boolean btnEnable = !adapter.isNoneChecked();
        Button rightButton = titleBar.getRightBtn();
        rightButton.setEnabled(btnEnable);
        int colorId = btnEnable ? R.color.white : R.color.light_blue;
        rightButton.setTextColor(getResources().getColor(colorId));
    }
    
    private void showDownloadDialog()
    {
        try
        {
            // Each call builds a new dialog and overwrites the field, so the dismiss listeners act
            // on this latest one.
            dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_start_download_successed);
            
            // The ids are crossed on purpose: cancle_button opens the download list and sure_button
            // only closes the dialog.
            Button yesButton = (Button)window.findViewById(R.id.cancle_button);
            Button noButton = (Button)window.findViewById(R.id.sure_button);
            
            yesButton.setOnClickListener(new GoToDownloadListener(this));
            noButton.setOnClickListener(new DismissDialogListener(this));
            // Dismissal by either button or by touching outside clears the selection through
            // ResetSelectionListener.
            dialog.setOnDismissListener(new ResetSelectionListener(this));
        }
        catch (WindowManager.BadTokenException e)
        {
            // show() throws this when the activity's window token is no longer valid; the dialog
            // is then skipped and only logged.
            Logger.error(TAG, e);
        }
        
    }
    
    final void openDownloadManager()
    {
        // Opens the download list without extras.
        ActivityLauncher.start(this, MyDownloadActivity.class, null);
    }
    
    @Override
    protected void onDownloadAdded()
    {
        // Each download callback from the base activity re-reads the states, so the list follows
        // task progress.
        Logger.debug(TAG, "[onDownloadStart]");
        refreshList();
    }
    
    @Override
    protected void onDownloadUpdated()
    {
        Logger.debug(TAG, "[onDownloadPause]");
        refreshList();
    }
    
    @Override
    protected void onDownloadCompleted()
    {
        Logger.debug(TAG, "[onDownloadComplete]");
        refreshList();
    }
    
    @Override
    protected void onDownloadFailed()
    {
        Logger.debug(TAG, "[onDownloadComplete]");
        refreshList();
    }
    
    @Override
    protected void onShowDownloadDialog()
    {
        // Shows the dialog only while the flag set by addDownload is still true, then clears it so
        // repeated callbacks add no further dialogs.
        if (downloading)
        {
            showDownloadDialog();
            downloading = false;
        }
    }
}
