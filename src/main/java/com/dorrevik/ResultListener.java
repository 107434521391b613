package com.dorrevik;

/**
 * 操作结果回调（提交角色数据时为 Boolean：是否成功）
 */
public interface ResultListener {
	void onResult(Object result);
}
