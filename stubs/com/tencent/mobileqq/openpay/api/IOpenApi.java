/* Stand-in for Tencent's QQ wallet open-pay SDK (see OpenApiFactory). */
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

public interface IOpenApi {
	boolean handleIntent(Intent intent, IOpenApiListener listener);
}
