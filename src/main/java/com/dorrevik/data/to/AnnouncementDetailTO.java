/*
 * Parcelable model of one announcement article as it arrives in JSON: ids, categories, HTML and
 * plain-text bodies, sender, title, link and several timestamps. Gson maps JSON keys to fields
 * through the annotations. writeToParcel and the Parcel constructor move all sixteen fields in one
 * shared order, which is the only contract between them. Most accessors are private; the public
 * ones expose the title, both content forms, the URL and the start time, and allow setting the end
 * time.
 */
package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class AnnouncementDetailTO implements Parcelable {

	/**
	 * 应用id
	 */
	@SerializedName("appIds")
	private int[] appIds;
	/**
	 * 业务类别
	 */
	@SerializedName("businessCategory")
	private String businessCategory;
	/**
	 * 频道id
	 */
	@SerializedName("channelCategory")
	private int[] channelCategory;
	/**
	 * 文章内容，html格式
	 */
	@SerializedName("contentHTML")
	private String contentHtml;
	/**
	 * 文章内容，普通文本
	 */
	@SerializedName("contentTXT")
	private String contentTxt;
	/**
	 * 文章创建时间
	 */
	@SerializedName("createTime")
	private String createTime;
	/**
	 * 文章失效时间
	 */
	@SerializedName("endTime")
	private long endTime;
	/**
	 * Kept as a string as received, not converted to a boolean.
	 */
	@SerializedName("isNotice")
	private String isNotice;
	/**
	 * 文章ID
	 */
	@SerializedName("objId")
	private String objId;
	/**
	 * 发布人
	 */
	@SerializedName("senderMid")
	private String senderMid;
	/**
	 * 发布人别名{@link #senderMid}
	 */
	@SerializedName("senderNickName")
	private String senderNickName;
	/**
	 * 从哪个频道而来
	 */
	@SerializedName("sourceId")
	private String sourceId;
	/**
	 * 上架时间
	 */
	@SerializedName("startTime")
	private long startTime;
	/**
	 * 文章标题
	 */
	@SerializedName("title")
	private String title;
	/**
	 * 文章更新时间
	 */
	@SerializedName("updateTime")
	private long updateTime;
	/**
	 * 文章的web访问连接
	 */
	@SerializedName("url")
	private String url;

	public AnnouncementDetailTO() {
	}

	/**
	 * Write order must match the Parcel constructor field by field; a long written where a string
	 * is read would misalign every later field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeIntArray(this.appIds);
		dest.writeString(this.businessCategory);
		dest.writeIntArray(this.channelCategory);
		dest.writeString(this.contentHtml);
		dest.writeString(this.contentTxt);
		dest.writeString(this.createTime);
		dest.writeLong(this.endTime);
		dest.writeString(this.isNotice);
		dest.writeString(this.objId);
		dest.writeString(this.senderMid);
		dest.writeString(this.senderNickName);
		dest.writeString(this.sourceId);
		dest.writeLong(this.startTime);
		dest.writeString(this.title);
		dest.writeLong(this.updateTime);
		dest.writeString(this.url);
	}

	
	protected AnnouncementDetailTO(Parcel in) {
		// createIntArray returns null when writeIntArray was given null, so missing id arrays
		// survive the round trip as null.
		this.appIds = in.createIntArray();
		this.businessCategory = in.readString();
		this.channelCategory = in.createIntArray();
		this.contentHtml = in.readString();
		this.contentTxt = in.readString();
		this.createTime = in.readString();
		this.endTime = in.readLong();
		this.isNotice = in.readString();
		this.objId = in.readString();
		this.senderMid = in.readString();
		this.senderNickName = in.readString();
		this.sourceId = in.readString();
		this.startTime = in.readLong();
		this.title = in.readString();
		this.updateTime = in.readLong();
		this.url = in.readString();
	}

	public static final Parcelable.Creator<AnnouncementDetailTO> CREATOR = new Parcelable.Creator<AnnouncementDetailTO>() {
		@Override
		public AnnouncementDetailTO createFromParcel(Parcel source) {
			return new AnnouncementDetailTO(source);
		}

		@Override
		public AnnouncementDetailTO[] newArray(int size) {
			return new AnnouncementDetailTO[size];
		}
	};

	private int[] getAppIds() {
		return appIds;
	}

	private void setAppIds(int[] appIds) {
		this.appIds = appIds;
	}

	private String getBusinessCategory() {
		return businessCategory;
	}

	private void setBusinessCategory(String businessCategory) {
		this.businessCategory = businessCategory;
	}

	private int[] getChannelCategory() {
		return channelCategory;
	}

	private void setChannelCategory(int[] channelCategory) {
		this.channelCategory = channelCategory;
	}

	/**
	 * Pairs with setContent: both use the HTML field.
	 */
	public final String getHtmlContent() {
		return contentHtml;
	}

	public final void setContent(String contentHtml) {
		this.contentHtml = contentHtml;
	}

	/**
	 * Returns the plain-text body; its setter is setContentText, not setContent.
	 */
	public final String getContent() {
		return contentTxt;
	}

	public final void setContentText(String contentTxt) {
		this.contentTxt = contentTxt;
	}

	private String getCreateTime() {
		return createTime;
	}

	private void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	private long getEndTime() {
		return endTime;
	}

	/**
	 * Public setter, though the matching getter is private.
	 */
	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	private String getIsNotice() {
		return isNotice;
	}

	private void setIsNotice(String isNotice) {
		this.isNotice = isNotice;
	}

	private String getObjId() {
		return objId;
	}

	private void setObjId(String objId) {
		this.objId = objId;
	}

	private String getSenderMid() {
		return senderMid;
	}

	private void setSenderMid(String senderMid) {
		this.senderMid = senderMid;
	}

	private String getSenderNickName() {
		return senderNickName;
	}

	private void setSenderNickName(String senderNickName) {
		this.senderNickName = senderNickName;
	}

	private String getSourceId() {
		return sourceId;
	}

	private void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	/**
	 * Returns startTime, the field setPublishTime writes; there is no separate publish-time field.
	 */
	public final long getTime() {
		return startTime;
	}

	public final void setPublishTime(long startTime) {
		this.startTime = startTime;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	private long getUpdateTime() {
		return updateTime;
	}

	private void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Labels use the JSON key names (contentHTML, contentTXT) rather than the Java field names.
	 */
	@Override
	public String toString() {
		return "AnnouncementDetailTO{" +
				"appIds=" + Arrays.toString(appIds) +
				", businessCategory='" + businessCategory + '\'' +
				", channelCategory=" + Arrays.toString(channelCategory) +
				", contentHTML='" + contentHtml + '\'' +
				", contentTXT='" + contentTxt + '\'' +
				", createTime='" + createTime + '\'' +
				", endTime=" + endTime +
				", isNotice='" + isNotice + '\'' +
				", objId='" + objId + '\'' +
				", senderMid='" + senderMid + '\'' +
				", senderNickName='" + senderNickName + '\'' +
				", sourceId='" + sourceId + '\'' +
				", startTime=" + startTime +
				", title='" + title + '\'' +
				", updateTime=" + updateTime +
				", url='" + url + '\'' +
				'}';
	}

	/**
	 * 0 means no file descriptors are carried in the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
