/*
 * Callback through which the SDK hands each received push message frame to the app.
 */
package com.belvatro.jf.sdk.push.callback;

import com.belvatro.jf.sdk.push.avenue.TlvFrame;

/**
 *
 * description:sdk接收到推送消息后的回调接口
 *
 */
public interface MessageReceiveCallback extends AbstractCallback {
	public void onReceive(TlvFrame frame);
}
