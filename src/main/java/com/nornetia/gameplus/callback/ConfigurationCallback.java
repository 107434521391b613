package com.nornetia.gameplus.callback;

public interface ConfigurationCallback {
	void callback(int code, String message, String data);
}
