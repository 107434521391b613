package com.dorrevik.util.dbcache;

/**
 * 解压进度
 */
public interface ProgressListener {
	void onProgress(int total, int current);
}
