package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_subLoginCallback {
	void callback(Map<?, ?> data);
}
