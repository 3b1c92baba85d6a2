package com.huawei.hedex.mobile.enterprise.training;

public final class R {
    /**
     * Ids of animation resources. overridePendingTransition takes the entering animation first and the
     * exiting one second.
     */
    public static final class anim {
        public static final int push_left_in = 2130968576;
        public static final int push_left_out = 2130968577;
        public static final int push_right_in = 2130968578;
        public static final int push_right_out = 2130968579;
        public static final int slide_in_left = 2130968580;
        public static final int slide_in_right = 2130968581;
        public static final int slide_out_left = 2130968582;
        public static final int slide_out_right = 2130968583;
    }

    /**
     * These are ids of array resources, not the arrays themselves; getStringArray or obtainTypedArray
     * reads the items. The type byte is 0x0A: test = 2131361792 = 0x7F0A0000.
     */
    public static final class array {
        public static final int banner_id = 2131361793;
        public static final int banner_nodeid = 2131361795;
        public static final int banner_type = 2131361794;
        public static final int course_detail_nav_menu = 2131361803;
        public static final int course_id = 2131361796;
        public static final int course_name = 2131361797;
        public static final int course_nodeid = 2131361798;
        public static final int down_state = 2131361804;
        public static final int news_id = 2131361799;
        public static final int news_nodeid = 2131361801;
        public static final int news_publish_time = 2131361802;
        public static final int news_title = 2131361800;
        public static final int test = 2131361792;
    }

    /**
     * Ids of the app's own attributes, with type byte 0x01: background = 2130771968 = 0x7F010000. Each
     * number appears again inside an R$styleable array, so the two classes must agree.
     */
    public static final class attr {
        public static final int app_type = 2130772006;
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
        /**
         * text, textColor, textSize and maxLines share names with framework attributes but are
         * separate ids. A layout must set them under the app namespace for a TypedArray built from
         * R$styleable.CommonTextView to see them.
         */
        public static final int text = 2130772001;
        public static final int textColor = 2130772000;
        public static final int textSize = 2130771999;
        public static final int title = 2130771971;
        public static final int visible_view = 2130771983;
    }

