/*
 * Parcelable holder for the paged result object of an announcement list response. Gson fills it
 * from the JSON keys in the annotations. Android parcelling then round-trips it by writing the
 * list and five paging strings in a fixed order and reading them back in that same order. The list
 * items are rebuilt through AnnouncementDetailTO's creator.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnnouncementContent implements Parcelable {
	/**
	 * 请求返回的json信息data的内容对象
	 */
	@SerializedName("datas")
	private List<AnnouncementDetailTO> datas ;
	/**
	 * Paging values are kept as the strings found in the JSON, not parsed to numbers, so "1" and
	 * "01" stay distinct and a missing key stays null.
	 */
	@SerializedName("firstResult")
	private String firstResult;
	@SerializedName("pageNo")
	private String pageNo;
	@SerializedName("pageSize")
	private String pageSize;
	@SerializedName("totalCount")
	private String totalCount;
	@SerializedName("totalPage")
	private String totalPage;


	public AnnouncementContent() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the parcel format: the Parcel constructor reads fields in
		// exactly this sequence, so any field added or moved must change in both places.
		dest.writeTypedList(this.datas);
		dest.writeString(this.firstResult);
		dest.writeString(this.pageNo);
		dest.writeString(this.pageSize);
		dest.writeString(this.totalCount);
		dest.writeString(this.totalPage);
	}

	protected AnnouncementContent(Parcel in) {
		// A null list written by writeTypedList comes back as null rather than an empty list; each
		// element is rebuilt by AnnouncementDetailTO.CREATOR.
		this.datas = in.createTypedArrayList(AnnouncementDetailTO.CREATOR);
		this.firstResult = in.readString();
		this.pageNo = in.readString();
		this.pageSize = in.readString();
		this.totalCount = in.readString();
		this.totalPage = in.readString();
	}

	/**
	 * Required by the Parcelable contract so the framework can rebuild instances and arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<AnnouncementContent> CREATOR = new Parcelable.Creator<AnnouncementContent>() {
		@Override
		public AnnouncementContent createFromParcel(Parcel source) {
			return new AnnouncementContent(source);
		}

		@Override
		public AnnouncementContent[] newArray(int size) {
			return new AnnouncementContent[size];
		}
	};

	/**
	 * All accessors are private, so other classes cannot call them.
	 */
	private List<AnnouncementDetailTO> getDatas() {
		return datas;
	}

	private void setDatas(List<AnnouncementDetailTO> datas) {
		this.datas = datas;
	}

	private String getFirstResult() {
		return firstResult;
	}

	private void setFirstResult(String firstResult) {
		this.firstResult = firstResult;
	}

	private String getPageNo() {
		return pageNo;
	}

	private void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	private String getPageSize() {
		return pageSize;
	}

	private void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	private String getTotalCount() {
		return totalCount;
	}

	private void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	private String getTotalPage() {
		return totalPage;
	}

	private void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

	@Override
	public String toString() {
		return "AnnouncementContent{" +
				"datas=" + datas +
				", firstResult='" + firstResult + '\'' +
				", pageNo='" + pageNo + '\'' +
				", pageSize='" + pageSize + '\'' +
				", totalCount='" + totalCount + '\'' +
				", totalPage='" + totalPage + '\'' +
				'}';
	}
}
