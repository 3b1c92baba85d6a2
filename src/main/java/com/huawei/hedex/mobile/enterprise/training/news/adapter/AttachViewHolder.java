/*
 * Holds one attachment row's checkbox and title view. It renders an entity's check state, its
 * formatted size and a state-dependent color and icon, using the colors, context and language
 * shared by the owning adapter.
 */
package com.huawei.hedex.mobile.enterprise.training.news.adapter;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;

import com.huawei.hedex.mobile.common.view.CommonTextView;
import com.huawei.hedex.mobile.common.view.PositionMode;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity.DownloadState;

import java.util.Locale;

class AttachViewHolder {
	CheckBox checkBox;
	CommonTextView titleView;

	final AttachAdapter adapter;

	AttachViewHolder(AttachAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * A null entity leaves the row showing whatever a recycled view last held.
	 */
	void bind(AttachEntity attachEntity) {
		if (attachEntity != null) {
			render(attachEntity);
		}
	}

	void render(AttachEntity attachEntity) {
		checkBox.setChecked(attachEntity.isChecked());

		String title = attachEntity.getFileName();

		// The size is formatted for display by Formatter.formatFileSize using the adapter's
		// context, then wrapped as " (size) ".
		String fileSize = " ("
				+ Formatter.formatFileSize(this.adapter.context,
						attachEntity.getFileSize()) + ") ";

		PositionMode drawablePosition = PositionMode.NONE;
		// Selectable rows keep NONE with -1, so no icon is drawn.
		int drawable = -1;

		if (attachEntity.getDownloadState() == DownloadState.DOWNLOADED) {
			checkBox.setEnabled(false);
			// This overrides the value set from the entity above. Recycled rows must not carry a
			// visible or enabled checkbox into a downloaded row.
			checkBox.setChecked(false);
			checkBox.setVisibility(View.INVISIBLE);
			titleView.setTextColor(adapter.downloadedColor);
			drawablePosition = PositionMode.END;
			drawable = R.drawable.icon_attach_had_download_en;
			// The Chinese icon is chosen when the language is non-empty and contained in
			// Locale.CHINA's language code "zh". For example, "zh" matches and "en" does not.
			if (!TextUtils.isEmpty(adapter.language)
					&& Locale.CHINA.getLanguage().contains(adapter.language)) {
				drawable = R.drawable.icon_attach_had_download_zh;
			}
		} else if (attachEntity.getDownloadState() == DownloadState.DOWNLOADING) {
			checkBox.setEnabled(false);
			checkBox.setChecked(false);
			checkBox.setVisibility(View.INVISIBLE);
			titleView.setTextColor(adapter.downloadingColor);
			drawablePosition = PositionMode.END;
			drawable = R.drawable.icon_attach_downloading_en;
			if (!TextUtils.isEmpty(adapter.language)
					&& Locale.CHINA.getLanguage().contains(adapter.language)) {
				drawable = R.drawable.icon_attach_downloading_zh;
			}
		} else {
			checkBox.setEnabled(true);
			checkBox.setVisibility(View.VISIBLE);
			titleView.setTextColor(adapter.downloadingColor);
		}

		titleView.setTextWithDrawable(title, drawable, fileSize, drawablePosition);
	}

}