    /**
     * Ids of color resources, with type byte 0x07: white = 2131165184 = 0x7F070000. Each field is an
     * id, not an ARGB value. Given directly to setTextColor(int) or setBackgroundColor(int), it would
     * draw the id's bits as a color, so resolve it with getResources().getColor first.
     */
    public static final class color {
        public static final int black = 2131165185;
        public static final int black_alpha = 2131165239;
        public static final int blue = 2131165199;
        public static final int category_bg = 2131165202;
        public static final int common_input_suggest = 2131165208;
        public static final int dark_grey = 2131165186;
        public static final int dark_grey_alpha = 2131165240;
        public static final int dark_red = 2131165193;
        public static final int divider_grey = 2131165242;
        /**
         * download_no_data and download_with_wifi also exist in R$string under other numbers:
         * 0x7F070024 here, 0x7F090083 there. The compiler accepts either wherever an int is expected,
         * so a mix-up shows only at run time.
         */
        public static final int download_no_data = 2131165220;
        public static final int download_with_wifi = 2131165221;
        public static final int gold = 2131165201;
        public static final int gray = 2131165188;
        public static final int green = 2131165198;
        public static final int grey = 2131165189;
        public static final int grey_half = 2131165241;
        public static final int groupspace_background_color = 2131165212;
        public static final int light_blue = 2131165200;
        public static final int light_gray = 2131165187;
        public static final int light_grey = 2131165191;
        public static final int light_pink = 2131165254;
        public static final int light_red = 2131165194;
        public static final int mm_grey = 2131165190;
        public static final int myhomepage_info = 2131165203;
        public static final int press_color = 2131165238;
        public static final int red = 2131165192;
        public static final int red1 = 2131165243;
        public static final int sp_bg = 2131165237;
        public static final int sp_dark_grey = 2131165233;
        public static final int sp_dark_red = 2131165229;
        public static final int sp_item_divide = 2131165236;
        public static final int sp_light_blue = 2131165230;
        public static final int sp_light_grey = 2131165231;
        public static final int sp_light_grey_focus = 2131165235;
        public static final int sp_light_grey_normal = 2131165234;
        public static final int sp_normal_grey = 2131165232;
        public static final int sp_normal_red = 2131165228;
        public static final int support_commcon_coloc_41b5e8 = 2131165207;
        public static final int transparent = 2131165195;
        public static final int transparent_half_black = 2131165196;
        public static final int transparent_half_white = 2131165197;
        public static final int userInfo_info = 2131165204;
        public static final int userInfo_introduction = 2131165205;
        public static final int userInfo_line = 2131165206;
        public static final int white = 2131165184;
        /**
         * From here on the fields leave name order. Lookups go by name, so the order of fields carries
         * no meaning.
         */
        public static final int grey_ddd = 2131165213;
        public static final int grey_666 = 2131165211;
        public static final int grey_BE = 2131165210;
        public static final int bbs_post_title = 2131165214;
        public static final int my_download_red = 2131165215;
        public static final int my_download_green = 2131165216;
        public static final int my_download_line = 2131165217;
        public static final int my_download_select_all = 2131165218;
        public static final int my_download_select_all_title = 2131165219;
        public static final int download_delete_off = 2131165222;
        public static final int download_delete_on = 2131165223;
        public static final int setting_background = 2131165224;
        public static final int setting_language_choose = 2131165225;
        public static final int setting_line = 2131165226;
        public static final int setting_language = 2131165227;
        public static final int bbs_photo_cancel = 2131165209;
        public static final int comment_start_yellow = 2131165244;
        public static final int comment_replay_name = 2131165247;
        public static final int comment_replay_text = 2131165245;
        public static final int comment_replay_someone_text = 2131165248;
        public static final int comment_replay_content = 2131165246;
        public static final int course_detail_introduce = 2131165249;
        public static final int lightlight_grey = 2131165253;
        public static final int feedback_background = 2131165250;
        public static final int feedback_line = 2131165251;
        public static final int feedback_contact_text = 2131165252;
        public static final int historyclick = 2131165255;
        /**
         * getColorStateList accepts both a single color and a state list, so it is the lookup that
         * fits either kind of entry.
         */
        public static final int left_menu_text_color_selector = 2131165256;
        public static final int news_listview_publish_color_selector = 2131165257;
    }

