package com.huawei.hedex.mobile.common;

/**
 * Layout resource IDs used for inflation. dialog (2130903075) and dialogtip (2130903083) are
 * separate layouts despite the shared prefix.
 */
public final class R$layout {
  public static final int activity_image_view = 2130903048;
  public static final int bbs_common_title_bar = 2130903058;
  public static final int bbs_commpoent_menu_item = 2130903059;
  public static final int commpoent_pop_list = 2130903060;
  public static final int component_nav_line = 2130903064;
  public static final int component_nav_line_item = 2130903065;
  public static final int component_popwindow = 2130903066;
  public static final int component_popwindow_class = 2130903067;
  public static final int component_popwindow_item_text_bg = 2130903068;
  public static final int component_toast = 2130903069;
  public static final int dialog = 2130903075;
  public static final int dialogtip = 2130903083;
  public static final int loader_footer = 2130903096;
  public static final int loading = 2130903097;
  public static final int navigation_bar = 2130903098;
  public static final int navigation_bar_item = 2130903099;
  public static final int refresh_header = 2130903104;
  public static final int status_bar_download_notifications = 2130903109;
  public static final int zoom_image_item = 2130903111;
}
