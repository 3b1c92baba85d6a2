package com.huawei.hedex.mobile.enterprise.training.news.entity;

import android.text.TextUtils;

import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;

import java.util.List;

import org.json.JSONObject;

public class NewsContentEntity extends BaseEntity<NewsContentEntity> {
    /**
     * Returns null for null or empty input; otherwise BaseEntity fills the fields from the JSON.
     */
    public static NewsContentEntity parseFromJson(String json)
    {
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        return new NewsContentEntity().parseFromJson(json, NewsContentEntity.class);
    }
    
    /**
     * Round-trips through the string form, so both overloads share one parsing path; a null object
     * gives null.
     */
    public static NewsContentEntity parseFromJson(JSONObject jsonObject)
    {
        if (jsonObject == null)
        {
            return null;
        }
        
        return parseFromJson(jsonObject.toString());
    }

	/**
	 * 获取attachs
	 * @return attachs
	 */
	public List<AttachEntity> getAttachs() {
		return attachs;
	}

	/**
	 * 获取content
	 * @return content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 获取nid
	 * @return nid
	 */
	public String getNid() {
		return nid;
	}

	/**
	 * 获取publishTime
	 * @return publishTime
	 */
	public String getPublishTime() {
		return publishTime;
	}

	/**
	 * 获取title
	 * @return title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置attachs
	 * @param attachs attachs
	 */
	public void setAttachs(List<AttachEntity> attachs) {
		this.attachs = attachs;
	}

	/**
	 * 设置content
	 * @param content content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 设置nid
	 * @param nid nid
	 */
	public void setNid(String nid) {
		this.nid = nid;
	}

	/**
	 * 设置publishTime
	 * @param publishTime publishTime
	 */
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	/**
	 * 设置title
	 * @param title title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * News id as sent by the server.
	 */
	private String nid;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 内容
	 */
	private String content;

	/**
	 * 发布时间
	 */
	private String publishTime;

	/**
	 * 附件
	 */
	private List<AttachEntity> attachs;

}
