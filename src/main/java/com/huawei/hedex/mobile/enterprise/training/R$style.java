package com.huawei.hedex.mobile.enterprise.training;

/**
 * Ids of style and theme resources, with type byte 0x0B: AppBaseTheme = 2131427328 = 0x7F0B0000.
 * Activity.setTheme only affects views inflated afterwards, so it has to run before
 * setContentView.
 */
public final class R$style {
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
