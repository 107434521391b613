package com.valnovio.common.util;

import org.json.JSONException;

/**
 * 把服务器应答的数据转成 Result
 */
public interface DataListener {
	Result onData(String data) throws JSONException;
}
