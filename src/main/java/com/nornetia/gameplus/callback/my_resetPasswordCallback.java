package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_resetPasswordCallback {
	void callback(Map<?, ?> data);
}
