/*
 * Callback reporting the result of binding user information as an error code and message.
 */
package com.belvatro.jf.sdk.push.callback;

/**
 *
 * description:绑定用户信息的结果
 *
 */
public interface SetUserInfoCallback extends AbstractCallback{
 
	public void setUserInfoCallback(int errorCode, String message);
}
