/*
 * Single-method callback that delivers its result as a map whose key and value types are left
 * unspecified.
 */
package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_fillRealInfoCallback {
	void callback(Map<?, ?> data);
}
