package com.huawei.hedex.mobile.common;

/**
 * String resource IDs. The groupspace_ entries hold the lowest IDs, starting at 2131296256.
 * WillUseRegistration sits at 2131296273 even though it is listed first.
 */
public final class R$string {
  public static final int WillUseRegistration = 2131296273;
  public static final int button_cancle = 2131296269;
  public static final int button_sure = 2131296272;
  public static final int can_not_open_file = 2131296274;
  public static final int check_update_download_failed = 2131296280;
  public static final int check_update_download_successed = 2131296279;
  public static final int check_update_error = 2131296278;
  public static final int compress_failed = 2131296271;
  public static final int groupspace_common_click_for_more = 2131296263;
  public static final int groupspace_common_image_desc = 2131296256;
  public static final int groupspace_common_loading = 2131296262;
  public static final int groupspace_common_pull_down_for_refresh = 2131296257;
  public static final int groupspace_common_pull_up_for_more = 2131296260;
  public static final int groupspace_common_refreshing = 2131296259;
  public static final int groupspace_common_release_for_more = 2131296261;
  public static final int groupspace_common_release_for_refresh = 2131296258;
  public static final int groupspace_error_empty_data = 2131296264;
  public static final int groupspace_error_loading_error = 2131296266;
  public static final int groupspace_error_network = 2131296267;
  public static final int groupspace_error_no_more_data = 2131296265;
  public static final int have_no_update = 2131296277;
  public static final int have_update = 2131296276;
  public static final int network_error = 2131296268;
  public static final int no_this_application = 2131296270;
  public static final int path_is_error = 2131296275;
  /**
   * Each sdcard condition has a plain entry and a _content entry that are looked up separately.
   * For example, sdcard_low_size is 2131296282 and sdcard_low_size_content is 2131296283.
   */
  public static final int sdcard_low_size = 2131296282;
  public static final int sdcard_low_size_content = 2131296283;
  public static final int sdcard_no_exist = 2131296281;
  public static final int sdcard_no_exist_content = 2131296284;
}
