/*
 * Holds one message-list entry that Gson parses from the JSON keys given in each @SerializedName,
 * and flattens it into an Android Parcel so it can be passed between components. A Parcel carries
 * no field names, so writeToParcel and the Parcel constructor must handle the eight fields in the
 * same order and with the same types. CREATOR is what the platform calls to rebuild an instance.
 * The no-argument constructor is what Gson uses to build one from JSON.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CenterMessageTO implements Parcelable {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("latest_msg_time")
    private long latestMsgTime;
    @SerializedName("latest_msg_content")
    private String latestMsgContent;
    /**
     * new_msg_num is kept as a String, so the count is never parsed into a number here and callers
     * get the raw text.
     */
    @SerializedName("new_msg_num")
    private String newMsgNum;
    @SerializedName("sender_mid")
    private long senderMid;
    @SerializedName("session_id")
    private String sessionId;

    public CenterMessageTO() {
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final long getLatestMsgTime() {
        return latestMsgTime;
    }

    public final void setLatestMsgTime(long latestMsgTime) {
        this.latestMsgTime = latestMsgTime;
    }

    public final String getLatestMsgContent() {
        return latestMsgContent;
    }

    public final void setLatestMsgContent(String latestMsgContent) {
        this.latestMsgContent = latestMsgContent;
    }

    public final String getNewMsgNum() {
        return newMsgNum;
    }

    public final void setNewMsgNum(String newMsgNum) {
        this.newMsgNum = newMsgNum;
    }

    /**
     * Boxes the primitive field, so this never returns null; setSenderMid unboxes its argument, so
     * passing null throws NullPointerException.
     */
    public final Long getSenderMid() {
        return senderMid;
    }

    public final void setSenderMid(Long senderMid) {
        this.senderMid = senderMid;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        // Labels use the JSON key names rather than the Java field names.
        return "CenterMessageTO{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", latest_msg_time=" + latestMsgTime +
                ", latest_msg_content='" + latestMsgContent + '\'' +
                ", new_msg_num='" + newMsgNum + '\'' +
                ", sender_mid=" + senderMid +
                ", session_id='" + sessionId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because none of the flattened fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: id, name, icon, latestMsgTime, latestMsgContent,
        // newMsgNum, senderMid, sessionId. The Parcel constructor reads the same sequence, so
        // reordering or adding a field must change both.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeLong(this.latestMsgTime);
        dest.writeString(this.latestMsgContent);
        dest.writeString(this.newMsgNum);
        dest.writeLong(this.senderMid);
        dest.writeString(this.sessionId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch misreads every
     * later field.
     */
    protected CenterMessageTO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.icon = in.readString();
        this.latestMsgTime = in.readLong();
        this.latestMsgContent = in.readString();
        this.newMsgNum = in.readString();
        this.senderMid = in.readLong();
        this.sessionId = in.readString();
    }

    /**
     * Required by the Parcelable contract: the platform looks up this static field to recreate
     * instances and arrays of this type.
     */
    public static final Creator<CenterMessageTO> CREATOR = new Creator<CenterMessageTO>() {
        @Override
        public CenterMessageTO createFromParcel(Parcel source) {
            return new CenterMessageTO(source);
        }

        @Override
        public CenterMessageTO[] newArray(int size) {
            return new CenterMessageTO[size];
        }
    };
}
