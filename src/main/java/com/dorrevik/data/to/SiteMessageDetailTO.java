/*
 * Holds one page of SiteMessageDetailListTO records, which Gson parses from the JSON key datas,
 * together with the paging counters firstResult, pageNo, pageSize, totalCount and totalPage. Only
 * the record list has a public getter; the counters are private and show up only in toString and
 * the Parcel. writeToParcel writes the list first, each element through its own writeToParcel, and
 * then the five ints. The Parcel constructor reads them in the same order.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SiteMessageDetailTO extends BaseTO {
    /**
     * Gson creates this list from the JSON array; a missing key leaves it null, and callers of
     * getDatas must handle that.
     */
    @SerializedName("datas")
    private List<SiteMessageDetailListTO> datas;
    @SerializedName("firstResult")
    private int firstResult;
    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("totalPage")
    private int totalPage;

    public SiteMessageDetailTO() {
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public final List<SiteMessageDetailListTO> getDatas() {
        return datas;
    }

    private void setDatas(List<SiteMessageDetailListTO> datas) {
        this.datas = datas;
    }

    private int getFirstResult() {
        return firstResult;
    }

    private void setFirstResult(int firstResult) {
        this.firstResult = firstResult;
    }

    private int getPageNo() {
        return pageNo;
    }

    private void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    private int getPageSize() {
        return pageSize;
    }

    private void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private int getTotalCount() {
        return totalCount;
    }

    private void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    private int getTotalPage() {
        return totalPage;
    }

    private void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String toString() {
        return "SiteMessageDetailTO{" +
                "datas=" + datas +
                ", firstResult=" + firstResult +
                ", pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", totalCount=" + totalCount +
                ", totalPage=" + totalPage +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length and then each element's fields. A null list is written as
        // length -1, so the constructor gets null back rather than an empty list.
        dest.writeTypedList(this.datas);
        dest.writeInt(this.firstResult);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.totalPage);
    }

    protected SiteMessageDetailTO(Parcel in) {
        // Each element is rebuilt through SiteMessageDetailListTO.CREATOR, so that class's own
        // read order decides how much is consumed before firstResult is read.
        this.datas = in.createTypedArrayList(SiteMessageDetailListTO.CREATOR);
        this.firstResult = in.readInt();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.totalCount = in.readInt();
        this.totalPage = in.readInt();
    }

    /**
     * The platform uses this static field to recreate pages from a Parcel.
     */
    public static final Parcelable.Creator<SiteMessageDetailTO> CREATOR = new Parcelable.Creator<SiteMessageDetailTO>() {
        @Override
        public SiteMessageDetailTO createFromParcel(Parcel source) {
            return new SiteMessageDetailTO(source);
        }

        @Override
        public SiteMessageDetailTO[] newArray(int size) {
            return new SiteMessageDetailTO[size];
        }
    };
}