    /**
     * Ids of dimension resources, with type byte 0x08: activity_horizontal_margin = 2131230720 =
     * 0x7F080000. getDimension returns pixels as a float already scaled for the screen.
     * getDimensionPixelSize rounds and never gives 0 for a nonzero size, while getDimensionPixelOffset
     * truncates. A 10dp value at density 1.5 gives 15.0f.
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
         * The unit in a name is not checked: normal_10dp and normal_10sp are separate resources, and
         * only the unit inside each resource decides whether font scale applies. setTextSize(float)
         * reads its argument as sp, so passing it a pixel result from here scales it a second time.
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
     * Ids of drawable resources, with type byte 0x02. The entry numbers run in name order without
     * gaps: 184 entries from arrow_down = 2130837504 = 0x7F020000 to top_zh = 2130837687 = 0x7F0200B7.
     */
    public static final class drawable {
        /**
         * An id only has meaning alongside the resource table shipped in the same build. If one is
         * stored in preferences or a database and read back after the drawables change, it can show a
         * different image. Keep the field name, or resolve through this class each time.
         */
        public static final int arrow_down = 2130837504;
        public static final int arrow_up = 2130837505;
        public static final int attach_select_checked = 2130837506;
        public static final int attach_select_normal = 2130837507;
        /**
         * getDrawable returns a new Drawable on each call, but instances from one id share their
         * constant state. Calling mutate() before changing alpha or a color filter keeps that change
         * off other views that use the same id.
         */
        public static final int attch_item_selector = 2130837508;
        public static final int banner_loading_image = 2130837509;
        public static final int bbs_arrow_left = 2130837510;
        public static final int bbs_arrow_right = 2130837511;
        public static final int bbs_duihuakuang = 2130837512;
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
        public static final int bbs_post_homepagebg = 2130837525;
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
        public static final int btn_search = 2130837542;
        public static final int button_left_selector = 2130837543;
        public static final int button_right_selector = 2130837544;
        public static final int button_selector = 2130837545;
        public static final int check_sdcard_dialog_btn = 2130837546;
        public static final int check_sdcard_dialog_btn_style = 2130837547;
        public static final int check_sdcard_dialog_btn_style_on = 2130837548;
        public static final int comment_title_bar_but_textcolor = 2130837549;
        public static final int component_popwindow_item_box_bg = 2130837550;
        public static final int confirm_button_shape = 2130837551;
        public static final int corners_button = 2130837552;
        public static final int corners_button_on = 2130837553;
        public static final int corners_left_button = 2130837554;
        public static final int corners_left_button_on = 2130837555;
        public static final int corners_right_button = 2130837556;
        public static final int corners_right_button_on = 2130837557;
        public static final int course_detail_nav_item_bg = 2130837558;
        public static final int course_detail_nav_item_bg_normal = 2130837559;
        public static final int course_detail_nav_item_bg_selected = 2130837560;
        public static final int course_detail_nav_item_divide = 2130837561;
        public static final int course_icon = 2130837562;
        public static final int course_loading_image = 2130837563;
        public static final int cycle_loadingbar_bg = 2130837564;
        public static final int cycle_loadingbar_cycle = 2130837565;
        public static final int cycle_loadingbar_icon = 2130837566;
        public static final int ding = 2130837567;
        public static final int dot_focused = 2130837568;
        public static final int dot_normal = 2130837569;
        public static final int down_item_text_color = 2130837570;
        public static final int emotionstore_progresscancelbtn = 2130837571;
        public static final int feedback_close_btn = 2130837572;
        public static final int flash = 2130837573;
        public static final int history_item_seletor = 2130837574;
        public static final int ic_common_refresh_arrow_down = 2130837575;
        public static final int ic_common_scroll_bar = 2130837576;
        public static final int ic_groupspace_input = 2130837577;
        public static final int ic_groupspace_photo_bg = 2130837578;
        public static final int ic_groupspace_popwindow_bg = 2130837579;
        public static final int ic_launcher = 2130837580;
        public static final int ic_support_list_bg = 2130837581;
        /**
         * The _en and _zh entries are separate resources under separate names, so the resource system
         * never swaps one for the other by locale. The calling code picks which one to show.
         */
        public static final int icon_attach_downloading_en = 2130837582;
        public static final int icon_attach_downloading_zh = 2130837583;
        public static final int icon_attach_had_download_en = 2130837584;
        public static final int icon_attach_had_download_zh = 2130837585;
        public static final int icon_course_detail_attach = 2130837586;
        public static final int icon_course_detail_video = 2130837587;
        public static final int icon_no_content = 2130837588;
        public static final int icon_toast_bg = 2130837589;
        public static final int imag_damaged = 2130837590;
        public static final int left_menu_about_image = 2130837591;
        public static final int left_menu_about_image_selected = 2130837592;
        public static final int left_menu_about_selector = 2130837593;
        public static final int left_menu_background_image = 2130837594;
        public static final int left_menu_download_oval_flag = 2130837595;
        public static final int left_menu_feedback_image = 2130837596;
        public static final int left_menu_feedback_image_selected = 2130837597;
        public static final int left_menu_feedback_selector = 2130837598;
        public static final int left_menu_help_imag = 2130837599;
        public static final int left_menu_image = 2130837600;
        public static final int left_menu_index_image = 2130837601;
        public static final int left_menu_index_image_selected = 2130837602;
        public static final int left_menu_index_selector = 2130837603;
        public static final int left_menu_logo_image = 2130837604;
        public static final int left_menu_online_image = 2130837605;
        public static final int left_menu_online_image_selected = 2130837606;
        public static final int left_menu_online_selector = 2130837607;
        public static final int left_menu_search = 2130837608;
        public static final int left_menu_search_selected = 2130837609;
        public static final int left_menu_search_selector = 2130837610;
        public static final int left_menu_selector = 2130837611;
        public static final int load_fail = 2130837612;
        public static final int login_pwd = 2130837613;
        public static final int login_tip_icon = 2130837614;
        public static final int login_uid = 2130837615;
        public static final int logo = 2130837616;
        public static final int nav_bg = 2130837617;
        public static final int nav_item_text_color = 2130837618;
        public static final int navbar_horizonal_divider = 2130837619;
        public static final int news_loading_image = 2130837620;
        public static final int no_data = 2130837621;
        public static final int pause = 2130837622;
        public static final int pf_star = 2130837623;
        public static final int pf_star_on = 2130837624;
        public static final int play = 2130837625;
        public static final int pop_bg = 2130837626;
        public static final int productline_item_seletor = 2130837627;
        public static final int radio_button_selector = 2130837628;
        public static final int radio_news_point = 2130837629;
        public static final int rating_bar_bg = 2130837630;
        public static final int right_menu_backgroundimage = 2130837631;
        public static final int right_menu_download_image = 2130837632;
        public static final int right_menu_image = 2130837633;
        public static final int right_menu_logout = 2130837634;
        public static final int right_menu_setting_image = 2130837635;
        public static final int right_menu_user_image = 2130837636;
        public static final int rounded_edittext = 2130837637;
        /**
         * screen also names a string (R$string.screen = 0x7F090073). This one is 0x7F020086, and only
         * a drawable lookup accepts it.
         */
        public static final int screen = 2130837638;
        public static final int screen_disable = 2130837639;
        public static final int search_bar_icon_normal = 2130837640;
        public static final int sort_arr = 2130837641;
        public static final int sort_gou = 2130837642;
        public static final int sort_gou_off = 2130837643;
        /**
         * The same holds for the two banner pairs below: each language variant has its own id.
         */
        public static final int temp_banner_image1_en = 2130837644;
        public static final int temp_banner_image1_zh = 2130837645;
        public static final int temp_banner_image2_en = 2130837646;
        public static final int temp_banner_image2_zh = 2130837647;
        /**
         * temp_course_default_image1 to image8 run from 0x7F020091 to 0x7F020098 with nothing in
         * between. image1 + n - 1 reaches imageN only while that run stays unbroken; an int[] of these
         * fields, or a lookup by name, does not depend on it.
         */
        public static final int temp_course_default_image = 2130837648;
        public static final int temp_course_default_image1 = 2130837649;
        public static final int temp_course_default_image2 = 2130837650;
        public static final int temp_course_default_image3 = 2130837651;
        public static final int temp_course_default_image4 = 2130837652;
        public static final int temp_course_default_image5 = 2130837653;
        public static final int temp_course_default_image6 = 2130837654;
        public static final int temp_course_default_image7 = 2130837655;
        public static final int temp_course_default_image8 = 2130837656;
        /**
         * The zh entries follow straight on: temp_course_default_image8 + 1 is
         * temp_course_default_image_zh1, at 0x7F020099.
         */
        public static final int temp_course_default_image_zh1 = 2130837657;
        public static final int temp_course_default_image_zh2 = 2130837658;
        public static final int temp_course_default_image_zh3 = 2130837659;
        public static final int temp_course_default_image_zh4 = 2130837660;
        public static final int temp_course_default_image_zh5 = 2130837661;
        public static final int temp_course_default_image_zh6 = 2130837662;
        public static final int temp_course_default_image_zh7 = 2130837663;
        public static final int temp_course_default_image_zh8 = 2130837664;
        public static final int temp_course_list_image = 2130837665;
        /**
         * Numbers follow the string order of the names, not the numeric suffix. image1 = 0x7F0200A2,
         * image10 to image16 take 0x7F0200A3 to 0x7F0200A9, and only then does image2 = 0x7F0200AA
         * come. So image1 + 1 is image10, and image1 + n - 1 gives the wrong picture for every n above
         * 1.
         */
        public static final int temp_news_cn_default_image1 = 2130837666;
        public static final int temp_news_cn_default_image10 = 2130837667;
        public static final int temp_news_cn_default_image11 = 2130837668;
        public static final int temp_news_cn_default_image12 = 2130837669;
        public static final int temp_news_cn_default_image13 = 2130837670;
        public static final int temp_news_cn_default_image14 = 2130837671;
        public static final int temp_news_cn_default_image15 = 2130837672;
        public static final int temp_news_cn_default_image16 = 2130837673;
        public static final int temp_news_cn_default_image2 = 2130837674;
        public static final int temp_news_cn_default_image3 = 2130837675;
        public static final int temp_news_cn_default_image4 = 2130837676;
        public static final int temp_news_cn_default_image5 = 2130837677;
        public static final int temp_news_cn_default_image6 = 2130837678;
        public static final int temp_news_cn_default_image7 = 2130837679;
        public static final int temp_news_cn_default_image8 = 2130837680;
        public static final int temp_news_cn_default_image9 = 2130837681;
        public static final int temp_news_default_image1 = 2130837682;
        public static final int temp_news_default_image2 = 2130837683;
        public static final int temp_news_en_default_image8 = 2130837684;
        public static final int titlebar_arrow_down = 2130837685;
        public static final int top_en = 2130837686;
        public static final int top_zh = 2130837687;
    }

