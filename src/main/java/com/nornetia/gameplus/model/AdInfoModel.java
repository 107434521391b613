package com.nornetia.gameplus.model;

/**
 * 广告条：文字、链接和显示秒数
 */
public class AdInfoModel {
	private String adtext;
	private String url;
	private String duration;

	public String getAdtext() {
		return adtext;
	}

	public String getUrl() {
		return url;
	}

	public String getDuration() {
		return duration;
	}
}
