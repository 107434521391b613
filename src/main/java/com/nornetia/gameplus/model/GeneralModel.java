package com.nornetia.gameplus.model;

/**
 * 通用结果：result 0成功，1失败
 */
public class GeneralModel {
	private String result;
	private String message;

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
