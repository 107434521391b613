package com.valnovio.common.core;

import com.valnovio.common.util.Result;

/**
 * 解析器返回的结果
 */
public class BaseResult extends Result {

	public BaseResult() {
	}

	public BaseResult(String retCode, String retMsg) {
		super(retCode, retMsg);
	}
}
