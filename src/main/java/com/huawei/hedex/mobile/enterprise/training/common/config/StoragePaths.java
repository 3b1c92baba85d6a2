package com.huawei.hedex.mobile.enterprise.training.common.config;

import com.huawei.hedex.mobile.common.utility.FileUtils;

/**
 * <p>
 * 文件功能简述: App内路径配置
 * 
 */
public class StoragePaths
{
    /**
     * statement: SD
     */
    public static final String ROOT_DIR = FileUtils.getExternalStorageRoot();
    
    /**
     * statement: 系统下载目录
     */
    public static final String DOWNLOAD_DIR = FileUtils.getSystemCacheDirPath() + "/download/";

    /**
     * statement: 日志目录
     */
    public static final String LOG_DIR = ROOT_DIR + "/ACME/logs/AcmeLearning/";

    /**
     * statement: Crash目录
     */
    public static final String CRASH_DIR = LOG_DIR + "crash/";
}
