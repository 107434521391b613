package com.valnovio.common.volley;

public interface ErrorListener {
	void onError(VolleyError error);
}
