package com.huawei.hedex.mobile.module;

/**
 * Drawable resource IDs, with type byte 0x02. For example, arrow_down is 0x7F020000 and arrow_up
 * is 0x7F020001. The entry numbers skip values: bbs_arrow_right is entry 7, so entries 2 to 6 are
 * absent. Look drawables up by field name, never by stepping through a numeric range. Like every
 * field here, the values are inlined into callers when they are compiled.
 */
public final class R$drawable {
  public static final int arrow_down = 2130837504;
  public static final int arrow_up = 2130837505;
  public static final int bbs_arrow_right = 2130837511;
  public static final int bbs_home_back = 2130837513;
  public static final int bbs_menu_home = 2130837514;
  public static final int bbs_menu_home_focused = 2130837515;
  public static final int bbs_menu_home_normal = 2130837516;
  public static final int bbs_post_addimg = 2130837517;
  public static final int bbs_post_btn_bg = 2130837518;
  public static final int bbs_post_delgary = 2130837519;
  public static final int bbs_post_delred = 2130837520;
  public static final int bbs_post_dropdown = 2130837521;
  public static final int bbs_post_edit = 2130837522;
  public static final int bbs_post_focused_icon = 2130837523;
  public static final int bbs_post_homepage_bg = 2130837524;
  public static final int bbs_post_homepageicon = 2130837526;
  public static final int bbs_post_menu = 2130837527;
  public static final int bbs_post_navimg = 2130837528;
  public static final int bbs_post_navimgleft = 2130837529;
  public static final int bbs_post_navimgleft_normal = 2130837530;
  public static final int bbs_post_navimgleft_selected = 2130837531;
  public static final int bbs_post_navimgmiddle = 2130837532;
  public static final int bbs_post_navimgmiddle_normal = 2130837533;
  public static final int bbs_post_navimgmiddle_selected = 2130837534;
  public static final int bbs_post_navimgright = 2130837535;
  public static final int bbs_post_navimgright_normal = 2130837536;
  public static final int bbs_post_navimgright_selected = 2130837537;
  public static final int bbs_topic_category_bg = 2130837538;
  public static final int bbs_topic_category_red_bg = 2130837539;
  public static final int block = 2130837540;
  public static final int btn_edit = 2130837541;
  public static final int button_left_selector = 2130837543;
  public static final int button_right_selector = 2130837544;
  public static final int button_selector = 2130837545;
  public static final int comment_title_bar_but_textcolor = 2130837549;
  public static final int component_popwindow_item_box_bg = 2130837550;
  public static final int confirm_button_shape = 2130837551;
  public static final int corners_button = 2130837552;
  public static final int corners_button_on = 2130837553;
  public static final int corners_left_button = 2130837554;
  public static final int corners_left_button_on = 2130837555;
  public static final int corners_right_button = 2130837556;
  public static final int corners_right_button_on = 2130837557;
  public static final int course_detail_nav_item_divide = 2130837561;
  public static final int cycle_loadingbar_bg = 2130837564;
  public static final int cycle_loadingbar_cycle = 2130837565;
  public static final int cycle_loadingbar_icon = 2130837566;
  public static final int dot_focused = 2130837568;
  public static final int dot_normal = 2130837569;
  public static final int flash = 2130837573;
  public static final int ic_common_refresh_arrow_down = 2130837575;
  public static final int ic_common_scroll_bar = 2130837576;
  public static final int ic_groupspace_input = 2130837577;
  public static final int ic_groupspace_photo_bg = 2130837578;
  public static final int ic_groupspace_popwindow_bg = 2130837579;
  public static final int ic_launcher = 2130837580;
  public static final int ic_support_list_bg = 2130837581;
  public static final int icon_toast_bg = 2130837589;
  public static final int imag_damaged = 2130837590;
  public static final int load_fail = 2130837612;
  public static final int login_pwd = 2130837613;
  public static final int login_tip_icon = 2130837614;
  public static final int login_uid = 2130837615;
  public static final int nav_item_text_color = 2130837618;
  public static final int pop_bg = 2130837626;
  public static final int radio_button_selector = 2130837628;
  public static final int sort_arr = 2130837641;
  public static final int sort_gou = 2130837642;
  public static final int sort_gou_off = 2130837643;
  public static final int temp_course_default_image = 2130837648;
  public static final int titlebar_arrow_down = 2130837685;
}
