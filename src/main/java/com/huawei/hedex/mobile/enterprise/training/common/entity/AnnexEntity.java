/*
 * Holds the record of one downloadable attachment: its source and save locations, its total and
 * completed sizes, a state, a completion value, an existence value and a selection flag. Each
 * value is read and written through plain getters and setters with no checks. Two entities are
 * equal when their download URL and file name match without regard to case. hashCode follows the
 * URL alone, folded the same way. The class is Serializable, so instances can go through Java
 * object serialization.
 */
package com.huawei.hedex.mobile.enterprise.training.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 
 * AnnexEntity linked to entity of download
 * 
 * 
 */
public class AnnexEntity implements Serializable {

    /**
     * Fixed at 1, so serialized forms stay compatible only while the field layout is kept.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private int type;
    private String typeId;
    private String fileName;
    private long fileSize;
    /**
     * Completed byte count, printed by toString next to fileSize.
     */
    private long compeleteSize;
    private String downloadUrl;
    private String saveUrl;
    /**
     * Exposed as getTime and setTime rather than under its own name.
     */
    private long cTime;
    private int state;
    /**
     * Printed by toString under the label isComplete.
     */
    private int complete;
    private boolean isChoose;
    private int isExist;

    public AnnexEntity() {

    }

    @Override
    public boolean equals(Object otherObj) {
        // Result is true only when this entity has a non-empty URL and file name and both match
        // the other's without regard to case. Any other class, a null argument or an empty URL or
        // name on this side gives false. A null URL or name on the other side also fails, because
        // equalsIgnoreCase(null) is false.
        boolean flag = false;
        if (otherObj instanceof AnnexEntity) {
            AnnexEntity other = (AnnexEntity)otherObj;
            if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(fileName)) {
                if (downloadUrl.equalsIgnoreCase(other.getDownloadUrl()) && fileName.equalsIgnoreCase(other.getFileName())) {
                    return true;
                }
            }
        }
        return flag;
    }

    public long getCompeleteSize() {
        return this.compeleteSize;
    }

    public int getComplete() {
        return this.complete;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getFileName() {
        return this.fileName;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public int getId() {
        return id;
    }

    public int getIsExist() {
        return isExist;
    }

    public String getSaveUrl() {
        return this.saveUrl;
    }

    public int getState() {
        return this.state;
    }

    public long getTime() {
        return this.cTime;
    }

    public int getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Hashes the download URL ignoring case, so entities that equals matches hash alike.
     */
    @Override
    public int hashCode() {
        // A null URL hashes to 0. For "AB", the folded chars are 97 and 98, so the hash is
        // 31*97+98 = 3105, the same as for "ab".
        int hash = 0;
        for (int i = 0; downloadUrl != null && i < downloadUrl.length(); i++) {
            // Upper-casing and then lower-casing folds each character the way equalsIgnoreCase
            // compares them, so 'A' and 'a' both add 97.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(downloadUrl.charAt(i)));
        }
        return hash;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public void setCompeleteSize(long size) {
        this.compeleteSize = size;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    public void setFileName(String filename) {
        this.fileName = filename;
    }

    public void setFileSize(long size) {
        this.fileSize = size;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public void setSaveUrl(String saveurl) {
        this.saveUrl = saveurl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(long ctime) {
        this.cTime = ctime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        // Lists only the download fields, each as "name = value" on its own line; id, type,
        // typeId, isChoose and isExist are left out.
        StringBuffer sb = new StringBuffer();
        sb.append("fileName = ").append(fileName).append("\n");
        sb.append("fileSize = ").append(fileSize).append("\n");
        sb.append("compeleteSize = ").append(compeleteSize).append("\n");
        sb.append("downloadUrl = ").append(downloadUrl).append("\n");
        sb.append("saveUrl = ").append(saveUrl).append("\n");
        sb.append("cTime = ").append(cTime).append("\n");
        sb.append("state = ").append(state + "").append("\n");
        sb.append("isComplete = ").append(complete + "").append("\n");
        return sb.toString();
    }

}
