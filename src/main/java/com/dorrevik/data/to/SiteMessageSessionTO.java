/*
 * A session-list entry that Gson fills from JSON keys such as bigMid, smNickName and delete, and
 * that Android passes between components as a Parcelable. writeToParcel and the Parcel constructor
 * write and read the same eight fields in the same order, and CREATOR calls that constructor to
 * rebuild instances. All getters and setters are private, so outside code gets field values only
 * through toString or a parceled copy.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 会话列表
 */
public class SiteMessageSessionTO extends BaseTO {
    /**
     * 执行对象
     */
    @SerializedName("bigMid")
    private long bigMid;
    /**
     * 执行对象name
     */
    @SerializedName("bigNickName")
    private String bigNickName;
    /**
     * 逻辑删除状态
     */
    @SerializedName("delete")
    private int deleted;
    /**
     * ID
     */
    @SerializedName("id")
    private String id;
    /**
     * 最近一次会话时间
     */
    @SerializedName("lastSessionTime")
    private long lastSessionTime;
    /**
     * 消息数量
     */
    @SerializedName("sendCount")
    private int sendCount;
    /**
     * 发起对象
     */
    @SerializedName("smMid")
    private long smMid;
    /**
     * 发起对象name
     */
    @SerializedName("smNickName")
    private String smNickName;

    /**
     * Returns 0 because no field holds a file descriptor, so the parcel needs no special-object
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order of writes is the parcel layout; the constructor reads the same order back, so
        // any added or moved field must change both places together.
        dest.writeLong(bigMid);
        // Parcel.writeString accepts null and readString gives null back, so a missing nickname or
        // id survives the round trip as null.
        dest.writeString(bigNickName);
        dest.writeInt(deleted);
        dest.writeString(id);
        dest.writeLong(lastSessionTime);
        dest.writeInt(sendCount);
        dest.writeLong(smMid);
        dest.writeString(smNickName);
    }

    /**
     * Gives Gson a no-argument constructor to create instances before it fills fields from JSON.
     */
    public SiteMessageSessionTO() {
    }

    /**
     * Reads values in the exact order writeToParcel wrote them; a mismatch would move long and int
     * values into the wrong fields rather than throw.
     */
    protected SiteMessageSessionTO(Parcel in) {
        bigMid = in.readLong();
        bigNickName = in.readString();
        deleted = in.readInt();
        id = in.readString();
        lastSessionTime = in.readLong();
        sendCount = in.readInt();
        smMid = in.readLong();
        smNickName = in.readString();
    }

    /**
     * Android finds this Parcelable factory by the field name CREATOR; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SiteMessageSessionTO> CREATOR = new Parcelable.Creator<SiteMessageSessionTO>() {
        public SiteMessageSessionTO createFromParcel(Parcel source) {
            return new SiteMessageSessionTO(source);
        }

        public SiteMessageSessionTO[] newArray(int size) {
            return new SiteMessageSessionTO[size];
        }
    };

    private long getBigMid() {
        return bigMid;
    }

    private void setBigMid(long bigMid) {
        this.bigMid = bigMid;
    }

    private String getBigNickName() {
        return bigNickName;
    }

    private void setBigNickName(String bigNickName) {
        this.bigNickName = bigNickName;
    }

    private int getDeleted() {
        return deleted;
    }

    private void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    private String getId() {
        return id;
    }

    private void setId(String id) {
        this.id = id;
    }

    private long getLastSessionTime() {
        return lastSessionTime;
    }

    private void setLastSessionTime(long lastSessionTime) {
        this.lastSessionTime = lastSessionTime;
    }

    private int getSendCount() {
        return sendCount;
    }

    private void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    private long getSmMid() {
        return smMid;
    }

    private void setSmMid(long smMid) {
        this.smMid = smMid;
    }

    private String getSmNickName() {
        return smNickName;
    }

    private void setSmNickName(String smNickName) {
        this.smNickName = smNickName;
    }

    @Override
    public String toString() {
        // The field deleted is labelled "delete" here, matching its JSON key rather than its Java
        // name.
        return "SiteMessageSessionTO{" +
                "bigMid=" + bigMid +
                ", bigNickName='" + bigNickName + '\'' +
                ", delete=" + deleted +
                ", id='" + id + '\'' +
                ", lastSessionTime=" + lastSessionTime +
                ", sendCount=" + sendCount +
                ", smMid=" + smMid +
                ", smNickName='" + smNickName + '\'' +
                '}';
    }
}
