/*
 * Response envelope for one site message: a result code, text descriptions, a server time string,
 * a send status and a nested SiteMessageDetailTO under the JSON key res. Gson fills it, and it
 * travels as a Parcelable. The write and read sides use the same six-step order, with the detail
 * object nested. From outside the class, only the result code and the detail object can be read.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SiteMessageTO extends BaseTO{
    /**
     * 返回码
     */
    @SerializedName("code")
    private String code;
    /**
     * 描述信息
     */
    @SerializedName("desc")
    private String desc;
    /**
     * 异常信息
     */
    @SerializedName("errorDesc")
    private String errorDesc;
    /**
     * 消息详情
     */
    @SerializedName("res")
    private SiteMessageDetailTO res;
    /**
     * 服务器当前时间
     */
    @SerializedName("time")
    private String time;
    /**
     * 发送状态
     */
    @SerializedName("sendTag")
    private int sendTag;

    public SiteMessageTO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(desc);
        dest.writeString(errorDesc);
        // writeParcelable records the nested object's class name and then its own fields, so a
        // null res is written as a null marker and read back as null.
        dest.writeParcelable(res, flags);
        dest.writeString(time);
        dest.writeInt(sendTag);
    }

    protected SiteMessageTO(Parcel in) {
        code = in.readString();
        desc = in.readString();
        errorDesc = in.readString();
        // The class loader of SiteMessageDetailTO is passed so the parcel can resolve the nested
        // object's class by name when rebuilding it.
        res = in.readParcelable(SiteMessageDetailTO.class.getClassLoader());
        time = in.readString();
        sendTag = in.readInt();
    }

    public static final Parcelable.Creator<SiteMessageTO> CREATOR = new Parcelable.Creator<SiteMessageTO>() {
        public SiteMessageTO createFromParcel(Parcel source) {
            return new SiteMessageTO(source);
        }

        public SiteMessageTO[] newArray(int size) {
            return new SiteMessageTO[size];
        }
    };

    /**
     * Exposes the JSON "code" field under the name getResultCode; callers compare result codes
     * through this method.
     */
    public final String getResultCode() {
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

    /**
     * Returns the parsed message detail, which is null when the JSON had no res key.
     */
    public final SiteMessageDetailTO getRes() {
        return res;
    }

    private void setRes(SiteMessageDetailTO res) {
        this.res = res;
    }

    private String getTime() {
        return time;
    }

    private void setTime(String time) {
        this.time = time;
    }

    private int getSendTag() {
        return sendTag;
    }

    private void setSendTag(int sendTag) {
        this.sendTag = sendTag;
    }

    @Override
    public String toString() {
        return "SiteMessageTO{" +
                "code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", errorDesc='" + errorDesc + '\'' +
                ", res=" + res +
                ", time='" + time + '\'' +
                ", sendTag=" + sendTag +
                '}';
    }
}
