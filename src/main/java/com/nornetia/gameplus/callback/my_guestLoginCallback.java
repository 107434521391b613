package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_guestLoginCallback {
	void callback(Map<?, ?> data);
}
