package com.belvatro.jf.sdk.push.callback;

/**
 *
 * description:callback基类
 *
 */
public interface AbstractCallback {
	
	
}
