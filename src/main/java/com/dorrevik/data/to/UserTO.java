package com.dorrevik.data.to;

import com.google.gson.annotations.SerializedName;

/**
 * 登录用户
 */
public class UserTO {
	@SerializedName("mid")
	private long mid;
	@SerializedName("token")
	private String token;
	@SerializedName("username")
	private String userName;
	@SerializedName("nickname")
	private String nickName;
	@SerializedName("last_login_time")
	private long lastLoginTime;
	@SerializedName("is_fast")
	private boolean fast;
	@SerializedName("encrypted_str")
	private String encryptedStr;
	@SerializedName("avatar")
	private String avatar;
	@SerializedName("password")
	private String password;
	@SerializedName("password_hash")
	private String passwordHash;
	@SerializedName("session_id")
	private String sessionId;
	@SerializedName("access_token")
	private String accessToken;
	@SerializedName("sign_status")
	private int signStatus;
	@SerializedName("task")
	private TaskTo taskTo;

	public final long getMid() {
		return mid;
	}

	public final void setMid(long mid) {
		this.mid = mid;
	}

	/** 用户id即mid */
	public final String getUserId() {
		return String.valueOf(mid);
	}

	public final String getToken() {
		return token;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getNickName() {
		return nickName;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final long getLastLoginTime() {
		return lastLoginTime;
	}

	public final void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public final boolean isFast() {
		return fast;
	}

	public final void setFast(boolean fast) {
		this.fast = fast;
	}

	public final String getEncryptedStr() {
		return encryptedStr;
	}

	public final void setEncryptedStr(String encryptedStr) {
		this.encryptedStr = encryptedStr;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public final String getPassword() {
		return password;
	}

	public final String getPasswordHash() {
		return passwordHash;
	}

	public final void setPasswordHash(String passwordHash) {
		this.passwordHash = passwordHash;
	}

	public final String getSessionId() {
		return sessionId;
	}

	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public final String getAccessToken() {
		return accessToken;
	}

	public final int getSignStatus() {
		return signStatus;
	}

	public final void setSignStatus(int signStatus) {
		this.signStatus = signStatus;
	}

	public final TaskTo getTaskTo() {
		return taskTo;
	}
}
