package com.huawei.hedex.mobile.common;

/**
 * Color resource IDs. IDs do not follow name order: white is the lowest at 2131165184, and the
 * rest run one apart from there.
 */
public final class R$color {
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
