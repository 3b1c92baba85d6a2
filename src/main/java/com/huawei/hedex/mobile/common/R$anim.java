package com.huawei.hedex.mobile.common;

/**
 * Animation resource IDs. The four slide entries take consecutive values from 2130968580 to
 * 2130968583.
 */
public final class R$anim {
  public static final int slide_in_left = 2130968580;
  public static final int slide_in_right = 2130968581;
  public static final int slide_out_left = 2130968582;
  public static final int slide_out_right = 2130968583;
}
