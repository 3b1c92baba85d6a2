package com.huawei.hedex.mobile.enterprise.training.usercenter.download.model;

/**
 * One row of the downloadinfo table.
 */
public class DownloadEntity
{
    public int id = -1;

    public String url;

    public String fileName;

    public long fileSize;

    public long completeSize;

    public int state;

    public int type;

    public long time;

    public String typeName;

    public int isExist;

    public String tempPath;
}
