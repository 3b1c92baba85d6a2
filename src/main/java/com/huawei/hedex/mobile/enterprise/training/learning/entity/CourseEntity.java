/*
 * Holds one course as parsed from JSON, with its name, descriptive text fields, score, attachment
 * and video lists, view count, and flags for pinning and for whether comments are allowed.
 * parseFromJson returns null for an empty string or a null JSONObject; otherwise it delegates to
 * BaseEntity's parser and logs the result at debug level. Some accessors use fields under other
 * names: getImagUrl and setImageUrl use uuid, and getPlayTime and setTime use time.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.entity;

import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;

import java.util.List;

import org.json.JSONObject;

public class CourseEntity extends BaseEntity<CourseEntity>{

	private static final long serialVersionUID = 1L;
	
	private String courseId;	//课程Id
	private String name;
	private String uuid;
	private String type;
	private String languge;
	private String price;
	private String content;
	private String target;
	private String bomcode;
	/**
	 * Kept as a float, unlike the int score on CommentEntity.
	 */
	private float score;
	private String secutiry;
	private List<AttachEntity> attachs;
	private List<AttachEntity> videos;
	private String viewCount;
	private boolean isTop;
	private boolean canFeedback;//此节点是否可评论
	private String time;
	
	public static CourseEntity parseFromJson(String jsonResult) {
    	CourseEntity courseEntity = null;
    	if (TextUtils.isEmpty(jsonResult)) {
    		courseEntity = null;
    	} else {
    		courseEntity = new CourseEntity().parseFromJson(jsonResult, CourseEntity.class);
    		// The parsed entity is logged in full at debug level through asString.
    		Logger.debug("CourseEntity", "[entity] = " + courseEntity.asString());
    	}
        
        return courseEntity;
    }
    
    public static CourseEntity parseFromJson(JSONObject obj) {
    	if(obj == null){
    		return null;
    	}
    	return parseFromJson(obj.toString());
    }
    
    public String asString() {
        return super.asString(this);
    }

	public List<AttachEntity> getAttachs() {
		return attachs;
	}

	public String getBomcode() {
		return bomcode;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Returns the uuid field, which setImageUrl writes.
	 */
	public String getImagUrl() {
		return uuid;
	}

	public String getLanguge() {
		return languge;
	}

	public String getName() {
		return name;
	}

	/**
	 * Reads the String time that setTime writes; SearchHistoryInfoEntity declares its own long
	 * time, which this method does not see.
	 */
	public String getPlayTime() {
		return time;
	}

	public String getPrice() {
		return price;
	}

	public float getScore() {
		return score;
	}

	public String getSecutiry() {
		return secutiry;
	}

	public String getTarget() {
		return target;
	}

	public String getType() {
		return type;
	}

	public List<AttachEntity> getVideos() {
		return videos;
	}
	
	/**
	 * A null count is replaced by "0" and stored, so from the first call on, both this getter and
	 * the field read "0".
	 */
	public String getViewCount(){
		if(viewCount == null){
			viewCount = "0";
		}
		return viewCount;
	}

	public void setAttachs(List<AttachEntity> attachs) {
		this.attachs = attachs;
	}

	public void setBomcode(String bomcode) {
		this.bomcode = bomcode;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImageUrl(String uuid) {
		this.uuid = uuid;
	}

	public void setLanguge(String languge) {
		this.languge = languge;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setSecutiry(String secutiry) {
		this.secutiry = secutiry;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * Writes the String time returned by getPlayTime; this class has no getTime.
	 */
	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVideos(List<AttachEntity> videos) {
		this.videos = videos;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}
	
	/**
	 * The boolean field is named isTop, so its setter is setIsTop rather than setTop.
	 */
	public boolean isTop(){
		return isTop;
	}
	
	public void setIsTop(boolean isTop){
		this.isTop = isTop;
	}

	/**
	 * @return 此节点是否可评论
	 * 
	 * @see
	 */
	public boolean isCanFeedback() {
		return canFeedback;
	}

	/**
	 * @param canFeedback 此节点是否可评论
	 * 
	 * @see
	 */
	public void setCanFeedback(boolean canFeedback) {
		this.canFeedback = canFeedback;
	}

}
