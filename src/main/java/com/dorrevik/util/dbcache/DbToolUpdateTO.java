/*
 * Describes one available database update: a version number, plus a URL and byte size for a full
 * file and for an upgrade file. Gson fills it from the JSON keys named in the annotations, and it
 * travels inside DbToolUpdateResultTO through a Parcel. The field declarations are spread around
 * the methods, but the Parcel layout is fixed only by writeToParcel and the Parcel constructor.
 * The order there is version, fullFileUrl, upgradeFileUrl, fullFileSize, upgradeFileSize.
 */
package com.dorrevik.util.dbcache;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DbToolUpdateTO implements Parcelable {
	@SerializedName("version")
	private int version;

	/**
	 * @return the version
	 */
	public final int getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	private void setVersion(int version) {
		this.version = version;
	}

	@SerializedName("fullFileUrl")
	private String fullFileUrl;

	/**
	 * @return the fullFileUrl
	 */
	public final String getFullFileUrl() {
		return fullFileUrl;
	}

	/**
	 * @param fullFileUrl
	 *            the fullFileUrl to set
	 */
	private void setFullFileUrl(String fullFileUrl) {
		this.fullFileUrl = fullFileUrl;
	}

	@SerializedName("upgradeFileUrl")
	private String upgradeFileUrl;

	/**
	 * @return the upgradeFileUrl
	 */
	public final String getUpgradeFileUrl() {
		return upgradeFileUrl;
	}

	/**
	 * @param upgradeFileUrl
	 *            the upgradeFileUrl to set
	 */
	private void setUpgradeFileUrl(String upgradeFileUrl) {
		this.upgradeFileUrl = upgradeFileUrl;
	}

	/**
	 * Returns 0 because none of the fields is a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Used by readParcelable in DbToolUpdateResultTO to rebuild this object from its Parcel bytes.
	 */
	public static final Parcelable.Creator<DbToolUpdateTO> CREATOR = new Parcelable.Creator<DbToolUpdateTO>() {
		public DbToolUpdateTO createFromParcel(Parcel in) {
			return new DbToolUpdateTO(in);
		}

		public DbToolUpdateTO[] newArray(int size) {
			return new DbToolUpdateTO[size];
		}
	};

	/**
	 * The two sizes are written as longs, so files of 2 GB or more keep their size. The read side
	 * must use readLong in the same position.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(version);
		dest.writeString(fullFileUrl);
		dest.writeString(upgradeFileUrl);
		dest.writeLong(fullFileSize);
		dest.writeLong(upgradeFileSize);
	}

	/**
	 * Must mirror writeToParcel exactly: one int, two strings, then two longs. Reading a long
	 * where an int was written would misalign every value after it.
	 */
	protected DbToolUpdateTO(Parcel in) {
		version = in.readInt();
		fullFileUrl = in.readString();
		upgradeFileUrl = in.readString();
		fullFileSize = in.readLong();
		upgradeFileSize = in.readLong();
	}

	/**
	 * Parsed from JSON as a long, so a value such as 3000000000 fits without overflow.
	 */
	@SerializedName("fullFileSize")
	private long fullFileSize;

	/**
	 * @return the fullFileSize
	 */
	public final long getFullFileSize() {
		return fullFileSize;
	}

	/**
	 * @param fullFileSize
	 *            the fullFileSize to set
	 */
	private void setFullFileSize(long fullFileSize) {
		this.fullFileSize = fullFileSize;
	}

	@SerializedName("upgradeFileSize")
	private long upgradeFileSize;

	/**
	 * @return the upgradeFileSize
	 */
	public final long getUpgradeFileSize() {
		return upgradeFileSize;
	}

	/**
	 * @param upgradeFileSize
	 *            the upgradeFileSize to set
	 */
	private void setUpgradeFileSize(long upgradeFileSize) {
		this.upgradeFileSize = upgradeFileSize;
	}

}
