/*
 * Parcelable model holding two picture URLs from JSON, one for the screen and one for login, on
 * top of the fields BaseTO carries. Parcelling writes the base fields first, then the two URLs,
 * and reads them back in that order. Only the getters are public.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BgImageTo extends BaseTO {

	@SerializedName("screen_pic_url")
	private String screenPicUrl;
	
	@SerializedName("login_pic_url")
	private String loginPicUrl;
	
	
	
	public BgImageTo() {
		super();
	}
	
	protected BgImageTo(Parcel in) {
		// The base fields must be read first because super.writeToParcel wrote them first.
		super(in);
		this.screenPicUrl = in.readString();
		this.loginPicUrl = in.readString();
	}

	public static final Parcelable.Creator<BgImageTo> CREATOR
		= new Parcelable.Creator<BgImageTo>() {
		@Override
		public BgImageTo createFromParcel(Parcel in) {
			return new BgImageTo(in);
		}

		@Override
		public BgImageTo[] newArray(int size) {
			return new BgImageTo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must stay the first call, so the read side in the Parcel constructor finds the base data
		// before the URLs.
		super.writeToParcel(dest, flags);
		dest.writeString(this.screenPicUrl);
		dest.writeString(this.loginPicUrl);
	}

	public final String getScreenPicUrl() {
		return screenPicUrl;
	}

	private void setScreenPicUrl(String screenPicUrl) {
		this.screenPicUrl = screenPicUrl;
	}

	public final String getLoginPicUrl() {
		return loginPicUrl;
	}

	private void setLoginPicUrl(String loginPicUrl) {
		this.loginPicUrl = loginPicUrl;
	}
    
	
}
