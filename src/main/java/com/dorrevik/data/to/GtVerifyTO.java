/*
 * Holds the challenge, gt and success values parsed by Gson. They are read-only to other classes
 * because the setters are private. Parceling appends the two strings and the int after BaseTO's
 * data, and reading restores them in that same order.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GtVerifyTO extends BaseTO {
    @SerializedName("challenge")
    private String challenge;
    @SerializedName("gt")
    private String gt;
    /**
     * An int, so a missing JSON key leaves it at 0.
     */
    @SerializedName("success")
    private int success;

    public final String getChallenge() {
        return challenge;
    }

    private void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public final String getGt() {
        return gt;
    }

    private void setGt(String gt) {
        this.gt = gt;
    }

    public final int getSuccess() {
        return success;
    }

    private void setSuccess(int success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super call comes first so that its data sits ahead of challenge, gt and success,
        // matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.challenge);
        dest.writeString(this.gt);
        dest.writeInt(this.success);
    }

    public GtVerifyTO() {
    }

    /**
     * Reads two strings and then an int; the types must match writeToParcel or later values shift.
     */
    protected GtVerifyTO(Parcel in) {
        super(in);
        this.challenge = in.readString();
        this.gt = in.readString();
        this.success = in.readInt();
    }

    public static final Parcelable.Creator<GtVerifyTO> CREATOR = new Parcelable.Creator<GtVerifyTO>() {
        @Override
        public GtVerifyTO createFromParcel(Parcel source) {
            return new GtVerifyTO(source);
        }

        @Override
        public GtVerifyTO[] newArray(int size) {
            return new GtVerifyTO[size];
        }
    };
}
