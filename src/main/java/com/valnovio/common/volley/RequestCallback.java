package com.valnovio.common.volley;

import com.valnovio.common.util.Result;

public interface RequestCallback {
	
	void onSuccess(int i, Result result,String... reserved);
	
	void onError(int i, VolleyError error,String... reserved);
}
