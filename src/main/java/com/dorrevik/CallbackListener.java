package com.dorrevik;

/**
 * SDK操作的结果回调
 */
public interface CallbackListener<T> {
	/** 成功 */
	int SUCCESS = 2000;
	/** 失败 */
	int FAILURE = 2001;
	/** 取消 */
	int CANCEL = 2002;

	/**
	 * @param status {@link #SUCCESS}、{@link #FAILURE} 或 {@link #CANCEL}
	 */
	void callback(int status, T data);
}
