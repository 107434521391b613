package com.valnovio.common.volley;

public interface Listener<T> {
	void onResponse(T response);
}
