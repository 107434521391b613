/*
 * Carries a status reply that Gson parses into seven String fields holding codes, descriptions, a
 * result and a time, all kept as raw text. Every accessor is private, so other classes see the
 * values only through toString or by reading them back from a Parcel. writeToParcel and the Parcel
 * constructor move all seven strings in one fixed order, and both must keep that order.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckReadMessageTO implements Parcelable {
    @SerializedName("code")
    private String code;
    @SerializedName("desc")
    private String desc;
    @SerializedName("errorDesc")
    private String errorDesc;
    @SerializedName("msg_code")
    private String msgCode;
    @SerializedName("msg_desc")
    private String msgDesc;
    @SerializedName("res")
    private String res;
    /**
     * time is a String, so no date or number parsing happens on this object.
     */
    @SerializedName("time")
    private String time;

    public CheckReadMessageTO() {
    }

    private String getCode() {
        return code;
    }

    private void setCode(String code) {
        this.code = code;
    }

    private String getDesc() {
        return desc;
    }

    private void setDesc(String desc) {
        this.desc = desc;
    }

    private String getErrorDesc() {
        return errorDesc;
    }

    private void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    private String getMsgCode() {
        return msgCode;
    }

    private void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    private String getMsgDesc() {
        return msgDesc;
    }

    private void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    private String getRes() {
        return res;
    }

    private void setRes(String res) {
        this.res = res;
    }

    private String getTime() {
        return time;
    }

    private void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // The msg_code and msg_desc labels use the JSON key names rather than the field names.
        return "CheckReadMessageTO{" +
                "code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", errorDesc='" + errorDesc + '\'' +
                ", msg_code='" + msgCode + '\'' +
                ", msg_desc='" + msgDesc + '\'' +
                ", res='" + res + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every value is a string. writeString accepts null and the matching readString returns
        // null, so JSON keys that were absent stay null after a round trip.
        dest.writeString(this.code);
        dest.writeString(this.desc);
        dest.writeString(this.errorDesc);
        dest.writeString(this.msgCode);
        dest.writeString(this.msgDesc);
        dest.writeString(this.res);
        dest.writeString(this.time);
    }

    /**
     * Reads the seven strings in the order writeToParcel wrote them: code, desc, errorDesc,
     * msgCode, msgDesc, res, time.
     */
    protected CheckReadMessageTO(Parcel in) {
        this.code = in.readString();
        this.desc = in.readString();
        this.errorDesc = in.readString();
        this.msgCode = in.readString();
        this.msgDesc = in.readString();
        this.res = in.readString();
        this.time = in.readString();
    }

    /**
     * The platform uses this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CheckReadMessageTO> CREATOR = new Parcelable.Creator<CheckReadMessageTO>() {
        @Override
        public CheckReadMessageTO createFromParcel(Parcel source) {
            return new CheckReadMessageTO(source);
        }

        @Override
        public CheckReadMessageTO[] newArray(int size) {
            return new CheckReadMessageTO[size];
        }
    };
}
