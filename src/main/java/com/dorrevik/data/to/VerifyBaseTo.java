/*
 * Base type for responses that carry a verification kind and an optional nested GtVerifyTO. Its
 * Parcelable form puts the BaseTO data first, then verify_type, then the nested object, and the
 * Parcel constructor reads them back in that order.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Verify 基础类
 */
public class VerifyBaseTo extends BaseTO {
    /**
     * verify_type
     */
    @SerializedName("verify_type")
    private int verifyType;

    /**
     * gt_verify
     */
    @SerializedName("gt_verify")
    private GtVerifyTO gtVerify;
    public VerifyBaseTo() {
    }

    public final int getVerifyType() {
        return verifyType;
    }

    private void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public final GtVerifyTO getGtVerify() {
        return gtVerify;
    }

    private void setGtVerify(GtVerifyTO gtVerify) {
        this.gtVerify = gtVerify;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so the constructor's super(in) consumes exactly those bytes
        // before this class reads verifyType.
        super.writeToParcel(dest, flags);
        dest.writeInt(verifyType);
        dest.writeParcelable(gtVerify,flags);
    }

    protected VerifyBaseTo(Parcel in) {
        super(in);
        verifyType = in.readInt();
        // The class loader of GtVerifyTO lets the parcel resolve the nested type; a null gtVerify
        // comes back as null.
        gtVerify = in.readParcelable(GtVerifyTO.class.getClassLoader());
    }

    public static final Parcelable.Creator<VerifyBaseTo> CREATOR = new Parcelable.Creator<VerifyBaseTo>() {
        public VerifyBaseTo createFromParcel(Parcel source) {
            return new VerifyBaseTo(source);
        }

        public VerifyBaseTo[] newArray(int size) {
            return new VerifyBaseTo[size];
        }
    };

}
