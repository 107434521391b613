/*
 * Stand-in for the ipaynow WeChat pay plug-in's result callback (a billing service that is not part of this project).
 */
package com.ipaynow.wechatpay.plugin.manager.route.impl;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
	void onIpaynowTransResult(ResponseParams response);
}
