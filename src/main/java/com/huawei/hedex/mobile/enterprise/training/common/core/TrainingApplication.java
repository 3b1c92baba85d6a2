/*
 * Starts the app. onCreate records the singleton, names the cache directory after the package,
 * then sets up ServerManager and the http settings, whose properties come from the
 * config.properties asset. The two static annex maps are keyed by an Integer id and are shared
 * across threads through ConcurrentHashMap. The database helper is created on first use.
 */
package com.huawei.hedex.mobile.enterprise.training.common.core;

import com.huawei.hedex.mobile.common.base.BaseApplication;
import com.huawei.hedex.mobile.common.component.http2.ConfigProvider;
import com.huawei.hedex.mobile.common.component.http2.HttpConfig;
import com.huawei.hedex.mobile.common.utility.FileUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerManager;
import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;
import com.huawei.hedex.mobile.enterprise.training.db.DatabaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application: sets up the server addresses and the http settings, keeps the database helper
 * and the download task caches (annexCache: in progress, annexDownloadCache: finished).
 */
public class TrainingApplication extends BaseApplication
{
    private static final String TAG = TrainingApplication.class.getSimpleName();

    public static final ConcurrentHashMap<Integer, AnnexEntity> annexCache =
        new ConcurrentHashMap<Integer, AnnexEntity>();

    public static final ConcurrentHashMap<Integer, AnnexEntity> annexDownloadCache =
        new ConcurrentHashMap<Integer, AnnexEntity>();

    /**
     * Null until onCreate runs, so getInstance returns null before that.
     */
    private static TrainingApplication instance;

    /** Set when a download was added; the notice handler shows the download notice once. */
    public boolean showStorageNotice = false;

    private DatabaseHelper databaseHelper;

    public static TrainingApplication getInstance()
    {
        return instance;
    }

    /**
     * Synchronized, so two threads calling at once still get one helper, created lazily on the
     * first call.
     */
    public synchronized DatabaseHelper getDatabaseHelper()
    {
        if (databaseHelper == null)
        {
            databaseHelper = new DatabaseHelper(this);
        }
        return databaseHelper;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Set before the setup calls, so anything they trigger can already reach getInstance.
        instance = this;
        FileUtils.setCacheDirName(getPackageName());
        ServerManager.init(this);
        HttpConfig.init(this, new ConfigProvider()
        {
            @Override
            public Properties getProperties()
            {
                // Each call reads the asset again. If it cannot be read, the exception is logged
                // and an empty or partly loaded Properties is returned.
                Properties props = new Properties();
                try
                {
                    InputStream in = getAssets().open("config.properties");
                    props.load(in);
                    in.close();
                }
                catch (IOException e)
                {
                    Logger.logException(TAG, e);
                }
                return props;
            }
        });
    }
}
