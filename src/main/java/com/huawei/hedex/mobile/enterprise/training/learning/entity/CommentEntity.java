/*
 * Holds one course comment as parsed from JSON: the node it belongs to, its text, time, id and
 * score, the commenter's Chinese and English names, and a list of replies as FeedbackEntity
 * objects. The static parseFromJson methods turn an empty string or a null JSONObject into null.
 * Otherwise they delegate parsing to BaseEntity with this class as the target, and asString
 * delegates to BaseEntity as well.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.entity;

import android.text.TextUtils;

import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommentEntity extends BaseEntity<CommentEntity> {
	private String hedex;
	private String nodeId;
	private String nodeName;
	private String feedbackcontent;//评论内容
	private String createtime;//评论时间
    private String feedbackId;//评论唯一id
	/**
	 * ReplyCommentDialog sends this value back unchanged as the score of any reply it posts.
	 */
	private int score;//评论分数
	private String mid;
	/**
	 * ReplyCommentDialog shows this name when the language is "zh" and userEnName otherwise.
	 */
	private String userZhName;//中文名称
	private String userEnName;//英文名称
	private int source;
	private int issolved;
	
	/**
	 * Null until set or filled by parsing; the getter returns this same list, not a copy.
	 */
	private ArrayList<FeedbackEntity> feedbackreplys;
	
	/**
     * 从Json串创建对象
     * 
     * @param jsonResult
     * @see
     */
    public static CommentEntity parseFromJson(String jsonResult) {
    	// TextUtils.isEmpty treats null and "" alike, so both return null without reaching the
    	// parser.
    	if (TextUtils.isEmpty(jsonResult))
    		return null;
        return new CommentEntity().parseFromJson(jsonResult, CommentEntity.class);
    }
    
    /**
     * 从JSON对象中创建
     * 
     * @param obj
     * @return
     * @see
     */
    public static CommentEntity parseFromJson(JSONObject obj) {
        // Serializes the object back to text and reuses the string parser, so both entry points
        // parse the same way.
        return obj == null ? null : parseFromJson(obj.toString());
    }
    
    public String asString() {
        return super.asString(this);
    }

	public String getCreatetime() {
		return createtime;
	}

	public String getFeedbackId() {
		return feedbackId;
	}

	public String getFeedbackcontent() {
		return feedbackcontent;
	}

	public ArrayList<FeedbackEntity> getFeedbackreplys() {
		return feedbackreplys;
	}

	public String getHedex() {
		return hedex;
	}
	
	public int getIssolved() {
		return issolved;
	}


	public String getMid() {
		return mid;
	}

	public String getNodeId() {
		return nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public int getScore() {
		return score;
	}

	public int getSource() {
		return source;
	}

	public String getUserEnName() {
		return userEnName;
	}

	public String getUserZhName() {
		return userZhName;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setFeedbackId(String feedbackId) {
		this.feedbackId = feedbackId;
	}

	public void setFeedbackcontent(String feedbackcontent) {
		this.feedbackcontent = feedbackcontent;
	}

	public void setFeedbackreplys(ArrayList<FeedbackEntity> feedbackreplys) {
		this.feedbackreplys = feedbackreplys;
	}

	public void setHedex(String hedex) {
		this.hedex = hedex;
	}
	
	public void setIssolved(int issolved) {
		this.issolved = issolved;
	}
	

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public void setUserEnName(String userEnName) {
		this.userEnName = userEnName;
	}

	public void setUserZhName(String userZhName) {
		this.userZhName = userZhName;
	}

}
