/*
 * Plain holder for one comment tied to a curriculum id: comment id, content, star rating, user
 * name and time. Each is read and written through a getter and setter with no checks.
 */
package com.huawei.hedex.mobile.enterprise.training.common.entity;

public class CommentInfoEntity {

    private int commentInfoId;

    private int curriculumId;

    /**
     * Content is stored as an int, not as text.
     */
    private int content;

    private int star;

    private String userNmae;

    private long time;

    public CommentInfoEntity() {
    }

    public int getCommentInfoId() {
        return commentInfoId;
    }

    public int getContent() {
        return content;
    }

    public int getCurriculumId() {
        return curriculumId;
    }

    public int getStar() {
        return star;
    }

    public long getTime() {
        return time;
    }

    public String getUserNmae() {
        return userNmae;
    }

    public void setCommentInfoId(int commentInfoId) {
        this.commentInfoId = commentInfoId;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setCurriculumId(int curriculumId) {
        this.curriculumId = curriculumId;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Writes the userName argument into the userNmae field, which getUserNmae returns.
     */
    public void setUserNmae(String userName) {
        this.userNmae = userName;
    }

}
