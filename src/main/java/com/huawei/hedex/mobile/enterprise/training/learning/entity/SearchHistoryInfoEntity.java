/*
 * Extends CourseEntity with a search-history id and a long timestamp; its time field and its
 * setTime(long) overload are separate from the String time that CourseEntity's getPlayTime reads.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.entity;

/**
 * 搜索历史记录entity
 * 
 */
public class SearchHistoryInfoEntity extends CourseEntity {

    private long time;

    private int historyId;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getHistoryId() {
        return historyId;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

}
