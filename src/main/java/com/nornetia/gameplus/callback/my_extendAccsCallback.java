package com.nornetia.gameplus.callback;

import com.nornetia.gameplus.model.ExtendAccsModel;

public interface my_extendAccsCallback {
	void callback(ExtendAccsModel data);
}
