package com.huawei.hedex.mobile.module;

/**
 * Attribute ID arrays passed to obtainStyledAttributes, each paired with the index constants
 * below. Every array is in ascending ID order, which the attribute lookup relies on. Each index
 * constant is a position within its array, not an attribute ID.
 */
public final class R$styleable {
  public static final int[] BaseNavBar = { 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989 };
  
  public static final int[] CommonRatingBar = { 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998 };
  
  public static final int[] CommonTextView = { 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005 };
  
  public static final int[] CommonTitleBar = { 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983 };
  
  /**
   * The array holds background, inner_image and cycle_image in that order (0x7F010000 to
   * 0x7F010002), so the CycleProgressBar index constants are 0, 1 and 2.
   */
  public static final int[] CycleProgressBar = { 2130771968, 2130771969, 2130771970 };
  
  /**
   * BaseNavBar_divide = 2 selects BaseNavBar[2] = 2130771986, the same value as R$attr.divide.
   * Reordering an array without renumbering its index constants makes code read the wrong
   * attribute.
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
   * CommonTitleBar_title = 0 selects CommonTitleBar[0] = 2130771971, which equals R$attr.title.
   */
  public static final int CommonTitleBar_title = 0;
  
  public static final int CommonTitleBar_visible_view = 12;
  
  public static final int CycleProgressBar_background = 0;
  
  public static final int CycleProgressBar_cycle_image = 2;
  
  public static final int CycleProgressBar_inner_image = 1;
}
