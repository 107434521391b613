/*
 * Holds one message record parsed by Gson: content, creation time, delete and read-status ints, a
 * notice boolean, an object id, receiver and sender ids, a nested SiteMessageSessionTO, a source
 * id and a send tag. Some accessors rename their fields, such as getReceiveMid for receiverMid and
 * getSendMid for senderMid, and delete and session have only private accessors. writeToParcel
 * flattens the eleven fields in declaration order, writing the nested session as its own
 * Parcelable. SiteMessageDetailTO uses CREATOR to rebuild lists of these records.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SiteMessageDetailListTO extends BaseTO {
    @SerializedName("content")
    private String content;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("delete")
    private int delete;
    /**
     * Because the field is named isNotice, the getter is isNotice() and the setter is setNotice;
     * Gson still maps the JSON key isNotice straight to this field.
     */
    @SerializedName("isNotice")
    private boolean isNotice;
    @SerializedName("objId")
    private String objId;
    @SerializedName("readStatus")
    private int readStatus;
    @SerializedName("receiverMid")
    private long receiverMid;
    @SerializedName("senderMid")
    private long senderMid;
    /**
     * A nested object that Gson builds from the JSON session object; a missing key leaves it null.
     */
    @SerializedName("session")
    private SiteMessageSessionTO session;
    @SerializedName("sourceId")
    private int sourceId;
    @SerializedName("sendTag")
    private int sendTag;

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    private int getDelete() {
        return delete;
    }

    private void setDelete(int delete) {
        this.delete = delete;
    }

    public final boolean isNotice() {
        return isNotice;
    }

    public final void setNotice(boolean notice) {
        isNotice = notice;
    }

    public final String getObjId() {
        return objId;
    }

    public final void setObjId(String objId) {
        this.objId = objId;
    }

    public final int getReadStatus() {
        return readStatus;
    }

    public final void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public final long getReceiveMid() {
        return receiverMid;
    }

    public final void setReceiveMid(long receiverMid) {
        this.receiverMid = receiverMid;
    }

    public final long getSendMid() {
        return senderMid;
    }

    public final void setSendMid(long senderMid) {
        this.senderMid = senderMid;
    }

    public final int getSourceId() {
        return sourceId;
    }

    public final void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public final int getSendTag() {
        return sendTag;
    }

    public final void setSendTag(int sendTag) {
        this.sendTag = sendTag;
    }

    private SiteMessageSessionTO getSession() {
        return session;
    }

    private void setSession(SiteMessageSessionTO session) {
        this.session = session;
    }

    @Override
    public String toString() {
        // The session is printed through its own toString, or as null.
        return "SiteMessageDetailListTO{" +
                "content='" + content + '\'' +
                ", createTime=" + createTime +
                ", delete=" + delete +
                ", isNotice=" + isNotice +
                ", objId='" + objId + '\'' +
                ", readStatus=" + readStatus +
                ", receiverMid=" + receiverMid +
                ", senderMid=" + senderMid +
                ", session=" + session +
                ", sourceId=" + sourceId +
                ", sendTag=" + sendTag +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor: content, createTime, delete, isNotice, objId,
        // readStatus, receiverMid, senderMid, session, sourceId, sendTag.
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeInt(this.delete);
        // The flag travels as a single byte, 1 for true and 0 for false. The constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.isNotice ? (byte) 1 : (byte) 0);
        dest.writeString(this.objId);
        dest.writeInt(this.readStatus);
        dest.writeLong(this.receiverMid);
        dest.writeLong(this.senderMid);
        // writeParcelable records the session's class name before its contents and writes a null
        // marker when session is null, so an absent session comes back as null.
        dest.writeParcelable(this.session, flags);
        dest.writeInt(this.sourceId);
        dest.writeInt(this.sendTag);
    }

    public SiteMessageDetailListTO() {
    }

    protected SiteMessageDetailListTO(Parcel in) {
        this.content = in.readString();
        this.createTime = in.readLong();
        this.delete = in.readInt();
        this.isNotice = in.readByte() != 0;
        this.objId = in.readString();
        this.readStatus = in.readInt();
        this.receiverMid = in.readLong();
        this.senderMid = in.readLong();
        // The class loader of SiteMessageSessionTO is passed so that the recorded class name can
        // be resolved; readParcelable returns null where a null was written.
        this.session = in.readParcelable(SiteMessageSessionTO.class.getClassLoader());
        this.sourceId = in.readInt();
        this.sendTag = in.readInt();
    }

    /**
     * SiteMessageDetailTO passes this CREATOR to createTypedArrayList, so it rebuilds every
     * element of that list.
     */
    public static final Parcelable.Creator<SiteMessageDetailListTO> CREATOR = new Parcelable.Creator<SiteMessageDetailListTO>() {
        @Override
        public SiteMessageDetailListTO createFromParcel(Parcel source) {
            return new SiteMessageDetailListTO(source);
        }

        @Override
        public SiteMessageDetailListTO[] newArray(int size) {
            return new SiteMessageDetailListTO[size];
        }
    };
}
