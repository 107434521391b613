package com.dorrevik.data.to;

import com.google.gson.annotations.SerializedName;

/**
 * 广告
 */
public class AdvTO {
	@SerializedName("id")
	private int id;
	@SerializedName("title")
	private String title;
	/** 图片地址 */
	@SerializedName("pic")
	private String pic;
	/** 链接地址 */
	@SerializedName("url")
	private String url;
	@SerializedName("scheme_url")
	private String schemeUrl;
	/** 触发点，64 为签到结果 */
	@SerializedName("trigger_point")
	private int triggerPoint;

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getPic() {
		return pic;
	}

	public final void setPic(String pic) {
		this.pic = pic;
	}

	public final String getImageUrl() {
		return pic;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getLinkUrl() {
		return url;
	}

	public final String getSchemeUrl() {
		return schemeUrl;
	}

	public final void setSchemeUrl(String schemeUrl) {
		this.schemeUrl = schemeUrl;
	}

	public final int getTriggerPoint() {
		return triggerPoint;
	}

	public final void setTriggerPoint(int triggerPoint) {
		this.triggerPoint = triggerPoint;
	}
}
