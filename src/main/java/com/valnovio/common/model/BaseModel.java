package com.valnovio.common.model;

import com.valnovio.common.core.BaseResult;

public class BaseModel extends BaseResult {

	public BaseModel() {
	}

	public BaseModel(String retCode, String retMsg) {
		super(retCode, retMsg);
	}
}
