/* Stand-in for Tencent's QQ wallet open-pay SDK (see api.OpenApiFactory): the answer to a payment. */
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
	public static final String API_NAME = "pay";
	public String serialNumber;
}
