package com.huawei.hedex.mobile.enterprise.training;

/**
 * Ids of the app's own attributes, with type byte 0x01: background = 2130771968 = 0x7F010000. Each
 * number appears again inside an R$styleable array, so the two classes must agree.
 */
public final class R$attr {
    public static final int app_type = 2130772006;
    public static final int background = 2130771968;
    public static final int center_cb_background = 2130771975;
    public static final int cycle_image = 2130771970;
    public static final int divide = 2130771986;
    public static final int divide_width = 2130771987;
    public static final int drawable = 2130772004;
    public static final int drawablePosition = 2130772005;
    public static final int ext_btn_background = 2130771976;
    public static final int ext_btn_text = 2130771978;
    public static final int ext_btn_text_color = 2130771977;
    public static final int inner_image = 2130771969;
    public static final int isIndicator = 2130771991;
    public static final int is_auto_resize_textsize = 2130771984;
    public static final int is_enable_scroll = 2130771985;
    public static final int item_height = 2130771994;
    public static final int item_width = 2130771993;
    public static final int items = 2130771989;
    public static final int left_btn_background = 2130771972;
    public static final int left_btn_text = 2130771973;
    public static final int left_btn_text_color = 2130771974;
    public static final int lineSpace = 2130772003;
    public static final int margin_between_star = 2130771995;
    public static final int maxLines = 2130772002;
    public static final int numstart = 2130771996;
    public static final int progress_base = 2130771997;
    public static final int progress_fill = 2130771998;
    public static final int rating = 2130771992;
    public static final int right_btn_background = 2130771979;
    public static final int right_btn_text = 2130771980;
    public static final int right_btn_text_color = 2130771981;
    public static final int right_btn_text_size = 2130771982;
    public static final int selected_position = 2130771988;
    public static final int step_size = 2130771990;
    /**
     * text, textColor, textSize and maxLines share names with framework attributes but are
     * separate ids. A layout must set them under the app namespace for a TypedArray built from
     * R$styleable.CommonTextView to see them.
     */
    public static final int text = 2130772001;
    public static final int textColor = 2130772000;
    public static final int textSize = 2130771999;
    public static final int title = 2130771971;
    public static final int visible_view = 2130771983;
}
