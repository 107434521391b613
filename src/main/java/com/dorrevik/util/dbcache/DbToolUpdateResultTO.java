/*
 * Holds a server reply made of a status code, a message and a nested update descriptor, filled by
 * Gson from the JSON keys "code", "msg" and "data". Gson sets the fields directly, so the setters
 * are not needed for parsing. The object can also cross Android component boundaries as a
 * Parcelable: writeToParcel and the Parcel constructor must handle the same fields in the same
 * order.
 */
package com.dorrevik.util.dbcache;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrevik.data.to.BaseTO;
import com.google.gson.annotations.SerializedName;

public class DbToolUpdateResultTO extends BaseTO {
	@SerializedName("code")
	private int code;
	@SerializedName("msg")
	private String msg;
	@SerializedName("data")
	private DbToolUpdateTO data;

	/**
	 * @return the code
	 */
	public final int getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	private void setCode(int code) {
		this.code = code;
	}

	/**
	 * @return the msg
	 */
	private String getMsg() {
		return msg;
	}

	/**
	 * @param msg
	 *            the msg to set
	 */
	private void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * @return the data
	 */
	public final DbToolUpdateTO getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	private void setData(DbToolUpdateTO data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent's state is written first because the Parcel constructor calls super(in)
		// before reading its own fields, so this order must stay the same on both sides.
		super.writeToParcel(dest, flags);
		dest.writeInt(code);
		dest.writeString(msg);
		dest.writeParcelable(data, flags);
	}

	public DbToolUpdateResultTO() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: superclass state, code, msg, then data.
	 * Adding a field on only one side shifts every later read.
	 */
	protected DbToolUpdateResultTO(Parcel in) {
		super(in);
		code = in.readInt();
		msg = in.readString();
		// The class loader of DbToolUpdateTO lets the Parcel find that class's CREATOR. A null
		// data field written by writeParcelable comes back as null.
		data = in.readParcelable(DbToolUpdateTO.class.getClassLoader());
	}

	public static final Parcelable.Creator<DbToolUpdateResultTO> CREATOR = new Parcelable.Creator<DbToolUpdateResultTO>() {
		public DbToolUpdateResultTO createFromParcel(Parcel in) {
			return new DbToolUpdateResultTO(in);
		}

		public DbToolUpdateResultTO[] newArray(int size) {
			return new DbToolUpdateResultTO[size];
		}
	};

}