    /**
     * Ids of views and items, with type byte 0x06, from left = 2131099648 = 0x7F060000 up to content =
     * 2131099933 = 0x7F06011D. Unlike drawables and layouts, these numbers do not follow name order:
     * webview is 0x7F060007 while wv_course_detail_introduce is 0x7F06002A.
     */
    public static final class id {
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

    /**
     * Ids of layout resources, with type byte 0x03, numbered in name order without gaps from
     * activity_about = 2130903040 = 0x7F030000 to zoom_image_item = 2130903111 = 0x7F030047.
     * inflate(id, parent, false) applies the parent's LayoutParams without attaching the view. Passing
     * null as the parent drops the root's layout_ attributes.
     */
    public static final class layout {
        public static final int activity_about = 2130903040;
        public static final int activity_bbs_image = 2130903041;
        public static final int activity_course_detail = 2130903042;
        public static final int activity_course_detail_attach = 2130903043;
        public static final int activity_course_detail_comment = 2130903044;
        public static final int activity_course_detail_courselist = 2130903045;
        public static final int activity_course_detail_introduce = 2130903046;
        public static final int activity_feedback = 2130903047;
        public static final int activity_image_view = 2130903048;
        public static final int activity_language_setting = 2130903049;
        public static final int activity_login = 2130903050;
        public static final int activity_my_download = 2130903051;
        public static final int activity_new_attachs = 2130903052;
        public static final int activity_news_detail = 2130903053;
        public static final int activity_play_video = 2130903054;
        public static final int activity_setting = 2130903055;
        public static final int attach_grid_item = 2130903056;
        public static final int banner_flipper_layout = 2130903057;
        public static final int bbs_common_title_bar = 2130903058;
        public static final int bbs_commpoent_menu_item = 2130903059;
        public static final int commpoent_pop_list = 2130903060;
        public static final int component_image_bucket = 2130903061;
        public static final int component_image_choose = 2130903062;
        public static final int component_image_grid = 2130903063;
        public static final int component_nav_line = 2130903064;
        public static final int component_nav_line_item = 2130903065;
        public static final int component_popwindow = 2130903066;
        public static final int component_popwindow_class = 2130903067;
        public static final int component_popwindow_item_text_bg = 2130903068;
        public static final int component_toast = 2130903069;
        public static final int course_item_layout = 2130903070;
        public static final int course_viewpage_layout = 2130903071;
        public static final int delete_download = 2130903072;
        public static final int delete_download_item = 2130903073;
        public static final int delete_select_all = 2130903074;
        public static final int dialog = 2130903075;
        public static final int dialog_delete = 2130903076;
        public static final int dialog_download_repeat_file_tip = 2130903077;
        public static final int dialog_feedback = 2130903078;
        public static final int dialog_not_wifi_tip = 2130903079;
        public static final int dialog_reply_comment = 2130903080;
        public static final int dialog_start_download_successed = 2130903081;
        public static final int dialog_update = 2130903082;
        public static final int dialogtip = 2130903083;
        public static final int download_item = 2130903084;
        public static final int flipper_point_radiobutton = 2130903085;
        public static final int gridview_layout = 2130903086;
        public static final int index_center_layout = 2130903087;
        public static final int index_left_layout = 2130903088;
        public static final int index_right_layout = 2130903089;
        public static final int item_comment_feedback_list = 2130903090;
        public static final int item_course_detail_comment = 2130903091;
        public static final int item_course_detail_courselist = 2130903092;
        public static final int item_image_bucket = 2130903093;
        public static final int item_image_grid = 2130903094;
        public static final int item_news_attach = 2130903095;
        /**
         * loading here is a layout (0x7F030039), while R$id.loading (0x7F060026) is a view id and
         * cannot be inflated. Both are plain int, so the compiler lets either through.
         */
        public static final int loader_footer = 2130903096;
        public static final int loading = 2130903097;
        public static final int navigation_bar = 2130903098;
        public static final int navigation_bar_item = 2130903099;
        public static final int news_item_layout = 2130903100;
        public static final int online_learning_grideview_item_layout = 2130903101;
        public static final int online_learning_list_layout = 2130903102;
        public static final int productlines_list_item_layout = 2130903103;
        public static final int refresh_header = 2130903104;
        public static final int search_activity_layout = 2130903105;
        public static final int search_activity_searchbar = 2130903106;
        public static final int search_clear_button_layout = 2130903107;
        public static final int search_history_list_item_layout = 2130903108;
        public static final int status_bar_download_notifications = 2130903109;
        /**
         * setContentView replaces the activity's whole content tree. Views found before the call
         * belong to the old tree, so findViewById has to run after it.
         */
        public static final int training_main = 2130903110;
        public static final int zoom_image_item = 2130903111;
        public static final int webview_main = 2130903112;
    }

