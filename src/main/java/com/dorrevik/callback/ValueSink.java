/*
 * Callback receiving a text value, a long min/max range, or an int progress.
 */
package com.dorrevik.callback;

/**
 * <p>接收文本、范围和进度数值的回调接口。</p>
 */
public interface ValueSink {

	public void onText(String value);
	public void onRange(long min, long max);
	public void onProgress(int value);

}
