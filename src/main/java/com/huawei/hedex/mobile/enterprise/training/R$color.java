package com.huawei.hedex.mobile.enterprise.training;

/**
 * Ids of color resources, with type byte 0x07: white = 2131165184 = 0x7F070000. Each field is an
 * id, not an ARGB value. Given directly to setTextColor(int) or setBackgroundColor(int), it would
 * draw the id's bits as a color, so resolve it with getResources().getColor first.
 */
public final class R$color {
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
