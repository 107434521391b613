/*
 * Bundles one outgoing TLV message with its async callback and context, stamping creation time at
 * construction.
 */
package com.belvatro.jf.sdk.push.network;

import android.content.Context;

import com.belvatro.jf.sdk.push.avenue.TlvMessage;
import com.belvatro.jf.sdk.push.callback.AbstractCallback;

/**
 * Request: 请求
 */
public class Request {

	public TlvMessage msg; // 请求消息
	public AbstractCallback callback; // 异步回调接口
	public long createTime; // 创建时间戳
	public Context ctx;

	public Request(Context context, AbstractCallback callback, TlvMessage tlvMessage) {

		this.ctx = context;
		this.callback = callback;
		this.msg = tlvMessage;
		// Wall-clock milliseconds, set once when the request is built.
		this.createTime = System.currentTimeMillis();
	}
}
