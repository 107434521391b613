package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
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

	/** 列表项不是Parcelable：整个对象按接口的JSON写入 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(new Gson().toJson(this));
	}

	public static final Parcelable.Creator<AnnouncementListTO> CREATOR = new Parcelable.Creator<AnnouncementListTO>() {
		public AnnouncementListTO createFromParcel(Parcel in) {
			return new Gson().fromJson(in.readString(), AnnouncementListTO.class);
		}

		public AnnouncementListTO[] newArray(int size) {
			return new AnnouncementListTO[size];
		}
	};
}
