/*
 * Stand-in for Tencent's QQ wallet open-pay SDK (outside code, a billing service that is not rebuilt): the result
 * intent that the QQ wallet app sends back carries the response as extras ("apiName", "serialNumber", "retCode",
 * "retMsg"); handleIntent turns it into a PayResponse for the listener, or gives null for an intent it can't read.
 */
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public final class OpenApiFactory {
	private OpenApiFactory() {
	}

	public static IOpenApi getInstance(Context context, String appId) {
		return new IOpenApi() {
			@Override
			public boolean handleIntent(Intent intent, IOpenApiListener listener) {
				BaseResponse response = null;
				if (intent != null && PayResponse.API_NAME.equals(intent.getStringExtra("apiName"))) {
					PayResponse pay = new PayResponse();
					pay.apiName = PayResponse.API_NAME;
					pay.serialNumber = intent.getStringExtra("serialNumber");
					pay.retCode = intent.getIntExtra("retCode", -1);
					pay.retMsg = intent.getStringExtra("retMsg");
					response = pay;
				}
				listener.onOpenResponse(response);
				return response != null;
			}
		};
	}
}
