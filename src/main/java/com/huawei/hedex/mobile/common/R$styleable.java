package com.huawei.hedex.mobile.common;

/**
 * The index constants point into the int[] arrays at the end of this class. Each array lists
 * R$attr IDs in ascending order, so an index follows attribute ID order, not name or declaration
 * order.
 */
public final class R$styleable {
  /**
   * BaseNavBar[2] is 2130771986, which is R$attr.divide, so this index is 2.
   */
  public static final int BaseNavBar_divide = 2;
  public static final int BaseNavBar_divide_width = 3;
  public static final int BaseNavBar_is_auto_resize_textsize = 0;
  public static final int BaseNavBar_is_enable_scroll = 1;
  public static final int BaseNavBar_items = 5;
  public static final int BaseNavBar_selected_position = 4;
  public static final int CommonRatingBar_isIndicator = 1;
  public static final int CommonRatingBar_item_height = 4;
  public static final int CommonRatingBar_item_width = 3;
  public static final int CommonRatingBar_margin_between_star = 5;
  public static final int CommonRatingBar_numstart = 6;
  public static final int CommonRatingBar_progress_base = 7;
  public static final int CommonRatingBar_progress_fill = 8;
  public static final int CommonRatingBar_rating = 2;
  /**
   * step_size has the lowest ID in CommonRatingBar (2130771990), which is why its index is 0.
   */
  public static final int CommonRatingBar_step_size = 0;
  public static final int CommonTextView_drawable = 5;
  public static final int CommonTextView_drawablePosition = 6;
  public static final int CommonTextView_lineSpace = 4;
  public static final int CommonTextView_maxLines = 3;
  public static final int CommonTextView_text = 2;
  public static final int CommonTextView_textColor = 1;
  public static final int CommonTextView_textSize = 0;
  public static final int CommonTitleBar_center_cb_background = 4;
  public static final int CommonTitleBar_ext_btn_background = 5;
  public static final int CommonTitleBar_ext_btn_text = 7;
  public static final int CommonTitleBar_ext_btn_text_color = 6;
  public static final int CommonTitleBar_left_btn_background = 1;
  public static final int CommonTitleBar_left_btn_text = 2;
  public static final int CommonTitleBar_left_btn_text_color = 3;
  public static final int CommonTitleBar_right_btn_background = 8;
  public static final int CommonTitleBar_right_btn_text = 9;
  public static final int CommonTitleBar_right_btn_text_color = 10;
  public static final int CommonTitleBar_right_btn_text_size = 11;
  /**
   * title (2130771971) is the lowest ID in CommonTitleBar. visible_view (2130771983) is the
   * highest and takes the last index, 12.
   */
  public static final int CommonTitleBar_title = 0;
  public static final int CommonTitleBar_visible_view = 12;
  public static final int CycleProgressBar_background = 0;
  public static final int CycleProgressBar_cycle_image = 2;
  public static final int CycleProgressBar_inner_image = 1;
  /**
   * Adding, removing or reordering an entry shifts every later position, and the matching index
   * constants must move with it. Each array's length equals its number of index constants: 6 here,
   * 9, 7, 13 and 3 below.
   */
  public static final int[] BaseNavBar = new int[] { 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989 };
  public static final int[] CommonRatingBar = new int[] { 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998 };
  public static final int[] CommonTextView = new int[] { 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005 };
  public static final int[] CommonTitleBar = new int[] { 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983 };
  public static final int[] CycleProgressBar = new int[] { 2130771968, 2130771969, 2130771970 };
}
