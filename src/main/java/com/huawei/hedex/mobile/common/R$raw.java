package com.huawei.hedex.mobile.common;

/**
 * Raw resource IDs. The two entries take consecutive values, 2131034112 and 2131034113.
 */
public final class R$raw {
  public static final int support_groupspace = 2131034112;
  public static final int uniportal_beta = 2131034113;
}
