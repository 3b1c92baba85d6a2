/*
 * Plain holder that DownloadManager fills in on its worker thread; listeners get copies of it and
 * read them through the getters.
 */
package com.huawei.hedex.mobile.common.component.update;

/**
 * State of one DownloadManager task.
 */
public class DownloadInfo
{
    String filePath;

    /**
     * -1 when the server sends no length, as HttpURLConnection.getContentLength reports it.
     */
    long fileSize;

    long downloadedSize;

    boolean success;

    public String getFilePath()
    {
        return filePath;
    }

    public long getFileSize()
    {
        return fileSize;
    }

    public long getDownloadedSize()
    {
        return downloadedSize;
    }

    public boolean isSuccess()
    {
        return success;
    }
}
