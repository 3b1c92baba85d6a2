package com.huawei.hedex.mobile.enterprise.training;

/**
 * Ids of views and items, with type byte 0x06, from left = 2131099648 = 0x7F060000 up to content =
 * 2131099933 = 0x7F06011D. Unlike drawables and layouts, these numbers do not follow name order:
 * webview is 0x7F060007 while wv_course_detail_introduce is 0x7F06002A.
 */
public final class R$id {
    public static final int END = 2131099653;
    public static final int START = 2131099652;
    /**
     * An id is not bound to one layout. findViewById searches only the tree it is called on and
     * returns null when no view there carries the id, even though the id itself is valid. Several
     * layouts may use the same id.
     */
    public static final int about_web_container = 2131099660;
    public static final int attach_image = 2131099750;
    /**
     * View.generateViewId hands out values below 0x00FFFFFF, so ids made at run time never equal
     * any 0x7F06xxxx value here.
     */
    public static final int bbs_image_view = 2131099662;
    public static final int bidir_sliding_layout = 2131099930;
    public static final int bottom_line = 2131099810;
    public static final int broken_line = 2131099913;
    public static final int btn_ext = 2131099759;
    public static final int btn_feedback_cancle = 2131099798;
    public static final int btn_feedback_submit = 2131099800;
    public static final int btn_layout = 2131099809;
    public static final int btn_left = 2131099754;
    public static final int btn_right = 2131099760;
    public static final int cancle_button = 2131099794;
    public static final int cb_center = 2131099757;
    public static final int cb_check_all = 2131099732;
    public static final int cb_check_item = 2131099869;
    public static final int cb_is_user_same_setting = 2131099797;
    public static final int cbar_loading = 2131099876;
    public static final int center = 2131099649;
    public static final int center_left_divider = 2131099818;
    public static final int center_right_divider = 2131099819;
    public static final int cet_searchbar = 2131099920;
    public static final int chanel_bar = 2131099768;
    public static final int clear_btn = 2131099921;
    /**
     * View.setTag(int, Object) requires an application resource id as the key and throws
     * IllegalArgumentException for framework-range numbers. Any field here qualifies, since each
     * starts with 0x7F.
     */
    public static final int clicknumber = 2131099897;
    public static final int clicknumber_layout = 2131099895;
    public static final int clicknumber_title = 2131099896;
    public static final int component_nav_layout = 2131099771;
    public static final int component_nav_line = 2131099772;
    public static final int component_toast_msg = 2131099780;
    /**
     * content here is the app's own id (0x7F06011D), not android.R.id.content. A lookup with one
     * never finds a view tagged with the other.
     */
    public static final int content = 2131099933;
    public static final int content_layout = 2131099734;
    public static final int contentframe = 2131099765;
    public static final int course_buttom_divider = 2131099826;
    public static final int course_flag = 2131099822;
    public static final int course_flag_left = 2131099824;
    public static final int course_flag_right = 2131099825;
    public static final int course_image_view = 2131099781;
    public static final int course_layout_four = 2131099786;
    public static final int course_layout_one = 2131099783;
    public static final int course_layout_three = 2131099785;
    public static final int course_layout_two = 2131099784;
    public static final int course_page = 2131099827;
    public static final int course_title_view = 2131099782;
    public static final int course_top_divider = 2131099823;
    public static final int describe = 2131099724;
    public static final int divide1 = 2131099877;
    public static final int divide2 = 2131099879;
    public static final int emptyView = 2131099738;
    public static final int et_course_detail_comment = 2131099684;
    public static final int et_email = 2131099703;
    public static final int et_feedback = 2131099694;
    public static final int et_feedback_content = 2131099805;
    public static final int et_phone = 2131099699;
    public static final int ext = 2131099650;
    public static final int fl_course_detail = 2131099669;
    public static final int footer_button_bar = 2131099735;
    public static final int footer_button_download = 2131099736;
    public static final int footer_content = 2131099871;
    public static final int footview = 2131099658;
    /**
     * gridView and gridview differ only in case and are two ids, 0x7F0600A9 and 0x7F060006. A view
     * tagged with one cannot be found with the other.
     */
    public static final int gridView = 2131099817;
    public static final int grid_img_none_data = 2131099766;
    public static final int grid_img_none_data_background = 2131099767;
    public static final int gridview = 2131099654;
    public static final int header_content = 2131099908;
    public static final int header_title_bar = 2131099659;
    public static final int headview = 2131099657;
    public static final int history_list = 2131099916;
    public static final int image = 2131099867;
    public static final int image_bucket_listView = 2131099764;
    public static final int image_gridView = 2131099770;
    public static final int index = 2131099705;
    public static final int isselected = 2131099868;
    public static final int itemLine = 2131099777;
    public static final int item_bucket_count = 2131099866;
    public static final int item_bucket_img = 2131099864;
    public static final int item_bucket_name = 2131099865;
    public static final int ivArrow = 2131099911;
    public static final int ivLoaderArrow = 2131099873;
    public static final int iv_choose1 = 2131099710;
    public static final int iv_choose2 = 2131099714;
    public static final int iv_choose_language = 2131099744;
    public static final int iv_course_detail_comment_edit_icon = 2131099683;
    public static final int iv_course_detail_comment_nodata = 2131099679;
    public static final int iv_course_detail_course_icon = 2131099664;
    public static final int iv_course_detail_nodata = 2131099672;
    public static final int iv_course_icon = 2131099862;
    public static final int iv_divide1 = 2131099801;
    public static final int iv_no_data = 2131099729;
    public static final int iv_select_all = 2131099791;
    public static final int iv_select_item = 2131099788;
    public static final int iv_status_bar_download_notifications_icon = 2131099922;
    public static final int iv_switch = 2131099813;
    public static final int layoutTitle = 2131099909;
    public static final int left = 2131099648;
    public static final int left_image = 2131099905;
    public static final int left_menu = 2131099931;
    public static final int left_menu_about = 2131099839;
    public static final int left_menu_divider1 = 2131099833;
    public static final int left_menu_divider2 = 2131099837;
    public static final int left_menu_divider3 = 2131099840;
    public static final int left_menu_feedback = 2131099838;
    public static final int left_menu_index = 2131099834;
    public static final int left_menu_online = 2131099835;
    public static final int left_menu_search = 2131099836;
    public static final int likeIcon = 2131099899;
    public static final int limited_choose_img_num = 2131099769;
    public static final int line = 2131099741;
    public static final int line1 = 2131099706;
    public static final int line2 = 2131099711;
    public static final int listview = 2131099763;
    /**
     * Saved view state is keyed by id. Two views with the same id in one hierarchy overwrite each
     * other's saved state when it is restored.
     */
    public static final int ll_center = 2131099755;
    public static final int ll_check_updata = 2131099746;
    public static final int ll_chinese = 2131099708;
    public static final int ll_comment_replay_item = 2131099851;
    public static final int ll_contact_email = 2131099701;
    public static final int ll_contact_information = 2131099696;
    public static final int ll_contact_phone = 2131099697;
    public static final int ll_course_detail_attach_nodata = 2131099676;
    public static final int ll_course_detail_comment_nodata = 2131099678;
    public static final int ll_course_detail_course_list_nodata = 2131099688;
    public static final int ll_course_detail_loading = 2131099674;
    public static final int ll_course_detail_main = 2131099663;
    public static final int ll_course_detail_nodata = 2131099671;
    public static final int ll_course_detail_post_comment = 2131099682;
    public static final int ll_declare = 2131099749;
    public static final int ll_declare_layout = 2131099748;
    public static final int ll_english = 2131099712;
    public static final int ll_feedback = 2131099693;
    public static final int ll_item_comment = 2131099856;
    public static final int ll_language_choose = 2131099707;
    public static final int ll_language_setting = 2131099742;
    public static final int ll_left = 2131099753;
    public static final int ll_loading = 2131099875;
    public static final int ll_nav_bar = 2131099878;
    public static final int ll_post_comment = 2131099681;
    public static final int ll_right = 2131099758;
    public static final int ll_scroll = 2131099692;
    public static final int ll_select_all = 2131099790;
    public static final int ll_select_item = 2131099787;
    public static final int ll_setting = 2131099740;
    public static final int ll_show_no_data = 2131099728;
    public static final int ll_status_bar_download_notifications_done = 2131099928;
    public static final int ll_status_bar_download_notifications_progress = 2131099925;
    public static final int ll_userinfo_name = 2131099842;
    public static final int loader_tips = 2131099872;
    /**
     * loading here is a view id (0x7F060026), while R$layout.loading is a layout (0x7F030039).
     * Passing this one to inflate or setContentView compiles, since both are int, and is only
     * caught at run time.
     */
    public static final int loading = 2131099686;
    public static final int login_accounts_help = 2131099719;
    public static final int login_automatic_login = 2131099721;
    public static final int login_confirm = 2131099723;
    public static final int login_forget_password = 2131099722;
    public static final int login_input = 2131099715;
    public static final int login_input_accounts = 2131099716;
    public static final int login_input_password = 2131099718;
    public static final int login_option = 2131099725;
    public static final int login_save_password = 2131099720;
    public static final int login_separate_line = 2131099717;
    public static final int lv_course_detail_attach = 2131099675;
    public static final int lv_course_detail_comment = 2131099685;
    public static final int lv_course_detail_course_list = 2131099687;
    public static final int lv_down_list = 2131099727;
    public static final int lv_new_attachs = 2131099733;
    public static final int lv_reply_context_list = 2131099861;
    public static final int maskview = 2131099902;
    public static final int menu_icon = 2131099761;
    public static final int menu_text = 2131099762;
    public static final int mes = 2131099793;
    public static final int name = 2131099906;
    public static final int navBar = 2131099668;
    public static final int navLine = 2131099726;
    public static final int nav_text = 2131099773;
    public static final int newsList = 2131099832;
    public static final int newsScrollView = 2131099820;
    public static final int news_buttom_divider = 2131099831;
    public static final int news_flag = 2131099828;
    public static final int news_flag_left = 2131099830;
    public static final int news_image_flipper = 2131099821;
    public static final int news_item_image = 2131099881;
    public static final int news_item_time = 2131099883;
    public static final int news_item_title = 2131099882;
    public static final int news_top_divider = 2131099829;
    public static final int news_web_container = 2131099737;
    /**
     * noSearchData is also the name of a string (R$string.noSearchData = 0x7F09007C). This field
     * is the view id 0x7F06010D.
     */
    public static final int noSearchData = 2131099917;
    public static final int noSearchData_iv = 2131099919;
    public static final int noSearchData_tv = 2131099918;
    public static final int ok_button = 2131099811;
    public static final int palytime = 2131099894;
    public static final int pbLoaderWaiting = 2131099874;
    public static final int pbWaiting = 2131099912;
    public static final int pb_status_bar_download_notifications_progress = 2131099926;
    public static final int playtime_layout = 2131099892;
    public static final int playtime_title = 2131099893;
    public static final int popWindowContent = 2131099774;
    public static final int popwindow_but_cancel = 2131099778;
    public static final int popwindow_title = 2131099775;
    public static final int price = 2131099888;
    public static final int price_layout = 2131099886;
    public static final int price_title = 2131099887;
    public static final int productlinelist = 2131099904;
    public static final int radioGroup_flipperPoints = 2131099752;
    public static final int rb_comment_score = 2131099858;
    public static final int rb_course_detail_course_score = 2131099666;
    public static final int rb_feedback_score = 2131099803;
    public static final int refresh_gridview = 2131099901;
    public static final int refresh_tips = 2131099910;
    public static final int result_view = 2131099914;
    public static final int right = 2131099651;
    public static final int rightListViewLayout = 2131099903;
    public static final int right_image = 2131099907;
    public static final int right_menu = 2131099932;
    public static final int right_menu_divider1 = 2131099845;
    public static final int right_menu_download = 2131099847;
    public static final int right_menu_download_count = 2131099848;
    public static final int right_menu_image_view = 2131099846;
    public static final int right_menu_login_image = 2131099841;
    public static final int right_menu_logout = 2131099850;
    public static final int right_menu_settings = 2131099849;
    public static final int right_menu_user_info_text = 2131099843;
    public static final int right_menu_user_point = 2131099844;
    public static final int rl_download = 2131099812;
    /**
     * score exists both here (0x7F0600FA) and as R$string.score (0x7F09007E). setText needs the
     * string one, and findViewById needs this one.
     */
    public static final int score = 2131099898;
    public static final int scroll = 2131099691;
    public static final int scrollview = 2131099656;
    public static final int search_result_list = 2131099915;
    public static final int slidingLayout = 2131099900;
    public static final int sure_button = 2131099795;
    public static final int sv_itemLine = 2131099776;
    public static final int thumbnail = 2131099884;
    /**
     * title = 0x7F0600ED is a view id. R$attr.title (0x7F010003) and R$string.title (0x7F09003A)
     * are numbers of other types and cannot stand in for it.
     */
    public static final int title = 2131099885;
    /**
     * titleBar also names a style, R$style.titleBar = 0x7F0B000E. A theme or style argument needs
     * that one; this view id is 0x7F06000D.
     */
    public static final int titleBar = 2131099661;
    public static final int top_line = 2131099808;
    public static final int tv_attach_name = 2131099870;
    public static final int tv_check_updata = 2131099747;
    public static final int tv_chinese = 2131099709;
    public static final int tv_choose_language = 2131099745;
    public static final int tv_comment_content = 2131099860;
    public static final int tv_comment_name = 2131099857;
    public static final int tv_comment_replay_content = 2131099855;
    public static final int tv_comment_replay_name = 2131099852;
    public static final int tv_comment_replay_text = 2131099853;
    public static final int tv_comment_replay_time = 2131099854;
    public static final int tv_comment_time = 2131099859;
    public static final int tv_course_detail_attach_nodata = 2131099677;
    public static final int tv_course_detail_comment_nodata = 2131099680;
    public static final int tv_course_detail_course_error = 2131099673;
    public static final int tv_course_detail_course_list_nodata = 2131099689;
    public static final int tv_course_detail_course_name = 2131099665;
    public static final int tv_course_detail_course_score = 2131099667;
    public static final int tv_course_name = 2131099863;
    public static final int tv_download_with_wifi = 2131099731;
    public static final int tv_email = 2131099702;
    public static final int tv_english = 2131099713;
    public static final int tv_feedback_name = 2131099807;
    public static final int tv_feedback_native_bad = 2131099802;
    public static final int tv_feedback_native_good = 2131099804;
    public static final int tv_feedback_text = 2131099806;
    public static final int tv_feedback_tip = 2131099799;
    public static final int tv_file_progress = 2131099816;
    public static final int tv_file_size = 2131099814;
    public static final int tv_input_more = 2131099695;
    public static final int tv_language_setting = 2131099743;
    public static final int tv_nav_bar_item = 2131099880;
    public static final int tv_net_tip_title = 2131099796;
    public static final int tv_no_context = 2131099730;
    public static final int tv_phone = 2131099698;
    public static final int tv_popwindow_item = 2131099779;
    public static final int tv_select_all = 2131099792;
    public static final int tv_select_title = 2131099789;
    public static final int tv_start_time = 2131099815;
    public static final int tv_status_bar_download_notifications_createtime = 2131099924;
    public static final int tv_status_bar_download_notifications_done = 2131099929;
    public static final int tv_status_bar_download_notifications_filename = 2131099923;
    public static final int tv_status_bar_download_notifications_progress = 2131099927;
    public static final int tv_title = 2131099756;
    public static final int type = 2131099891;
    public static final int type_layout = 2131099889;
    public static final int type_title = 2131099890;
    public static final int v_line = 2131099700;
    public static final int viewFlipper_news = 2131099751;
    public static final int viewpager = 2131099704;
    public static final int vp_course_detail = 2131099670;
    public static final int vv_video = 2131099739;
    public static final int webview = 2131099655;
    public static final int wv_course_detail_introduce = 2131099690;
}