    /**
     * openRawResource returns an InputStream that the caller must close.
     */
    public static final class raw {
        public static final int support_groupspace = 2131034112;
        public static final int uniportal_beta = 2131034113;
    }

    /**
     * Ids of string resources, with type byte 0x09, starting at groupspace_common_image_desc =
     * 2131296256 = 0x7F090000. The numbers do not follow name order: WillUseRegistration, first by
     * name, is 0x7F090011, and about is 0x7F09008C.
     */
    public static final class string {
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

    /**
     * Ids of style and theme resources, with type byte 0x0B: AppBaseTheme = 2131427328 = 0x7F0B0000.
     * Activity.setTheme only affects views inflated afterwards, so it has to run before
     * setContentView.
     */
    public static final class style {
        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;
        public static final int bbsTitleButStyle = 2131427334;
        public static final int bbsTitleStyle = 2131427330;
        public static final int dialogStyle = 2131427348;
        public static final int dot_style = 2131427338;
        public static final int foodRatingBar = 2131427343;
        public static final int left_menu_item_text = 2131427344;
        public static final int listViewStyle = 2131427339;
        public static final int radioStyle_NEWSPoint = 2131427340;
        public static final int right_menu_item_download_flag = 2131427345;
        public static final int right_menu_item_text = 2131427346;
        public static final int right_menu_login_image = 2131427347;
        public static final int text14black = 2131427336;
        public static final int text18black = 2131427335;
        public static final int text18white = 2131427337;
        public static final int text_normal_Style1 = 2131427331;
        public static final int text_normal_Style2 = 2131427332;
        public static final int text_normal_Style3 = 2131427333;
        public static final int textcolor = 2131427341;
        public static final int titleBar = 2131427342;
    }

