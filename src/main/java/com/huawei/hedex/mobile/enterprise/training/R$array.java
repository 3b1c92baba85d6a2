package com.huawei.hedex.mobile.enterprise.training;

/**
 * These are ids of array resources, not the arrays themselves; getStringArray or obtainTypedArray
 * reads the items. The type byte is 0x0A: test = 2131361792 = 0x7F0A0000.
 */
public final class R$array {
    public static final int banner_id = 2131361793;
    public static final int banner_nodeid = 2131361795;
    public static final int banner_type = 2131361794;
    public static final int course_detail_nav_menu = 2131361803;
    public static final int course_id = 2131361796;
    public static final int course_name = 2131361797;
    public static final int course_nodeid = 2131361798;
    public static final int down_state = 2131361804;
    public static final int news_id = 2131361799;
    public static final int news_nodeid = 2131361801;
    public static final int news_publish_time = 2131361802;
    public static final int news_title = 2131361800;
    public static final int test = 2131361792;
}
