/*
 * Plain data holder for one stored download task, with public mutable fields that DownloadManager
 * and its helpers pass around and change.
 */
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

    /** A new task waits for its turn (2) until its thread runs it. */
    public int state = 2;

    public int type;

    public long time;

    public String typeName;

    public int isExist;

    public String tempPath;
}
