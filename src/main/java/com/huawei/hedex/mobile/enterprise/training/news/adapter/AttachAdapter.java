/*
 * Backs a checkable list of news attachments. Each row is bound by AttachViewHolder, which reads
 * this adapter's colors, context and language. Attachments that are already downloaded or
 * downloading are left out of every selection rule except clearSelection and getCheckedAttachs.
 * Callers toggle rows through toggleChecked and query the state with isAllChecked or
 * isNoneChecked.
 */
package com.huawei.hedex.mobile.enterprise.training.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonTextView;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity.DownloadState;

import java.util.ArrayList;

public class AttachAdapter extends BaseAdapter {
	/**
	 * The constructor copies the given list into this one. setAttachs instead keeps the caller's
	 * list itself.
	 */
	private ArrayList<AttachEntity> attachs = new ArrayList<AttachEntity>(10);
	private LayoutInflater inflater;
	Context context;

	/**
	 * These hold 1 until the constructor resolves the real colors. The view holder reads them when
	 * it renders a row.
	 */
	int downloadedColor = 1;
	int downloadingColor = 1;

	/**
	 * Language from AppConfig. The view holder compares it with the Chinese locale to choose the
	 * icon set.
	 */
	String language = "";

	public AttachAdapter(Context context, ArrayList<AttachEntity> list) {
		this.context = context;
		this.attachs.clear();
		this.attachs.addAll(list);
		this.inflater = LayoutInflater.from(context);

		downloadedColor = context.getResources().getColor(
				R.color.my_download_green);
		downloadingColor = context.getResources().getColor(
				R.color.light_blue);

		language = AppConfig.getDefaultLanguage(context);

		getView(0, new TextView(context), null);
	}

	private void setAllChecked(boolean checked) {

		for (AttachEntity entry : attachs) {
			// Downloaded and downloading entries keep their current check flag. Only selectable
			// entries take the new value.
			if (entry.getDownloadState() == DownloadState.DOWNLOADED
					|| entry.getDownloadState() == DownloadState.DOWNLOADING) {

			} else {
				entry.setChecked(checked);
			}
		}

		notifyDataSetChanged();
	}

	public AttachEntity getAttach(int position) {
		return attachs.get(position);
	}

	public ArrayList<AttachEntity> getAttachs() {
		return attachs;
	}

	/**
	 * cb is the row view; its checkbox is looked up inside it and synced with the entity's flag.
	 * Downloaded or downloading rows ignore the toggle.
	 */
	public void toggleChecked(View cb, int position) {
		AttachEntity attach = attachs.get(position);

		// 如果已下载，下载中不允许操作
		if (attach.getDownloadState() == DownloadState.DOWNLOADED
				|| attach.getDownloadState() == DownloadState.DOWNLOADING) {

		} else {
			attach.setChecked(!attach.isChecked());
			((CheckBox) cb.findViewById(R.id.cb_check_item))
					.setChecked(attach.isChecked());
		}
	}

	/**
	 * No copy is made, so later changes to the caller's list show up in this adapter.
	 */
	public void setAttachs(ArrayList<AttachEntity> attachs) {
		this.attachs = attachs;
		notifyDataSetChanged();
	}

	public boolean isAllChecked() {
		boolean allSelected = true;
		boolean hasItem = false;

		for (AttachEntity entry : attachs) {
			// 过滤掉已在下载或已下载的项
			if (entry.getDownloadState() == DownloadState.DOWNLOADED
					|| entry.getDownloadState() == DownloadState.DOWNLOADING) {
				continue;
			} else {

				hasItem = true;
			}

			if (!entry.isChecked()) {
				allSelected = false;
				break;
			}
		}

		// With no selectable entries (an empty list, or every entry downloaded or downloading),
		// the result is false. Example: one downloaded entry plus one unchecked entry gives
		// hasItem true and allSelected false, so false.
		return hasItem ? allSelected : false;
	}

	/**
	 * An empty list, or one with only downloaded or downloading entries, returns true.
	 */
	public boolean isNoneChecked() {
		boolean noneSelected = true;

		for (AttachEntity entry : attachs) {

			// 过滤掉已在下载或已下载的项
			if (entry.getDownloadState() == DownloadState.DOWNLOADED
					|| entry.getDownloadState() == DownloadState.DOWNLOADING) {
				continue;
			}

			if (entry.isChecked()) {
				noneSelected = false;
				break;
			}
		}

		return noneSelected;
	}

	public void selectAll() {
		setAllChecked(true);
	}

	/**
	 * Unlike selectAll, this clears the flag on every entry, including downloaded and downloading
	 * ones.
	 */
	public void clearSelection() {
		for (AttachEntity entry : attachs) {
			entry.setChecked(false);
		}

		notifyDataSetChanged();
	}

	/**
	 * Returns the checked entries in list order, without filtering by download state.
	 */
	public ArrayList<AttachEntity> getCheckedAttachs() {
		ArrayList<AttachEntity> selected = new ArrayList<AttachEntity>();

		for (AttachEntity entry : attachs) {
			if (entry.isChecked()) {
				selected.add(entry);
			}
		}

		return selected;
	}

	@Override
	public int getCount() {
		return attachs.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getAttach(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AttachViewHolder holder;
		if (view == null) {
			holder = new AttachViewHolder(this);
			view = inflater.inflate(R.layout.item_news_attach, parent, false);
			holder.checkBox = (CheckBox) view
					.findViewById(R.id.cb_check_item);
			holder.titleView = (CommonTextView) view
					.findViewById(R.id.tv_attach_name);
			view.setTag(holder);
		} else {
			// A TextView passed as convertView is returned as is, with nothing inflated or bound.
			// The constructor's call takes this path.
			if (view instanceof TextView) {
				return view;
			}
			holder = (AttachViewHolder) view.getTag();
		}
		holder.bind(getAttach(position));
		return view;
	}
}
