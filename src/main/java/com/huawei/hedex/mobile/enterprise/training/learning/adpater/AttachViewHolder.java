/*
 * Draws one attachment row: an icon chosen by file type, and the file name with a download-state
 * badge at its end. The badge depends on the owning AttachAdapter's language code, so the holder
 * needs its owner before bind runs.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.text.TextUtils;
import android.widget.ImageView;

import com.huawei.hedex.mobile.common.view.CommonTextView;
import com.huawei.hedex.mobile.common.view.PositionMode;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity.DownloadState;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity.FileType;

import java.util.Locale;

class AttachViewHolder {

    final AttachAdapter owner;
    ImageView iconView;
    CommonTextView nameView;

    AttachViewHolder(AttachAdapter owner) {
        this.owner= owner;
    }
    void bind(AttachEntity attachEntity) {
        if (attachEntity != null) {
            bindView(attachEntity);
        }
    }

    void bindView(AttachEntity attachEntity) {
        if (attachEntity.getType() == FileType.VIDEO) {
            this.iconView.setImageResource(R.drawable.icon_course_detail_video);
        } else if (attachEntity.getType() == FileType.ATTACH) {
            this.iconView.setImageResource(R.drawable.icon_course_detail_attach);
        }
        String name = attachEntity.getFileName();
        // These defaults, no badge position and resource id -1, apply to every state other than
        // downloaded and downloading.
        PositionMode statusMode = PositionMode.NONE;
        int stateResId = -1;
        // The download state icon has a Chinese variant
        if (attachEntity.getDownloadState() == DownloadState.DOWNLOADED) {
            statusMode = PositionMode.END;
            stateResId = R.drawable.icon_attach_had_download_en;
            // Locale.CHINA's language is "zh" and contains accepts any part of it, so the codes
            // "zh", "z" and "h" pick the Chinese badge while "en" keeps the English one. The
            // isEmpty check keeps an unset code on the English badge.
            if (!TextUtils.isEmpty(owner.languageCode) && Locale.CHINA.getLanguage().contains(owner.languageCode)) {
                stateResId = R.drawable.icon_attach_had_download_zh;
            }
        } else if (attachEntity.getDownloadState() == DownloadState.DOWNLOADING) {
            statusMode = PositionMode.END;
            stateResId = R.drawable.icon_attach_downloading_en;
            if (!TextUtils.isEmpty(owner.languageCode) && Locale.CHINA.getLanguage().contains(owner.languageCode)) {
                stateResId = R.drawable.icon_attach_downloading_zh;
            }
        }
        this.nameView.setTextWithDrawable(name, stateResId, statusMode);
    }

}
