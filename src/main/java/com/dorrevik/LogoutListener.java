package com.dorrevik;

/**
 * 注销回调
 */
public interface LogoutListener {
	void onLogoutSuccess();

	void onLogoutError(String msg);
}
