package com.dorrevik.data.to;

import com.google.gson.annotations.SerializedName;

/**
 * 一条系统消息及其阅读状态
 */
public class SystemMessageTO {
	@SerializedName("read")
	private int read;
	@SerializedName("message")
	private MessageTO message;

	public final int getRead() {
		return read;
	}

	public final MessageTO getMessage() {
		return message;
	}

	public final void setMessage(MessageTO message) {
		this.message = message;
	}
}
