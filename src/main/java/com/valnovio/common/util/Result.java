package com.valnovio.common.util;

/**
 * 服务器应答的结果：应答码与应答信息
 */
public class Result {
	/** 成功的应答码 */
	public static final String SUCCESS_CODE = "0000";

	protected String code = "";
	protected String message = "";

	public Result() {
	}

	public Result(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