    /**
     * Each prefix_name constant is a position inside the array with the same prefix, not a resource
     * id. For example, BaseNavBar_items = 5 reads BaseNavBar[5] = 2130771989, which is R$attr.items.
     * The TypedArray from obtainStyledAttributes(attrs, R$styleable.BaseNavBar) uses these same
     * positions.
     */
    public static final class styleable {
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
        public static final int CommonTitleBar_title = 0;
        public static final int CommonTitleBar_visible_view = 12;
        public static final int CycleProgressBar_background = 0;
        public static final int CycleProgressBar_cycle_image = 2;
        public static final int CycleProgressBar_inner_image = 1;
        public static final int ListViewExt_app_type = 0;
        /**
         * Each array is sorted by attribute id, and every index constant above matches that order;
         * CommonTitleBar_title = 0 goes with 2130771971, the smallest. Reordering an array, or adding
         * an attribute without renumbering the constants, makes getX(index) read another attribute's
         * value. A TypedArray must be recycled after reading.
         */
        public static final int[] BaseNavBar = {2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989};
        public static final int[] CommonRatingBar = {2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998};
        public static final int[] CommonTextView = {2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005};
        public static final int[] CommonTitleBar = {2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
        public static final int[] CycleProgressBar = {2130771968, 2130771969, 2130771970};
        public static final int[] ListViewExt = {2130772006};
    }
}
