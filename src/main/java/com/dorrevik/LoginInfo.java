package com.dorrevik;

/**
 * 登录结果：用户id（umid）、令牌，失败或取消时的提示
 */
public final class LoginInfo {
	private final String umid;
	private final String token;
	private final String msg;

	LoginInfo(String umid, String token, String msg) {
		this.umid = umid;
		this.token = token;
		this.msg = msg;
	}

	public String getUmid() {
		return umid;
	}

	public String getToken() {
		return token;
	}

	public String getMsg() {
		return msg;
	}
}
