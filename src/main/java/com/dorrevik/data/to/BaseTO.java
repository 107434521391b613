package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回数据的基类：返回码与描述
 */
public class BaseTO implements Parcelable {
	/** 成功的返回码 */
	public static final int CODE_SUCCESS = 2000;

	@SerializedName("msg_code")
	private int code;

	@SerializedName("msg_desc")
	private String message;

	public BaseTO() {
	}

	protected BaseTO(Parcel in) {
		this.code = in.readInt();
		this.message = in.readString();
	}

	public int getCode() {
		return code;
	}

	public final String getMessage() {
		return message;
	}

	public final boolean isSuccess() {
		return code == CODE_SUCCESS;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.code);
		dest.writeString(this.message);
	}

	public static final Parcelable.Creator<BaseTO> CREATOR = new Parcelable.Creator<BaseTO>() {
		public BaseTO createFromParcel(Parcel in) {
			return new BaseTO(in);
		}

		public BaseTO[] newArray(int size) {
			return new BaseTO[size];
		}
	};
}
