/*
 * Routes a Result to the RequestCallback, tagged with the request id: success goes to onSuccess,
 * anything else to onError.
 */
package com.valnovio.common.volley;

import com.valnovio.common.util.Result;

final class ResponseAdapter implements Listener<Result>  {
	final RequestCallback callback;
	final int requestId;
	
	ResponseAdapter(RequestCallback callback, int id){
		this.callback = callback;
		requestId = id;
	}
	
	@Override
	public void onResponse(Result result) {
		// Calling equals on the constant means a null code counts as failure instead of throwing.
		if(!Result.SUCCESS_CODE.equals(result.getCode())){
			VolleyError ve = new VolleyError(result);
			callback.onError(requestId, ve);
		} else {
			callback.onSuccess(requestId,result);
		}
	}
}
