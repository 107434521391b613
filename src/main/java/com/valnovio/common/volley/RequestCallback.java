/*
 * Receives the outcome of a request, identified by the caller's request id.
 */
package com.valnovio.common.volley;

import com.valnovio.common.util.Result;

public interface RequestCallback {
	
	void onSuccess(int requestId, Result result,String... reserved);
	
	void onError(int requestId, VolleyError error,String... reserved);
}
