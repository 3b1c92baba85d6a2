package com.huawei.hedex.mobile.module;

/**
 * Animation resource IDs. For example, push_left_in is 2130968576 = 0x7F040000, which splits into
 * package 0x7F, type 0x04 and entry 0.
 */
public final class R$anim {
  public static final int push_left_in = 2130968576;
  public static final int push_left_out = 2130968577;
  public static final int push_right_in = 2130968578;
  public static final int push_right_out = 2130968579;
  public static final int slide_in_left = 2130968580;
  public static final int slide_in_right = 2130968581;
  public static final int slide_out_left = 2130968582;
  public static final int slide_out_right = 2130968583;
}
