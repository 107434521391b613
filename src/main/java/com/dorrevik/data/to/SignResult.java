/*
 * Holds four values parsed by Gson: sign_num as an int, and sign_pic, sign_url and scheme_url as
 * strings. They are readable through public getters while the setters stay private. writeToParcel
 * appends them after BaseTO's data in declaration order, and the Parcel constructor reads them
 * back in the same order after super(in).
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignResult extends BaseTO {
    /**
     * A missing sign_num leaves 0, so zero and an absent value look the same.
     */
    @SerializedName("sign_num")
    private int signNum;
    @SerializedName("sign_pic")
    private String signPic;
    @SerializedName("sign_url")
    private String signUrl;
    @SerializedName("scheme_url")
    private String schemeUrl;

    public final int getSignNum() {
        return signNum;
    }

    private void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public final String getSignPic() {
        return signPic;
    }

    private void setSignPic(String signPic) {
        this.signPic = signPic;
    }

    public final String getSignUrl() {
        return signUrl;
    }

    private void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public final String getSchemeUrl() {
        return schemeUrl;
    }

    private void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super call comes first to match super(in); then one int and three strings follow.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.signNum);
        dest.writeString(this.signPic);
        dest.writeString(this.signUrl);
        dest.writeString(this.schemeUrl);
    }

    public SignResult() {
    }

    /**
     * Reads the int and then the three strings in the order they were written.
     */
    protected SignResult(Parcel in) {
        super(in);
        this.signNum = in.readInt();
        this.signPic = in.readString();
        this.signUrl = in.readString();
        this.schemeUrl = in.readString();
    }

    /**
     * The platform uses this static field to recreate SignResult instances from a Parcel.
     */
    public static final Parcelable.Creator<SignResult> CREATOR = new Parcelable.Creator<SignResult>() {
        @Override
        public SignResult createFromParcel(Parcel source) {
            return new SignResult(source);
        }

        @Override
        public SignResult[] newArray(int size) {
            return new SignResult[size];
        }
    };
}
