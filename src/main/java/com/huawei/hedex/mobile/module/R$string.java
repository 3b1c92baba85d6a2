package com.huawei.hedex.mobile.module;

/**
 * String resource IDs, with type byte 0x09. For example, groupspace_common_image_desc is
 * 0x7F090000, entry 0. The ID is the same in every locale, and the text is chosen from the current
 * configuration when it is looked up. Resolve the text again after a locale change instead of
 * keeping an earlier result. As compile-time constants, these values are copied into the code that
 * uses them.
 */
public final class R$string {
  public static final int WillUseRegistration = 2131296273;
  public static final int accounts_automatic_login = 2131296291;
  public static final int accounts_button_login = 2131296289;
  public static final int accounts_check_tips = 2131296300;
  public static final int accounts_describe = 2131296295;
  public static final int accounts_forget_password = 2131296292;
  public static final int accounts_input_hint = 2131296293;
  public static final int accounts_input_password_hint = 2131296294;
  public static final int accounts_lock_again_tips = 2131296302;
  public static final int accounts_lock_tips = 2131296301;
  public static final int accounts_login = 2131296288;
  public static final int accounts_login_fail = 2131296298;
  public static final int accounts_login_success = 2131296299;
  public static final int accounts_password_empty = 2131296297;
  public static final int accounts_register = 2131296287;
  public static final int accounts_remember_password = 2131296290;
  public static final int accounts_username_empty = 2131296296;
  public static final int app_name = 2131296285;
  public static final int bbs_image_title = 2131296308;
  public static final int bbs_post_upload = 2131296305;
  public static final int button_cancle = 2131296269;
  public static final int button_sure = 2131296272;
  public static final int can_not_open_file = 2131296274;
  public static final int check_update_download_failed = 2131296280;
  public static final int check_update_download_successed = 2131296279;
  public static final int check_update_error = 2131296278;
  public static final int choose_max_image_tip = 2131296306;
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
  public static final int hello_world = 2131296286;
  public static final int maxsize_image_tip = 2131296307;
  public static final int network_error = 2131296268;
  public static final int no_this_application = 2131296270;
  public static final int path_is_error = 2131296275;
  public static final int sdcard_low_size = 2131296282;
  public static final int sdcard_low_size_content = 2131296283;
  public static final int sdcard_no_exist = 2131296281;
  public static final int sdcard_no_exist_content = 2131296284;
  public static final int support_common_photo_bucket = 2131296303;
  public static final int support_common_photographs = 2131296304;
}
