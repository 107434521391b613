package com.dorrevik.data.to;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * SDK配置：悬浮菜单项、广告、悬浮球各状态的图标、悬浮球旁的提示
 */
public class SdkConfigTO extends BaseTO {
	@SerializedName("menus")
	private List<FloatMenuItemTO> menus;
	@SerializedName("advs")
	private List<AdvTO> advs;
	@SerializedName("drogue")
	private HashMap<String, String> drogueUrls;
	/** 悬浮球旁的提示 */
	@SerializedName("tip")
	private String tip;

	public final List<FloatMenuItemTO> getMenus() {
		return menus;
	}

	public final List<AdvTO> getAdvs() {
		return advs;
	}

	public final HashMap<String, String> getDrogueUrls() {
		return drogueUrls;
	}

	public final String getTip() {
		return tip;
	}

	/** 列表项不是Parcelable：整个对象按接口的JSON写入 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(new Gson().toJson(this));
	}

	public static final Parcelable.Creator<SdkConfigTO> CREATOR = new Parcelable.Creator<SdkConfigTO>() {
		public SdkConfigTO createFromParcel(Parcel in) {
			return new Gson().fromJson(in.readString(), SdkConfigTO.class);
		}

		public SdkConfigTO[] newArray(int size) {
			return new SdkConfigTO[size];
		}
	};
}
