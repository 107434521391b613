package com.dorrevik.data.to;

import com.google.gson.annotations.SerializedName;

/**
 * 系统消息或公告的内容
 */
public class MessageTO {
	@SerializedName("id")
	private String id;
	@SerializedName("sender_nickname")
	private String senderNickname;
	@SerializedName("title")
	private String title;
	@SerializedName("url")
	private String url;
	/** 业务类别（消息类型），113 为公告 */
	@SerializedName("business_category")
	private int businessCategory;
	/** 内容，html格式 */
	@SerializedName("content")
	private String content;
	/** 内容，普通文本 */
	@SerializedName("content_text")
	private String contentText;
	@SerializedName("publish_time")
	private long publishTime;
	@SerializedName("read")
	private int read;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getSenderNickname() {
		return senderNickname;
	}

	public final void setSenderNickname(String senderNickname) {
		this.senderNickname = senderNickname;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final int getBusinessCategory() {
		return businessCategory;
	}

	public final void setBusinessCategory(int businessCategory) {
		this.businessCategory = businessCategory;
	}

	public final void setType(int type) {
		this.businessCategory = type;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getHtmlContent() {
		return content;
	}

	public final void setHtmlContent(String htmlContent) {
		this.content = htmlContent;
	}

	public final String getContentText() {
		return contentText;
	}

	public final void setContentText(String contentText) {
		this.contentText = contentText;
	}

	public final long getPublishTime() {
		return publishTime;
	}

	public final void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public final long getTime() {
		return publishTime;
	}

	public final void setTime(long time) {
		this.publishTime = time;
	}

	public final long getSendTime() {
		return publishTime;
	}

	public final boolean isRead() {
		return read == 1;
	}

	public final void setRead(int read) {
		this.read = read;
	}
}
