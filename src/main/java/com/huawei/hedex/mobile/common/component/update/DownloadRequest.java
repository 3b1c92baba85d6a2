/*
 * Holds an update check in two halves. The caller sets the check URL, file name and the dialog,
 * background, notification and forced-download flags. Values from the server's answer are stored
 * through the remaining setters: error code, message, download URL, forced update, the new-version
 * flag, and the version name and code.
 */
package com.huawei.hedex.mobile.common.component.update;

import java.util.HashMap;

/**
 * An update check: what the caller asks for, then what the server answered.
 */
public class DownloadRequest
{
    private String checkUrl;

    private String fileName;

    /**
     * False by default, so a new request is silent until setShowDialog(true) is called.
     */
    private boolean showDialog;

    /**
     * False by default, so isAutoInstall is true for a new request.
     */
    private boolean background;

    private boolean showNotification;

    private boolean forceDownload;

    private String errorCode;

    private String message;

    private String downloadUrl;

    private boolean forceUpdate;

    /**
     * Defaults to false until the answer is stored.
     */
    private boolean hasNewVersion;

    private String versionName;

    /**
     * Stays 0 until setVersionCode runs, because ints default to zero.
     */
    private int versionCode;

    /**
     * Stored as checkUrl and read back by getCheckUrl.
     */
    public void setUrl(String url)
    {
        this.checkUrl = url;
    }

    public String getCheckUrl()
    {
        return checkUrl;
    }

    public HashMap<String, Object> getCheckParams()
    {
        // A new empty map on every call, so a caller may add parameters without touching this
        // request or later calls.
        return new HashMap<String, Object>();
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setShowDialog(boolean showDialog)
    {
        this.showDialog = showDialog;
    }

    /**
     * A check that shows no dialog is silent: no toast tells that there is no update or that it
     * failed.
     */
    public boolean isSilent()
    {
        return !showDialog;
    }

    public void setBackground(boolean background)
    {
        this.background = background;
    }

    /**
     * A package downloaded in the foreground is handed to the installer when it is complete.
     */
    public boolean isAutoInstall()
    {
        return !background;
    }

    public void setShowNotification(boolean showNotification)
    {
        this.showNotification = showNotification;
    }

    public void setForceDownload(boolean forceDownload)
    {
        this.forceDownload = forceDownload;
    }

    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setDownloadUrl(String downloadUrl)
    {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl()
    {
        return downloadUrl;
    }

    public void setForceUpdate(boolean forceUpdate)
    {
        this.forceUpdate = forceUpdate;
    }

    public boolean isForceUpdate()
    {
        return forceUpdate;
    }

    public void setHasNewVersion(boolean hasNewVersion)
    {
        this.hasNewVersion = hasNewVersion;
    }

    public void setVersionName(String versionName)
    {
        this.versionName = versionName;
    }

    public String getVersionName()
    {
        return versionName;
    }

    public void setVersionCode(int versionCode)
    {
        this.versionCode = versionCode;
    }

    public int getVersionCode()
    {
        return versionCode;
    }
}
