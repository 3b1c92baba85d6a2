/*
 * Builds backend URLs from two asset property files and hands the sign-in addresses to LoginUrls.
 * init must run before anything else: it loads server.properties and config.properties, picks the
 * environment from the config key "environment", and reads the base server url from
 * "<env>_server". getUrl then resolves a ServerUrlKey against those static properties. The
 * environment-prefixed keys it looks up are used as complete urls, and all other keys are appended
 * to the base url; page values are then added to the result. getInstance returns null until init
 * has run once.
 */
package com.huawei.hedex.mobile.enterprise.training.common.config;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hedex.mobile.common.base.PageKey;
import com.huawei.hedex.mobile.common.base.UrlParams;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.module.login.session.LoginUrls;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

/**
 * 获取后台服务器路径
 * 
 */
public class ServerManager extends UrlParams
{
    private static final String TAG = ServerManager.class.getSimpleName();

    /**
     * Set by the first init call only; later calls reuse it with its original context.
     */
    private static ServerManager instance = null;

    private static Properties serverProps = new Properties();

    private static Properties configProps = new Properties();

    /**
     * Stays TEST when the configured environment string is empty, because init then skips valueOf.
     */
    private static Environment environment = Environment.TEST;

    /**
     * 需要以环境为前缀查找的key
     */
    private static final ArrayList<ServerUrlKey> envPrefixedKeys = new ArrayList<ServerUrlKey>(10);

    /**
     * Base address that getUrl puts in front of every key outside envPrefixedKeys.
     */
    private static String serverUrl = "";

    private Context context;

    private ServerManager(Context context)
    {
        this.context = context;
    }

    /**
     * @return instance
     */
    public static ServerManager getInstance()
    {
        return instance;
    }

    /**
     * 描述：初始化
     */
    public static ServerManager init(Context context)
    {
        if (instance == null)
        {
            instance = new ServerManager(context);
        }
        // 以下的method key以环境为前缀区别
        envPrefixedKeys.add(ServerUrlKey.URL_LOGIN);
        // Each init call adds these five again; contains in getUrl gives the same answer with
        // duplicates, so repeats only lengthen the list.
        envPrefixedKeys.add(ServerUrlKey.URL_LOGOUT);
        envPrefixedKeys.add(ServerUrlKey.URL_REGISTER);
        envPrefixedKeys.add(ServerUrlKey.URL_FORGOT_PWD);
        envPrefixedKeys.add(ServerUrlKey.URL_GET_USERINFO);

        // serverProps为地址映射url
        serverProps = instance.loadProperties("server.properties");

        // configProps中environment即为环境
        configProps = instance.loadProperties("config.properties");
        // A missing "environment" key gives PROD; for example environment=trial selects TRIAL and
        // reads trial_server.
        String env = configProps.getProperty("environment", Environment.PROD.name());

        Logger.debug(TAG, "[initSeverManager] env : " + env);

        // 根据env获取serverUrl
        if (!TextUtils.isEmpty(env))
        {
            // valueOf throws IllegalArgumentException for any name other than TEST, TRIAL or PROD,
            // so the config value must be one of these in any letter case.
            environment = Environment.valueOf(env.toUpperCase(Locale.ENGLISH));
        }
        serverUrl = serverProps.getProperty(env.toLowerCase(Locale.ENGLISH) + "_server");

        Logger.debug(TAG, "[initSeverManager] server : " + serverUrl);

        // A missing server.properties file or a missing "<env>_server" entry both arrive here as
        // an empty url, and init stops before LoginUrls is set.
        if (TextUtils.isEmpty(serverUrl))
        {
            throw new IllegalArgumentException(TAG + ": server is null .");
        }

        // The sign-in portal's addresses: login, the check that the app posts to log out,
        // register and forgot password.
        LoginUrls.setUrls(instance.getUrl(ServerUrlKey.URL_LOGIN), instance.getUrl(ServerUrlKey.URL_LOGOUT),
            instance.getUrl(ServerUrlKey.URL_REGISTER), instance.getUrl(ServerUrlKey.URL_FORGOT_PWD));

        return instance;
    }

    /**
     * 描述：读取配置文件
     */
    private Properties loadProperties(String filename)
    {
        // Never returns null: a file that cannot be opened or read is only logged, and an empty or
        // partly filled Properties is returned.
        Properties props = new Properties();
        InputStream in = null;

        try
        {
            in = context.getAssets().open(filename);

            props.load(in);
        }
        catch (IOException e)
        {
            Logger.logException(TAG, e);
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    Logger.logException(TAG, e);
                }
            }
        }
        return props;
    }

    private String prefixWithEnv(String key)
    {
        // For example environment TRIAL and key login_url give trial_login_url.
        return environment.name().toLowerCase(Locale.ENGLISH) + "_" + key;
    }

    /**
     * 根据key获取完整的Url
     * 
     * @param type url类型
     * @return 附带公共参数的Url
     */
    public synchronized String getUrl(ServerUrlKey type)
    {
        // For a prefixed key the stored value is already a full url; for the rest it is a path, so
        // a value of "/course" becomes serverUrl + "/course". A key missing from server.properties
        // makes the non-prefixed result end in "null".
        String key = type.getKey();

        // 根据URL的key从服务器的符合当前环境的URL文件获取Url地址
        if (envPrefixedKeys.contains(type))
        {
            key = prefixWithEnv(key);
        }

        Logger.debug(TAG,"[getUrlByKey]key:" + key);

        String url = serverProps.getProperty(key);

        if (!envPrefixedKeys.contains(type))
        {
            url = serverUrl + url;
        }

        // The method is synchronized so that the pageTitle switch below is not interleaved between
        // two getUrl calls on this instance.
        setPageValue(PageKey.lang, AppConfig.getDefaultLanguage(context));
        setPageValue(PageKey.vt, "trainingMobile");

        // pageTitle is myspace only while the userinfo url is built and is put back to mainpage
        // right after, so every later url again sees mainpage.
        if (type == ServerUrlKey.URL_GET_USERINFO)
        {
            // "我的空间"页面Url需要进行pageTitle的取值
            setPageValue(PageKey.pageTitle, "myspace");
        }
        url = appendCachedParams(url);
        if (type == ServerUrlKey.URL_GET_USERINFO)
        {
            setPageValue(PageKey.pageTitle, "mainpage");
        }

        Logger.debug(TAG,"url:" + url);

        return url;
    }
}
