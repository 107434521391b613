package com.nornetia.gameplus.callback;

import com.nornetia.gameplus.model.AdInfoModel;

import java.util.List;

public interface my_adInfoCallback {
	void callback(List<AdInfoModel> data);
}
