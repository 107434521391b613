package com.dorrevik.data.to;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表（一页）
 */
public class SystemMessageListTO extends BaseTO {
	@SerializedName("messages")
	private List<SystemMessageTO> messages = new ArrayList<SystemMessageTO>();

	public final List<SystemMessageTO> getMessages() {
		return messages;
	}
}
