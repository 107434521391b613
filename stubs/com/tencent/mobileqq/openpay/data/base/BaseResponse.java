/* Stand-in for Tencent's QQ wallet open-pay SDK (see api.OpenApiFactory): a response, retCode 0 is success. */
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
	public String apiName;
	public int retCode = -1;
	public String retMsg;

	public boolean isSuccess() {
		return retCode == 0;
	}
}
