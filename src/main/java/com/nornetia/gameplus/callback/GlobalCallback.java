package com.nornetia.gameplus.callback;

import java.util.Map;

/** SDK对于游戏自身不能识别的结果反馈给游戏 */
public interface GlobalCallback {
	void callback(Map<String, String> data);
}
