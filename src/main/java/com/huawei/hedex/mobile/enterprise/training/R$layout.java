package com.huawei.hedex.mobile.enterprise.training;

/**
 * Ids of layout resources, with type byte 0x03, numbered in name order without gaps from
 * activity_about = 2130903040 = 0x7F030000 to zoom_image_item = 2130903111 = 0x7F030047.
 * inflate(id, parent, false) applies the parent's LayoutParams without attaching the view. Passing
 * null as the parent drops the root's layout_ attributes.
 */
public final class R$layout {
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
}
