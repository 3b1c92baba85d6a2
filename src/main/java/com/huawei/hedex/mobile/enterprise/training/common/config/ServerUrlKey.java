/*
 * Names each backend endpoint by the key under which server.properties holds its address.
 * ServerManager.getUrl reads getKey and, for login, logout, register, forgot password and
 * userinfo, looks it up with the environment prefix as a full url; every other key is read without
 * a prefix and treated as a path after the base server url.
 */
package com.huawei.hedex.mobile.enterprise.training.common.config;

/**
 * 后台方法参数配置
 */
public enum ServerUrlKey
{
    /**
     * statement: 登录方法参数配置
     */
    URL_LOGIN("login_url"),

    /**
     * statement: 注销方法参数配置
     */
    URL_LOGOUT("logout_url"),

    /**
     * statement: 注册方法参数配置
     */
    URL_REGISTER("reg_url"),

    /**
     * Read with the environment prefix, so in production it is looked up as prod_forgot_pwd_url.
     */
    URL_FORGOT_PWD("forgot_pwd_url"),

    //取用户信息
    URL_GET_USERINFO("userinfo"),

    //检查版本信息
    URL_CHECK_UPATE("check_update"),

    //首页广告
    URL_INDEX_BANNER_DATA("index_banner_data"),

    //首页新闻列表
    URL_INDEX_NEWS_DATA("index_news_data"),

    //首页课程列表
    URL_INDEX_COURSE_DATA("index_course_data"),

    //课程列表
    URL_COURSE_LIST("course_list"),

    //课程详细
    URL_COURSE_INFO("course_info"),

    //历史反馈列表
    URL_FEEDBACK_LIST("feedback_list"),

    //应用反馈
    URL_APP_FEEDBACK("app_feedback"),

    //产品线
    URL_PRODUCTLINE("productline"),

    //搜索关键字
    URL_KEYWORD("keyword"),

    //发表反馈
    URL_POST_FEEDBACK("post_feedback"),

    //发表回复
    URL_POST_FEEDBACK_REPLY("post_feedback_reply"),

    //新闻详细
    URL_NEWS_INFO("news_info");

    private String key = null;

    ServerUrlKey(String key)
    {
        this.key = key;
    }

    /**
     * @return 配置文件中的key
     */
    public String getKey()
    {
        return key;
    }
}
