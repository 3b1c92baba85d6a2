/*
 * Plain holder for one video record: ids, title, size, play URL and a two-value status. Each is
 * read and written through a getter and setter with no checks.
 */
package com.huawei.hedex.mobile.enterprise.training.common.entity;

public class VedioInfoEntity {

    /**
     * Package-private, so code outside this package can call getStatus but cannot name the
     * returned type.
     */
    enum Status {

        not,

        downloaded

    }

    private int vedioId;

    private int curriculumId;

    private String title;

    private long size;

    private String playUrl;

    /**
     * Null until setStatus is called, since the constructor sets nothing.
     */
    private Status status;

    public VedioInfoEntity() {
    }

    public int getCurriculumId() {
        return curriculumId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getSize() {
        return size;
    }

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getVedioId() {
        return vedioId;
    }

    public void setCurriculumId(int curriculumId) {
        this.curriculumId = curriculumId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVedioId(int vedioId) {
        this.vedioId = vedioId;
    }

}
