package com.valnovio.common.volley.toolbox;

import android.content.Context;

import com.valnovio.common.volley.RequestQueue;

public class Volley {

	public static RequestQueue newRequestQueue(Context context) {
		return new RequestQueue(new HurlTransport());
	}
}
