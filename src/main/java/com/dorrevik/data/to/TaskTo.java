/*
 * Holds a task total and completion figures, read from JSON by Gson and passed between Android
 * components as a Parcelable. The parent's state is written first, then count, completedCount and
 * completed. The Parcel constructor reads them back in that same order, so both must change
 * together. CREATOR rebuilds instances through that constructor.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 任务总数、完成进度
 */
public class TaskTo extends BaseTO {
    /**
     * 所有任务总数
     */
    @SerializedName("count")
    private int count;
    /**
     * 已完成的任务数量
     */
    @SerializedName("completed_count")
    private int completedCount;
    /**
     * Separate from completedCount and read from its own JSON key; both are parcelled.
     */
    @SerializedName("completed")
    private int completed;

    public TaskTo() {
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getCompleted() {
        return completed;
    }

    /**
     * Private, so outside code can change this value only through Gson field binding or the Parcel
     * constructor.
     */
    private void setCompleted(int completed) {
        this.completed = completed;
    }

    @SuppressWarnings("unused")
    public final int getCompletedCount() {
        return completedCount;
    }

    @SuppressWarnings("unused")
    public final void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        dest.writeInt(completedCount);
        dest.writeInt(completed);
    }

    protected TaskTo(Parcel in) {
        // Must come first to match writeToParcel, which writes the parent's state before these
        // three ints.
        super(in);
        count = in.readInt();
        completedCount = in.readInt();
        completed = in.readInt();
    }

    public static final Parcelable.Creator<TaskTo> CREATOR = new Parcelable.Creator<TaskTo>() {
        public TaskTo createFromParcel(Parcel source) {
            return new TaskTo(source);
        }

        public TaskTo[] newArray(int size) {
            return new TaskTo[size];
        }
    };
}
