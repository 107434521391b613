/* Stand-in for Tencent's QQ wallet open-pay SDK (see OpenApiFactory). */
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
	void onOpenResponse(BaseResponse response);
}
