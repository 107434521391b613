package com.valnovio.common.core;

import com.valnovio.common.util.DataListener;
import com.valnovio.common.util.Result;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应答 {"retCode":..,"retMsg":..,"data":{..}} 的解析器，子类把 data 转成模型
 */
public abstract class ResponseParser implements DataListener {

	public abstract BaseResult parse(String retCode, String retMsg, JSONObject data);

	@Override
	public Result onData(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		return parse(json.getString("retCode"), json.optString("retMsg"), json.optJSONObject("data"));
	}
}
