package com.huawei.hedex.mobile.common;

/**
 * View IDs. findViewById matches on the int alone, so each value here must stay distinct. These
 * are static final int constants, so Java copies the values into compiled callers, and a changed
 * value needs every user rebuilt.
 */
public final class R$id {
  /**
   * Together with left, center, ext and right, these six fill 2131099648 to 2131099653 in the
   * order left, center, ext, right, START, END.
   */
  public static final int END = 2131099653;
  public static final int START = 2131099652;
  public static final int broken_line = 2131099913;
  public static final int btn_ext = 2131099759;
  public static final int btn_left = 2131099754;
  public static final int btn_right = 2131099760;
  public static final int cancle_button = 2131099794;
  public static final int cb_center = 2131099757;
  public static final int cbar_loading = 2131099876;
  public static final int center = 2131099649;
  public static final int component_nav_layout = 2131099771;
  public static final int component_nav_line = 2131099772;
  public static final int component_toast_msg = 2131099780;
  public static final int ext = 2131099650;
  public static final int footer_content = 2131099871;
  public static final int header_content = 2131099908;
  public static final int index = 2131099705;
  public static final int itemLine = 2131099777;
  public static final int ivArrow = 2131099911;
  public static final int ivLoaderArrow = 2131099873;
  public static final int iv_status_bar_download_notifications_icon = 2131099922;
  public static final int ll_center = 2131099755;
  public static final int ll_left = 2131099753;
  public static final int ll_loading = 2131099875;
  public static final int ll_nav_bar = 2131099878;
  public static final int ll_right = 2131099758;
  public static final int ll_status_bar_download_notifications_done = 2131099928;
  public static final int ll_status_bar_download_notifications_progress = 2131099925;
  public static final int layoutTitle = 2131099909;
  public static final int left = 2131099648;
  public static final int listview = 2131099763;
  public static final int loader_tips = 2131099872;
  public static final int mes = 2131099793;
  public static final int menu_icon = 2131099761;
  public static final int menu_text = 2131099762;
  public static final int nav_text = 2131099773;
  public static final int pbLoaderWaiting = 2131099874;
  public static final int pbWaiting = 2131099912;
  public static final int pb_status_bar_download_notifications_progress = 2131099926;
  public static final int popWindowContent = 2131099774;
  public static final int popwindow_but_cancel = 2131099778;
  public static final int popwindow_title = 2131099775;
  public static final int refresh_tips = 2131099910;
  public static final int right = 2131099651;
  public static final int sure_button = 2131099795;
  public static final int sv_itemLine = 2131099776;
  public static final int tv_nav_bar_item = 2131099880;
  public static final int tv_popwindow_item = 2131099779;
  public static final int tv_status_bar_download_notifications_createtime = 2131099924;
  public static final int tv_status_bar_download_notifications_done = 2131099929;
  public static final int tv_status_bar_download_notifications_filename = 2131099923;
  public static final int tv_status_bar_download_notifications_progress = 2131099927;
  public static final int tv_title = 2131099756;
  public static final int viewpager = 2131099704;
}
