/*
 * Holds three strings, name, qq and key, which Gson parses and other classes can read only through
 * the public getters. Parceling writes BaseTO's data and then name, qq and key. The Parcel
 * constructor reads them in that order after super(in).
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QQGroup extends BaseTO {
    @SerializedName("name")
    private String name;
    @SerializedName("qq")
    private String qq;
    @SerializedName("key")
    private String key;

    public final String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    public final String getQq() {
        return qq;
    }

    private void setQq(String qq) {
        this.qq = qq;
    }

    public final String getKey() {
        return key;
    }

    private void setKey(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super call must stay first so that the base data precedes the three strings, as the
        // Parcel constructor expects.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.qq);
        dest.writeString(this.key);
    }

    public QQGroup() {
    }

    /**
     * Reads name, qq and key in the order writeToParcel wrote them.
     */
    protected QQGroup(Parcel in) {
        super(in);
        this.name = in.readString();
        this.qq = in.readString();
        this.key = in.readString();
    }

    /**
     * The platform uses this static field to rebuild QQGroup instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<QQGroup> CREATOR = new Parcelable.Creator<QQGroup>() {
        @Override
        public QQGroup createFromParcel(Parcel source) {
            return new QQGroup(source);
        }

        @Override
        public QQGroup[] newArray(int size) {
            return new QQGroup[size];
        }
    };
}
