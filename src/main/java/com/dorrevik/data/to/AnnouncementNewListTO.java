/*
 * Parcelable envelope for an announcement list response. It holds the status and description
 * strings, a timestamp string, and the nested result object in res. Gson fills it from the
 * annotated JSON keys. Parcelling writes the five strings, then res as a nested Parcelable, then
 * time, and reads them back in the same order.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AnnouncementNewListTO implements Parcelable {
	/**
	 * 请求返回Json信息中的code
	 */
	@SerializedName("code")
	private String code;
	/**
	 * 请求返回Json信息中的desc
	 */
	@SerializedName("desc")
	private String desc;
	/**
	 * 请求返回Json信息中的errorDesc
	 */
	@SerializedName("errorDesc")
	private String errorDesc;
	/**
	 * 请求返回Json信息中的msg_code
	 */
	@SerializedName("msg_code")
	private String msgCode;
	/**
	 * 请求返回Json信息中的msg_desc
	 */
	@SerializedName("msg_desc")
	private String msgDesc;
	/**
	 * 请求返回的json信息中的内部res对象
	 */
	@SerializedName("res")
	private AnnouncementContent res;
	/**
	 * 请求返回Json信息中的时间戳
	 */
	@SerializedName("time")
	private String time;

	

	public AnnouncementNewListTO() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must match the Parcel constructor; res sits between msgDesc and time in both.
		dest.writeString(this.code);
		dest.writeString(this.desc);
		dest.writeString(this.errorDesc);
		dest.writeString(this.msgCode);
		dest.writeString(this.msgDesc);
		// writeParcelable records the class name before the object's data, and a null res is
		// written as a null marker instead of failing.
		dest.writeParcelable(this.res, flags);
		dest.writeString(this.time);
	}

	protected AnnouncementNewListTO(Parcel in) {
		this.code = in.readString();
		this.desc = in.readString();
		this.errorDesc = in.readString();
		this.msgCode = in.readString();
		this.msgDesc = in.readString();
		// The class loader lets the Parcel find AnnouncementContent when it unmarshals that class
		// name; a null marker yields null.
		this.res = in.readParcelable(AnnouncementContent.class.getClassLoader());
		this.time = in.readString();
	}

	public static final Parcelable.Creator<AnnouncementNewListTO> CREATOR = new Parcelable.Creator<AnnouncementNewListTO>() {
		@Override
		public AnnouncementNewListTO createFromParcel(Parcel source) {
			return new AnnouncementNewListTO(source);
		}

		@Override
		public AnnouncementNewListTO[] newArray(int size) {
			return new AnnouncementNewListTO[size];
		}
	};

	/**
	 * Accessors are private, so other classes cannot call them.
	 */
	private AnnouncementContent getRes() {
		return res;
	}

	private void setRes(AnnouncementContent res) {
		this.res = res;
	}

	private String getMsgDesc() {
		return msgDesc;
	}

	private void setMsgDesc(String msgDesc) {
		this.msgDesc = msgDesc;
	}

	private String getTime() {
		return time;
	}

	private void setTime(String time) {
		this.time = time;
	}

	private String getMsgCode() {
		return msgCode;
	}

	private void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	private String getErrorDesc() {
		return errorDesc;
	}

	private void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	private String getDesc() {
		return desc;
	}

	private void setDesc(String desc) {
		this.desc = desc;
	}

	private String getCode() {
		return code;
	}

	private void setCode(String code) {
		this.code = code;
	}

	/**
	 * Labels use the JSON key names msg_code and msg_desc.
	 */
	@Override
	public String toString() {
		return "AnnouncementNewListTO{" +
				"code='" + code + '\'' +
				", desc='" + desc + '\'' +
				", errorDesc='" + errorDesc + '\'' +
				", msg_code='" + msgCode + '\'' +
				", msg_desc='" + msgDesc + '\'' +
				", res=" + res +
				", time='" + time + '\'' +
				'}';
	}
}
