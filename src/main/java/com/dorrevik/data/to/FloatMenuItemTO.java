package com.dorrevik.data.to;

import com.google.gson.annotations.SerializedName;

/**
 * 悬浮菜单项（触发点1为菜单格子，4为签到/任务项）
 */
public class FloatMenuItemTO {
	/** 类型：3 消息，4、5 网页，6 菜单页 */
	@SerializedName("action")
	private int action;
	/** 图标 */
	@SerializedName("pic")
	private String pic;
	/** 按下时的图标 */
	@SerializedName("pic_press")
	private String picPress;
	@SerializedName("title")
	private String title;
	@SerializedName("long_title")
	private String longTitle;
	@SerializedName("url")
	private String url;
	@SerializedName("support")
	private String support;
	@SerializedName("trigger_point")
	private int triggerPoint;

	public final int getAction() {
		return action;
	}

	public final void setAction(int action) {
		this.action = action;
	}

	public final int getType() {
		return action;
	}

	public final String getPic() {
		return pic;
	}

	public final void setPic(String pic) {
		this.pic = pic;
	}

	public final String getIconUrl() {
		return pic;
	}

	public final String getPicPress() {
		return picPress;
	}

	public final void setPicPress(String picPress) {
		this.picPress = picPress;
	}

	public final String getPressedIconUrl() {
		return picPress;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getName() {
		return title;
	}

	public final String getLongTitle() {
		return longTitle;
	}

	public final void setLongTitle(String longTitle) {
		this.longTitle = longTitle;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getLink() {
		return url;
	}

	public final String getSupport() {
		return support;
	}

	public final void setSupport(String support) {
		this.support = support;
	}

	public final int getTriggerPoint() {
		return triggerPoint;
	}

	public final void setTriggerPoint(int triggerPoint) {
		this.triggerPoint = triggerPoint;
	}
}
