package com.huawei.hedex.mobile.enterprise.training;

/**
 * Ids of drawable resources, with type byte 0x02. The entry numbers run in name order without
 * gaps: 184 entries from arrow_down = 2130837504 = 0x7F020000 to top_zh = 2130837687 = 0x7F0200B7.
 */
public final class R$drawable {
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
