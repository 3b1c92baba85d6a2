package com.huawei.hedex.mobile.enterprise.training;

/**
 * openRawResource returns an InputStream that the caller must close.
 */
public final class R$raw {
    public static final int support_groupspace = 2131034112;
    public static final int uniportal_beta = 2131034113;
}
