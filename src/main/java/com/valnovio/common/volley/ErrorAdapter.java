/*
 * Routes a Volley error to a RequestCallback, logging its message and tagging it with the request
 * id given at construction.
 */
package com.valnovio.common.volley;

import com.valnovio.common.util.LogUtil;

final class ErrorAdapter  implements ErrorListener{
	final RequestCallback callback;
	final int requestId;
	
	ErrorAdapter(RequestCallback callback, int id){
		this.callback = callback;
		requestId = id;
	}
	
	@Override
	public void onError(VolleyError error) {
		if(error != null){
			LogUtil.error(error.getMessage());
		}
		callback.onError(requestId, error);
	}
}
