package com.huawei.hedex.mobile.module;

/**
 * Custom attribute IDs, with type byte 0x01. For example, background is 2130771968 = 0x7F010000.
 * The R$styleable arrays repeat these same values, so a value changed here must be changed there
 * too. These fields are compile-time constants, so Java code that uses them keeps the old number
 * until it is recompiled.
 */
public final class R$attr {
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
  public static final int text = 2130772001;
  public static final int textColor = 2130772000;
  public static final int textSize = 2130771999;
  public static final int title = 2130771971;
  public static final int visible_view = 2130771983;
}
