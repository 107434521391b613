package com.nornetia.gameplus.model;

/**
 * 国家区号：区号、名称和所属字母
 */
public class CountryCodeModel {
	private String code;
	private String name;
	private String category;

	public CountryCodeModel(String code, String name, String category) {
		this.code = code;
		this.name = name;
		this.category = category;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}
}
