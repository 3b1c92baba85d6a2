package com.huawei.hedex.mobile.common;

public final class R {
    /**
     * Animation resource IDs. The four slide entries take consecutive values from 2130968580 to
     * 2130968583.
     */
    public static final class anim {
      public static final int slide_in_left = 2130968580;
      public static final int slide_in_right = 2130968581;
      public static final int slide_out_left = 2130968582;
      public static final int slide_out_right = 2130968583;
    }

    /**
     * Attribute IDs. The R$styleable arrays list these same values, so changing one here also changes
     * what those arrays hold.
     */
    public static final class attr {
      /**
       * background, inner_image and cycle_image (2130771968 to 2130771970) make up
       * R$styleable.CycleProgressBar, in that order.
       */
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
      /**
       * isIndicator (2130771991) is CommonRatingBar[1], which is why CommonRatingBar_isIndicator is 1.
       */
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
      public static final int maxLines = 2130772002;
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

    /**
     * Color resource IDs. IDs do not follow name order: white is the lowest at 2131165184, and the
     * rest run one apart from there.
     */
    public static final class color {
      public static final int bbs_photo_cancel = 2131165209;
      public static final int black = 2131165185;
      public static final int blue = 2131165199;
      public static final int category_bg = 2131165202;
      public static final int common_input_suggest = 2131165208;
      public static final int dark_grey = 2131165186;
      public static final int dark_red = 2131165193;
      public static final int gold = 2131165201;
      public static final int gray = 2131165188;
      public static final int green = 2131165198;
      public static final int grey = 2131165189;
      public static final int grey_666 = 2131165211;
      public static final int grey_BE = 2131165210;
      public static final int groupspace_background_color = 2131165212;
      public static final int light_blue = 2131165200;
      public static final int light_gray = 2131165187;
      public static final int light_grey = 2131165191;
      public static final int light_red = 2131165194;
      public static final int mm_grey = 2131165190;
      public static final int myhomepage_info = 2131165203;
      public static final int red = 2131165192;
      public static final int support_commcon_coloc_41b5e8 = 2131165207;
      public static final int transparent = 2131165195;
      public static final int transparent_half_black = 2131165196;
      public static final int transparent_half_white = 2131165197;
      public static final int userInfo_info = 2131165204;
      public static final int userInfo_introduction = 2131165205;
      public static final int userInfo_line = 2131165206;
      public static final int white = 2131165184;
    }

    /**
     * Dimension resource IDs. The number in a normal_ name is only part of the name and does not set
     * the ID order. For example, normal_80dp is 2131230763 but normal_8dp is 2131230766.
     */
    public static final class dimen {
      public static final int activity_horizontal_margin = 2131230720;
      public static final int activity_vertical_margin = 2131230721;
      public static final int checkbox_margin = 2131230729;
      public static final int checkbox_padding = 2131230730;
      public static final int checkbox_textsize = 2131230738;
      public static final int common_padding16 = 2131230760;
      public static final int common_padding8 = 2131230759;
      public static final int describe_margintop = 2131230728;
      public static final int describe_textsize = 2131230739;
      public static final int drawablepadding_one = 2131230732;
      public static final int drawablepadding_two = 2131230733;
      public static final int edittext_margin = 2131230731;
      /**
       * normal_0dp holds the ID 2131230771, not zero. Passing the field itself as a size would use
       * that ID instead of a measurement.
       */
      public static final int normal_0dp = 2131230771;
      public static final int normal_10dp = 2131230775;
      public static final int normal_10sp = 2131230746;
      public static final int normal_110dp = 2131230781;
      public static final int normal_115dp = 2131230788;
      public static final int normal_120dp = 2131230785;
      public static final int normal_12dp = 2131230770;
      public static final int normal_12sp = 2131230747;
      public static final int normal_14dp = 2131230769;
      public static final int normal_14sp = 2131230748;
      public static final int normal_15sp = 2131230749;
      public static final int normal_16dp = 2131230768;
      public static final int normal_16sp = 2131230750;
      public static final int normal_17sp = 2131230751;
      public static final int normal_18sp = 2131230752;
      public static final int normal_20dp = 2131230782;
      public static final int normal_20sp = 2131230753;
      public static final int normal_220dp = 2131230780;
      public static final int normal_22dp = 2131230787;
      public static final int normal_22sp = 2131230754;
      public static final int normal_23dp = 2131230783;
      public static final int normal_23sp = 2131230755;
      public static final int normal_240dp = 2131230786;
      public static final int normal_250dp = 2131230790;
      public static final int normal_25dp = 2131230744;
      public static final int normal_25sp = 2131230756;
      public static final int normal_28sp = 2131230757;
      public static final int normal_29dp = 2131230789;
      public static final int normal_2dp = 2131230761;
      public static final int normal_30dp = 2131230743;
      public static final int normal_30sp = 2131230758;
      public static final int normal_34dp = 2131230742;
      public static final int normal_35dp = 2131230741;
      public static final int normal_3dp = 2131230762;
      public static final int normal_40dp = 2131230777;
      public static final int normal_45dp = 2131230776;
      public static final int normal_4dp = 2131230772;
      public static final int normal_5dp = 2131230773;
      public static final int normal_60dp = 2131230778;
      public static final int normal_65dp = 2131230779;
      public static final int normal_6dp = 2131230774;
      public static final int normal_70dp = 2131230765;
      public static final int normal_75dp = 2131230764;
      public static final int normal_80dp = 2131230763;
      public static final int normal_88dp = 2131230784;
      public static final int normal_8dp = 2131230766;
      /**
       * The dp and sp entries share this one class. The suffix only tells them apart by name:
       * normal_8sp is 2131230745 and normal_8dp is 2131230766.
       */
      public static final int normal_8sp = 2131230745;
      public static final int normal_9dp = 2131230767;
      public static final int normal_button_height = 2131230734;
      public static final int normal_height_one = 2131230735;
      public static final int normal_height_two = 2131230736;
      public static final int normal_margin = 2131230727;
      public static final int normal_marginTop = 2131230737;
      public static final int normal_padding = 2131230726;
      public static final int title_bar_but_padding = 2131230723;
      public static final int title_bar_but_sp = 2131230725;
      public static final int title_bar_height = 2131230722;
      public static final int title_bar_title_sp = 2131230724;
      public static final int toast_height = 2131230740;
    }

