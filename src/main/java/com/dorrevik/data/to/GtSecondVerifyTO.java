/*
 * Holds the challenge, validate and seccode strings of a second verification step, which Gson
 * parses from prefixed JSON keys; the getters and setters drop that prefix. writeToParcel lets
 * BaseTO write its own data first and then appends the three strings. The Parcel constructor reads
 * them back in that same order after super(in).
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GtSecondVerifyTO extends BaseTO {
    @SerializedName("geetest_challenge")
    private String geetestChallenge;
    @SerializedName("geetest_validate")
    private String geetestValidate;
    @SerializedName("geetest_seccode")
    private String geetestSeccode;

    public final String getChallenge() {
        return geetestChallenge;
    }

    public final void setChallenge(String geetestChallenge) {
        this.geetestChallenge = geetestChallenge;
    }

    public final String getValidate() {
        return geetestValidate;
    }

    public final void setValidate(String geetestValidate) {
        this.geetestValidate = geetestValidate;
    }

    public final String getSeccode() {
        return geetestSeccode;
    }

    public final void setSeccode(String geetestSeccode) {
        this.geetestSeccode = geetestSeccode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data must come first because the Parcel constructor calls super(in) before it reads
        // this class's fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.geetestChallenge);
        dest.writeString(this.geetestValidate);
        dest.writeString(this.geetestSeccode);
    }

    public GtSecondVerifyTO() {
    }

    /**
     * After super(in) has consumed the base data, reads challenge, validate and seccode in the
     * order they were written.
     */
    protected GtSecondVerifyTO(Parcel in) {
        super(in);
        this.geetestChallenge = in.readString();
        this.geetestValidate = in.readString();
        this.geetestSeccode = in.readString();
    }

    /**
     * Typed to this subclass, so unparceling yields a GtSecondVerifyTO and not a bare BaseTO.
     */
    public static final Parcelable.Creator<GtSecondVerifyTO> CREATOR = new Parcelable.Creator<GtSecondVerifyTO>() {
        @Override
        public GtSecondVerifyTO createFromParcel(Parcel source) {
            return new GtSecondVerifyTO(source);
        }

        @Override
        public GtSecondVerifyTO[] newArray(int size) {
            return new GtSecondVerifyTO[size];
        }
    };
}
