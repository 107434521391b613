package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_checkNetworkStatusCallback {
	void callback(Map<?, ?> data);
}
