/*
 * Lets the user choose downloaded or pending annexes and delete them after a confirmation dialog.
 * onCreate reads the tab index and list from the intent, then builds the list with a select-all
 * header row. Clicks go to listener classes in this package, which reach the package-private
 * views, adapter and flags directly. Selection is kept both in the adapter and in each
 * AnnexEntity's choose flag. The title bar's right button acts as the delete button and is enabled
 * only while something is chosen. Switching tabs reloads from MyDownloadActivity.getAnnexList and
 * clears the selection.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.enterprise.training.R;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.common.core.ErrorHandler;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingBaseActivity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;
import com.huawei.hedex.mobile.enterprise.training.common.utility.CategoryNavLine;
import com.huawei.hedex.mobile.enterprise.training.usercenter.adapter.DeleteDownloadAdapter;

import java.util.List;

@SuppressLint("HandlerLeak")
public class DeleteDownloadActivity extends TrainingBaseActivity implements ErrorHandler
{

    private View headerView;

    ListView listView;

    CommonTitleBar titleBar;

    private CategoryNavLine categoryNavLine;

    private LinearLayout headerDeleteLayout;

    // shown when the list is empty
    LinearLayout emptyLayout;

    /**
     * Its tag holds a Boolean for the select-all state and its background shows that state; the
     * listeners and itemClick always change both together.
     */
    ImageView selectAllIcon;

    DeleteDownloadAdapter adapter;

    private List<AnnexEntity> downloadedList;

    /**
     * Tab index: 0 for pending and 1 for downloaded, as read by MyDownloadActivity.getAnnexList;
     * any other value loads an empty list.
     */
    int type = 0;

    boolean allSelected = false;

    private void readIntent()
    {
        Intent intent = getIntent();
        this.type = intent.getIntExtra("type", 0);
        // Null when the intent has no "data" extra; initViews then shows the empty layout and
        // gives the null list to the adapter as is.
        this.downloadedList = (List<AnnexEntity>) intent.getSerializableExtra("data");
    }

    /**
     * The adapter's data is replaced only for a non-empty list; for an empty one the old rows stay
     * in the adapter but the list is hidden. The delete button is turned off because the caller
     * has just cleared the selection.
     */
    private void loadDownloads(final int type)
    {
        List<AnnexEntity> annexList = MyDownloadActivity.getAnnexList(type);
        if (annexList != null && annexList.size() > 0)
        {
            this.listView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            this.adapter.setData(annexList, type);
        }
        else
        {
            this.listView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        }

        this.titleBar.getRightBtn().setTextColor(getResources().getColor(R.color.download_delete_off));
        this.titleBar.getRightBtn().setClickable(false);
    }

    @SuppressLint("InflateParams")
    private void initViews()
    {
        this.emptyLayout = (LinearLayout) this.findViewById(R.id.ll_show_no_data);
        titleBar = (CommonTitleBar) this.findViewById(R.id.titleBar);

        titleBar.getRightBtn().setTextColor(getResources().getColor(R.color.download_delete_off));
        titleBar.getRightBtn().setClickable(false);

        listView = (ListView) this.findViewById(R.id.lv_down_list);

        headerView = LayoutInflater.from(this).inflate(R.layout.delete_select_all, null);
        // The header is added before setAdapter and is not selectable. It shifts every row's
        // position by one, which is why DeleteItemClickListener uses position - 1.
        listView.addHeaderView(headerView, null, false);
        headerDeleteLayout = (LinearLayout) headerView.findViewById(R.id.ll_select_all);
        selectAllIcon = (ImageView) headerView.findViewById(R.id.iv_select_all);

        categoryNavLine = (CategoryNavLine) this.findViewById(R.id.navLine);
        // Starts on the tab given in the intent, so readIntent must run before initViews.
        categoryNavLine.setIndex(type);

        if (downloadedList != null && downloadedList.size() > 0)
        {
            listView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
        }
        else
        {
            listView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
        }

        titleBar.getRightBtn().setTextColor(getResources().getColor(R.color.download_delete_off));
        titleBar.getRightBtn().setClickable(false);

        // Built from the intent list rather than from getAnnexList, so the first tab shows exactly
        // what the caller passed in.
        adapter = new DeleteDownloadAdapter(this.downloadedList, this);

        listView.setAdapter(adapter);

    }

    private void initListeners()
    {
        titleBar.setOnBtnClickListener(new DeleteTitleBarListener(this));

        listView.setOnItemClickListener(new DeleteItemClickListener(this));
        headerDeleteLayout.setOnClickListener(new SelectAllClickListener(this));

    }

    /**
     * Show Delete Dialog
     */
    final void showDeleteDialog()
    {
        // The custom layout is put on the window after show(), because an AlertDialog builds its
        // own content when it is first shown and would replace a layout set earlier.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_delete);

        Button deleteBtn = (Button) window.findViewById(R.id.sure_button);
        Button cancelBtn = (Button) window.findViewById(R.id.cancle_button);
        TextView titleText = (TextView) window.findViewById(R.id.mes);
        titleText.setText(R.string.confirm_del);
        deleteBtn.setText(getResources().getString(R.string.download_delete));

        cancelBtn.setText(getResources().getString(R.string.cancell));

        cancelBtn.setOnClickListener(new DeleteCancelClickListener(this, dialog));

        deleteBtn.setOnClickListener(new ConfirmDeleteClickListener(this, dialog));

    }

    /**
     * The tapped view's id is used as the tab index, so the nav line's item ids must be 0 or 1.
     * Select-all and the adapter's selection are reset before the reload.
     */
    public void itemClick(final View view)
    {

        this.type = view.getId();
        selectAllIcon.setTag(false);
        selectAllIcon.setBackgroundResource(R.drawable.attach_select_normal);
        adapter.deselectAll();
        loadDownloads(this.type);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.delete_download);
        readIntent();
        initViews();
        initListeners();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the choose flag on every entity the adapter holds. After a tab switch these are
        // the cache's own objects, so a skipped reset would leave them marked elsewhere.
        List<AnnexEntity> entities = adapter.getAnnexes();
        if (entities != null)
        {
            for (int i = 0; i < entities.size(); i++)
            {
                entities.get(i).setChoose(false);
            }
        }
        adapter.clearSelection();
    }

}