    /**
     * Drawable resource IDs. The values skip numbers: arrow_up is 2130837505 and bbs_home_back is
     * 2130837513. A neighbour's ID cannot be found by adding one.
     */
    public static final class drawable {
      public static final int arrow_down = 2130837504;
      public static final int arrow_up = 2130837505;
      public static final int bbs_home_back = 2130837513;
      public static final int bbs_menu_home = 2130837514;
      /**
       * The focused and normal variants are separate IDs, each at the value just after bbs_menu_home
       * (2130837514).
       */
      public static final int bbs_menu_home_focused = 2130837515;
      public static final int bbs_menu_home_normal = 2130837516;
      public static final int bbs_post_dropdown = 2130837521;
      public static final int bbs_post_edit = 2130837522;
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
      public static final int button_left_selector = 2130837543;
      public static final int button_right_selector = 2130837544;
      public static final int button_selector = 2130837545;
      /**
       * This entry and nav_item_text_color are declared as drawables. They are reached through this
       * type, not through R$color.
       */
      public static final int comment_title_bar_but_textcolor = 2130837549;
      public static final int component_popwindow_item_box_bg = 2130837550;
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
      public static final int ic_groupspace_photo_bg = 2130837578;
      public static final int ic_groupspace_popwindow_bg = 2130837579;
      public static final int icon_toast_bg = 2130837589;
      public static final int imag_damaged = 2130837590;
      public static final int load_fail = 2130837612;
      public static final int nav_item_text_color = 2130837618;
      public static final int pop_bg = 2130837626;
      public static final int titlebar_arrow_down = 2130837685;
    }

    /**
     * View IDs. findViewById matches on the int alone, so each value here must stay distinct. These
     * are static final int constants, so Java copies the values into compiled callers, and a changed
     * value needs every user rebuilt.
     */
    public static final class id {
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

    /**
     * Layout resource IDs used for inflation. dialog (2130903075) and dialogtip (2130903083) are
     * separate layouts despite the shared prefix.
     */
    public static final class layout {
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

    /**
     * Raw resource IDs. The two entries take consecutive values, 2131034112 and 2131034113.
     */
    public static final class raw {
      public static final int support_groupspace = 2131034112;
      public static final int uniportal_beta = 2131034113;
    }

    /**
     * String resource IDs. The groupspace_ entries hold the lowest IDs, starting at 2131296256.
     * WillUseRegistration sits at 2131296273 even though it is listed first.
     */
    public static final class string {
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

    /**
     * The index constants point into the int[] arrays at the end of this class. Each array lists
     * R$attr IDs in ascending order, so an index follows attribute ID order, not name or declaration
     * order.
     */
    public static final class styleable {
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
}
