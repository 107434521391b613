package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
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

	/** 列表项不是Parcelable：整个对象按接口的JSON写入 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(new Gson().toJson(this));
	}

	public static final Parcelable.Creator<SystemMessageListTO> CREATOR = new Parcelable.Creator<SystemMessageListTO>() {
		public SystemMessageListTO createFromParcel(Parcel in) {
			return new Gson().fromJson(in.readString(), SystemMessageListTO.class);
		}

		public SystemMessageListTO[] newArray(int size) {
			return new SystemMessageListTO[size];
		}
	};
}
