package com.dorrevik.data.to;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表（一页）
 */
public class AnnouncementListTO extends BaseTO {
	@SerializedName("announcements")
	private List<MessageTO> announcements = new ArrayList<MessageTO>();

	public final List<MessageTO> getAnnouncements() {
		return announcements;
	}
}
