/*
 * Parcelable list of message-center reminder types with a status code and description, filled by
 * Gson from the annotated keys. Unlike the other models, it has no Parcel constructor. The creator
 * builds an empty instance and then fills its fields straight from the Parcel, in the order
 * writeToParcel wrote them.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>APP消息中心的消息提醒集合</p>
 */
public class CenterMessageListTO implements Parcelable {
	
	/**
	 * 消息代码
	 */
	@SerializedName("msg_code")
	private long msgCode;
	
	/**
	 * 消息描述
	 */
	@SerializedName("msg_desc")
	private String msgDesc;
	
	/**
	 * 消息类型列表
	 */
	@SerializedName("msg_types")
	private List<CenterMessageTO> msgTypes = new ArrayList<CenterMessageTO>();
	

	/**
	 * Protected, so outside the package and subclasses, instances come from Gson or CREATOR rather
	 * than direct construction.
	 */
	protected CenterMessageListTO() {
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.msgCode);
		dest.writeString(this.msgDesc);
		dest.writeList(this.msgTypes);
	}

	public static final Parcelable.Creator<CenterMessageListTO> CREATOR = new Parcelable.Creator<CenterMessageListTO>() {

		@Override
		public CenterMessageListTO createFromParcel(Parcel source) {
			CenterMessageListTO ml = new CenterMessageListTO();
			ml.msgCode = source.readLong();
			ml.msgDesc = source.readString();
			// readList appends into the existing list, so this depends on msgTypes being
			// initialised to an empty ArrayList by the field initialiser.
			source.readList(ml.msgTypes, CenterMessageTO.class.getClassLoader());
			return ml;
		}

		@Override
		public CenterMessageListTO[] newArray(int size) {
			return new CenterMessageListTO[size];
		}
	};

	/**
	 * The primitive long is boxed to Long on return, so this never returns null.
	 */
	public final Long getMsgCode() {
		return msgCode;
	}

	/**
	 * A null argument would throw NullPointerException when unboxed into the long field.
	 */
	private void setMsgCode(Long msgCode) {
		this.msgCode = msgCode;
	}

	public final String getMsgDesc() {
		return msgDesc;
	}

	private void setMsgDesc(String msgDesc) {
		this.msgDesc = msgDesc;
	}

	public final List<CenterMessageTO> getMsgTypes() {
		return msgTypes;
	}

	private void setMsgTypes(List<CenterMessageTO> msgTypes) {
		this.msgTypes = msgTypes;
	}

	@Override
	public String toString() {
		return "CenterMessageListTO{" +
				"msg_code='" + msgCode + '\'' +
				", msg_desc='" + msgDesc + '\'' +
				", msg_types=" + msgTypes +
				'}';
	}
}
