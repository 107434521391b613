package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_handshakeCallback {
	void callback(Map<?, ?> data);
}
