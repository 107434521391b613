package com.dorrevik.data.to;

/**
 * 第三方注册方式
 */
public class ThirdRegistTO {
	private String title;
	private int registType;
	private String pic;
	private String picPress;
	private String url;
	private int support;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final int getRegistType() {
		return registType;
	}

	public final void setRegistType(int registType) {
		this.registType = registType;
	}

	public final String getPic() {
		return pic;
	}

	public final void setPic(String pic) {
		this.pic = pic;
	}

	public final String getPicPress() {
		return picPress;
	}

	public final void setPicPress(String picPress) {
		this.picPress = picPress;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final int getSupport() {
		return support;
	}

	public final void setSupport(int support) {
		this.support = support;
	}
}
