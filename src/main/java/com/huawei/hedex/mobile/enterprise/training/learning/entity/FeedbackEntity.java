/*
 * Holds one reply to a comment as parsed from JSON: the feedback id, the replying user, the reply
 * time and text, and the replier's Chinese and English names. The static parseFromJson methods
 * return null for an empty string or a null JSONObject. Otherwise they delegate to BaseEntity's
 * parser with this class as the target, and the JSONObject form first turns the object back into a
 * string.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.entity;

import android.text.TextUtils;

import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;

import org.json.JSONObject;

public class FeedbackEntity extends BaseEntity<FeedbackEntity> {
	private String feedbackid;
	private String replyuser;
	private String replytime;
	private String replycontent;
	private String replyByZhName;
	private String replyByEnName;
	
	/**
     * 从Json串创建对象
     * 
     * @param jsonResult
     * @see
     */
    public static FeedbackEntity parseFromJson(String jsonResult) {
    	// TextUtils.isEmpty treats null and "" alike, so both return null without calling the
    	// parser.
    	if (TextUtils.isEmpty(jsonResult))
    		return null;
        return new FeedbackEntity().parseFromJson(jsonResult, FeedbackEntity.class);
    }
    
    /**
     * 从JSON对象中创建
     * 
     * @param obj
     * @return
     * @see
     */
    public static FeedbackEntity parseFromJson(JSONObject obj) {
        return obj == null ? null : parseFromJson(obj.toString());
    }
    
    public String asString() {
        return super.asString(this);
    }

	public String getFeedbackid() {
		return feedbackid;
	}

	public String getReplycontent() {
		return replycontent;
	}

	public String getReplytime() {
		return replytime;
	}

	public String getReplyuser() {
		return replyuser;
	}

	public void setFeedbackid(String feedbackid) {
		this.feedbackid = feedbackid;
	}

	public void setReplycontent(String replycontent) {
		this.replycontent = replycontent;
	}

	public void setReplytime(String replytime) {
		this.replytime = replytime;
	}

	public void setReplyuser(String replyuser) {
		this.replyuser = replyuser;
	}

	/**
	 * @return 回复人zh姓名
	 * 
	 * @see
	 */
	public String getReplyByZhName() {
		return replyByZhName;
	}

	/**
	 * @param replyByZhName
	 *            回复人zh姓名
	 * 
	 * @see
	 */
	public void setReplyByZhName(String replyByZhName) {
		this.replyByZhName = replyByZhName;
	}

	/**
	 * @return 回复人en姓名
	 * 
	 * @see
	 */
	public String getReplyByEnName() {
		return replyByEnName;
	}

	/**
	 * @param replyByEnName
	 *            回复人en姓名
	 * 
	 * @see
	 */
	public void setReplyByEnName(String replyByEnName) {
		this.replyByEnName = replyByEnName;
	}
	

}
