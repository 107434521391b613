/*
 * Holds one list entry parsed by Gson: id, name, icon, latest message time and content, an unread
 * count, a sender and a session. Only getId and getName are public, so the other fields are
 * reachable only through toString or the Parcel. Parceling writes BaseTO's data first and then the
 * eight fields in declaration order. The Parcel constructor reads them back the same way after
 * super(in).
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MsgTypeTo extends BaseTO {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    /**
     * Field types set the Parcel calls: id is long, latestMsgTime is a String, and newMsgNum and
     * senderMid are int. Changing a type means changing the matching write and read.
     */
    @SerializedName("latest_msg_time")
    private String latestMsgTime;
    @SerializedName("latest_msg_content")
    private String latestMsgContent;
    /**
     * A missing new_msg_num key leaves 0, so an absent count cannot be told apart from zero.
     */
    @SerializedName("new_msg_num")
    private int newMsgNum;
    @SerializedName("sender_mid")
    private int senderMid;
    @SerializedName("session_id")
    private String sessionId;

    public final long getId() {
        return id;
    }

    private void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    private String getIcon() {
        return icon;
    }

    private void setIcon(String icon) {
        this.icon = icon;
    }

    private String getLatestMsgTime() {
        return latestMsgTime;
    }

    private void setLatestMsgTime(String latestMsgTime) {
        this.latestMsgTime = latestMsgTime;
    }

    private String getLatestMsgContent() {
        return latestMsgContent;
    }

    private void setLatestMsgContent(String latestMsgContent) {
        this.latestMsgContent = latestMsgContent;
    }

    private int getNewMsgNum() {
        return newMsgNum;
    }

    private void setNewMsgNum(int newMsgNum) {
        this.newMsgNum = newMsgNum;
    }

    private int getSenderMid() {
        return senderMid;
    }

    private void setSenderMid(int senderMid) {
        this.senderMid = senderMid;
    }

    private String getSessionId() {
        return sessionId;
    }

    private void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data goes first to match super(in); the eight fields follow in declaration order.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.latestMsgTime);
        dest.writeString(this.latestMsgContent);
        // writeInt here pairs with readInt in the constructor; reading a long or a string at this
        // spot would misalign every field after it.
        dest.writeInt(this.newMsgNum);
        dest.writeInt(this.senderMid);
        dest.writeString(this.sessionId);
    }

    public MsgTypeTo() {
    }

    /**
     * Mirrors writeToParcel exactly: super(in), then a long, four strings, two ints and a final
     * string.
     */
    protected MsgTypeTo(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.name = in.readString();
        this.icon = in.readString();
        this.latestMsgTime = in.readString();
        this.latestMsgContent = in.readString();
        this.newMsgNum = in.readInt();
        this.senderMid = in.readInt();
        this.sessionId = in.readString();
    }

    public static final Parcelable.Creator<MsgTypeTo> CREATOR = new Parcelable.Creator<MsgTypeTo>() {
        @Override
        public MsgTypeTo createFromParcel(Parcel source) {
            return new MsgTypeTo(source);
        }

        @Override
        public MsgTypeTo[] newArray(int size) {
            return new MsgTypeTo[size];
        }
    };

    /**
     * Prints every field, including those whose getters are private.
     */
    @Override
    public String toString() {
        return "MsgTypeTo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", lastestMsgTime='" + latestMsgTime + '\'' +
                ", latestMsgContent='" + latestMsgContent + '\'' +
                ", newMsgNum=" + newMsgNum +
                ", senderMid=" + senderMid +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
