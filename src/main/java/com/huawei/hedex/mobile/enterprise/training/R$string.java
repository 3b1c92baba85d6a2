package com.huawei.hedex.mobile.enterprise.training;

/**
 * Ids of string resources, with type byte 0x09, starting at groupspace_common_image_desc =
 * 2131296256 = 0x7F090000. The numbers do not follow name order: WillUseRegistration, first by
 * name, is 0x7F090011, and about is 0x7F09008C.
 */
public final class R$string {
    /**
     * getString resolves the text for the current configuration's locale. A String kept in a field
     * keeps the old language after a configuration change, so re-read it rather than cache it.
     */
    public static final int WillUseRegistration = 2131296273;
    public static final int about = 2131296396;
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
    public static final int app_exit = 2131296445;
    public static final int app_feedback_contact_error = 2131296324;
    public static final int app_feedback_email = 2131296320;
    public static final int app_feedback_input_email = 2131296322;
    public static final int app_feedback_input_more = 2131296326;
    public static final int app_feedback_input_phone = 2131296321;
    public static final int app_feedback_mail_error = 2131296325;
    public static final int app_feedback_phone = 2131296319;
    public static final int app_feedback_posting = 2131296317;
    public static final int app_feedback_reply_hint = 2131296318;
    public static final int app_feedback_send = 2131296316;
    public static final int app_feedback_tip_email_alert = 2131296323;
    public static final int app_feedback_title = 2131296315;
    public static final int app_name = 2131296285;
    public static final int attach_download_complete = 2131296356;
    public static final int attach_download_downloading = 2131296357;
    public static final int attach_download_fail = 2131296360;
    public static final int attach_download_net_tips_content = 2131296345;
    public static final int attach_download_net_tips_title = 2131296344;
    public static final int attach_download_no_exist = 2131296361;
    public static final int attach_download_pause = 2131296359;
    public static final int attach_download_repeat_cancel = 2131296354;
    public static final int attach_download_repeat_content = 2131296352;
    public static final int attach_download_repeat_download = 2131296353;
    public static final int attach_download_repeat_setting = 2131296350;
    public static final int attach_download_repeat_title = 2131296351;
    public static final int attach_download_successed_content = 2131296347;
    public static final int attach_download_successed_stay = 2131296349;
    public static final int attach_download_successed_title = 2131296346;
    public static final int attach_download_successed_view = 2131296348;
    public static final int attach_download_waitting = 2131296358;
    public static final int attachment_download = 2131296327;
    public static final int attachment_download_attach = 2131296430;
    public static final int attachment_select_all = 2131296328;
    public static final int bbs_image_title = 2131296308;
    public static final int bbs_post_upload = 2131296305;
    public static final int bbs_reply_face = 2131296451;
    public static final int button_cancle = 2131296269;
    public static final int button_sure = 2131296272;
    public static final int can_not_open_file = 2131296274;
    /**
     * Dialog builders take these ids in setPositiveButton(int, listener) and similar calls. They
     * resolve the text when the dialog is built, in the locale current at that moment.
     */
    public static final int cancell = 2131296426;
    public static final int center_hot_course = 2131296442;
    public static final int center_more_course = 2131296443;
    public static final int center_news = 2131296444;
    public static final int check_exit_down = 2131296362;
    public static final int check_in_down = 2131296363;
    public static final int check_update_download_failed = 2131296280;
    public static final int check_update_download_successed = 2131296279;
    public static final int check_update_error = 2131296278;
    public static final int choose_max_image_tip = 2131296306;
    public static final int clear_history = 2131296369;
    public static final int comment_course_info_error = 2131296417;
    public static final int comment_operation_frequently_error = 2131296419;
    public static final int comment_replay = 2131296409;
    public static final int comment_submit_feedback_fail = 2131296411;
    public static final int comment_submit_feedback_success = 2131296410;
    public static final int compress_failed = 2131296271;
    public static final int confirm_del = 2131296423;
    public static final int confirm_download = 2131296424;
    public static final int course_content_null = 2131296334;
    public static final int course_detail_course_been_removed = 2131296368;
    public static final int course_detail_course_content = 2131296333;
    public static final int course_detail_course_language = 2131296331;
    public static final int course_detail_course_target = 2131296332;
    public static final int course_detail_nav_menu_attach = 2131296364;
    public static final int course_detail_no_app_to_play_video = 2131296366;
    public static final int course_detail_no_video = 2131296367;
    public static final int course_detail_price_free = 2131296365;
    public static final int course_detail_title = 2131296329;
    public static final int course_list_error = 2131296418;
    public static final int course_play_time = 2131296312;
    public static final int course_price = 2131296310;
    public static final int course_type = 2131296311;
    public static final int course_view_count = 2131296313;
    public static final int download_all_complete = 2131296395;
    public static final int download_complete = 2131296393;
    public static final int download_delete = 2131296386;
    public static final int download_delete_all = 2131296388;
    public static final int download_done = 2131296385;
    public static final int download_downing = 2131296384;
    public static final int download_fail = 2131296394;
    public static final int download_my = 2131296383;
    /**
     * download_no_data here is 0x7F090083, while R$color.download_no_data is 0x7F070024. setText
     * with the color id or setTextColor with this one compiles, and the mix-up shows only at run
     * time.
     */
    public static final int download_no_data = 2131296387;
    public static final int download_pause = 2131296392;
    public static final int download_start = 2131296391;
    public static final int download_video = 2131296330;
    public static final int download_wait = 2131296390;
    /**
     * The same name also exists as R$color.download_with_wifi (0x7F070025); this string is
     * 0x7F090085.
     */
    public static final int download_with_wifi = 2131296389;
    public static final int feedback_check_bad = 2131296342;
    public static final int feedback_check_content = 2131296337;
    public static final int feedback_check_good = 2131296343;
    public static final int feedback_check_maxnum = 2131296340;
    public static final int feedback_check_new = 2131296338;
    public static final int feedback_check_ratingbar = 2131296336;
    public static final int feedback_check_submit = 2131296341;
    public static final int feedback_check_text = 2131296335;
    public static final int feedback_publish_new = 2131296339;
    public static final int findinterestcourse = 2131296372;
    public static final int get_comment_list_error = 2131296415;
    public static final int grideview_item = 2131296450;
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
    public static final int history_delete_tip_content = 2131296379;
    public static final int i_know = 2131296448;
    public static final int left_menu_course_about = 2131296437;
    public static final int left_menu_course_feedback = 2131296436;
    public static final int left_menu_course_search = 2131296435;
    public static final int left_menu_index = 2131296433;
    public static final int left_menu_online = 2131296434;
    /**
     * getText keeps any styling spans in the resource, while getString returns plain text without
     * them.
     */
    public static final int login_tips = 2131296397;
    public static final int maxsize_image_tip = 2131296307;
    public static final int network_error = 2131296268;
    public static final int network_time_out = 2131296412;
    public static final int news_attachment = 2131296431;
    public static final int news_info = 2131296429;
    public static final int news_no_data = 2131296432;
    public static final int no = 2131296428;
    public static final int noSearchData = 2131296380;
    public static final int no_courser = 2131296381;
    public static final int no_network_conn_tips = 2131296355;
    public static final int no_search_history = 2131296374;
    public static final int no_search_key = 2131296376;
    public static final int no_search_result = 2131296375;
    public static final int no_this_application = 2131296270;
    public static final int not_found_data = 2131296413;
    public static final int ok = 2131296425;
    public static final int onlinelearning = 2131296309;
    public static final int path_is_error = 2131296275;
    public static final int program_crash = 2131296447;
    public static final int prompt = 2131296446;
    public static final int right_menu_logout = 2131296440;
    public static final int right_menu_logout_confirm = 2131296441;
    public static final int right_menu_my_download = 2131296439;
    public static final int right_menu_setting = 2131296438;
    public static final int score = 2131296382;
    /**
     * R$drawable.screen (0x7F020086) shares this name; this string is 0x7F090073.
     */
    public static final int screen = 2131296371;
    public static final int sdcard_low_size = 2131296282;
    public static final int sdcard_low_size_content = 2131296283;
    public static final int sdcard_no_exist = 2131296281;
    public static final int sdcard_no_exist_content = 2131296284;
    public static final int search = 2131296370;
    /**
     * getString(id, args) formats with String.format in the current locale. Fewer arguments than
     * specifiers, or a %d given a String, throws at run time, while extra arguments are ignored.
     */
    public static final int search_count_msg = 2131296378;
    public static final int search_history = 2131296373;
    public static final int search_menu_all = 2131296377;
    public static final int setting = 2131296399;
    public static final int setting_check_updata = 2131296402;
    public static final int setting_check_update_error = 2131296407;
    /**
     * R$color.setting_language (0x7F07002B) shares this name; this string is 0x7F090091.
     */
    public static final int setting_language = 2131296401;
    public static final int setting_language_chinese = 2131296404;
    public static final int setting_language_choose = 2131296400;
    public static final int setting_language_english = 2131296405;
    public static final int setting_no_update = 2131296406;
    public static final int setting_protocal = 2131296403;
    public static final int support_common_photo_bucket = 2131296303;
    public static final int support_common_photographs = 2131296304;
    public static final int sys_download_disabled = 2131296408;
    public static final int system_inner_error = 2131296414;
    /**
     * This string is 0x7F09003A. R$attr.title and R$id.title are other numbers of other types.
     */
    public static final int title = 2131296314;
    public static final int title_course_attachment = 2131296422;
    public static final int title_course_videos = 2131296421;
    public static final int title_news_attachment = 2131296420;
    public static final int user_error_msg = 2131296449;
    public static final int user_not_login = 2131296416;
    public static final int user_train_score = 2131296398;
    public static final int userinfo_get_error = 2131296452;
    public static final int yes = 2131296427;
}
