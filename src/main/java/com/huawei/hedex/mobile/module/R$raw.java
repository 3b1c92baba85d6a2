package com.huawei.hedex.mobile.module;

/**
 * Raw resource IDs, with type byte 0x05 and entries 0 and 1. Read their bytes through
 * openRawResource.
 */
public final class R$raw {
  public static final int support_groupspace = 2131034112;
  public static final int uniportal_beta = 2131034113;
}
