package com.nornetia.gameplus.network;

import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.EncoderUtil;

/**
 * 平台接口地址，都在Config.DOMAIN下；会话token附在地址上
 */
public class RequestConstant {

	private static String url(String path) {
		return Config.DOMAIN + path + "?token=" + EncoderUtil.encode(Config.TOKEN);
	}

	/* 基础 */

	public static String getPublickeyUrl() {
		return url("/v1/basic/publickey");
	}

	public static String getHandShakeUrl() {
		return url("/v1/basic/handshake");
	}

	public static String getCheckTokenUrl() {
		return url("/v1/basic/checktoken");
	}

	public static String getActiveUrl() {
		return url("/v1/basic/activate");
	}

	public static String getAppConfigurationUrl(String cipher, String channel, String errorCodeVersion) {
		return url("/v1/basic/appconfig") + "&cipher=" + EncoderUtil.encode(cipher) + "&channel="
				+ EncoderUtil.encode(channel) + "&errorCodeVersion=" + EncoderUtil.encode(errorCodeVersion);
	}

	public static String getAreaConfigurationUrl() {
		return url("/v1/basic/areaconfig") + "&appid=" + EncoderUtil.encode(Config.APP_ID);
	}

	public static String getProductConfigurationUrl() {
		return url("/v1/basic/productconfig") + "&appid=" + EncoderUtil.encode(Config.APP_ID);
	}

	public static String getGameUpdateUrl(String version) {
		return url("/v1/basic/gameupdate") + "&appid=" + EncoderUtil.encode(Config.APP_ID) + "&version="
				+ EncoderUtil.encode(version);
	}

	public static String getCountryCodesUrl() {
		return url("/v1/basic/countrycodes");
	}

	public static String getSndaStatusUrl() {
		return url("/v1/basic/sndastatus");
	}

	public static String getAdInfo() {
		return url("/v1/basic/adinfo");
	}

	public static String getLogReportUrl() {
		return url("/v1/basic/logreport");
	}

	/* 账号 */

	public static String getLoginUrl() {
		return url("/v1/account/login");
	}

	public static String getLoopsmsupUrl() {
		return url("/v1/account/loopsmsup");
	}

	public static String getThirdLoginUrl() {
		return url("/v1/account/thirdlogin");
	}

	public static String getSubLoginUrl() {
		return url("/v1/account/sublogin");
	}

	public static String getGuestLoginUrl() {
		return url("/v1/account/guestlogin");
	}

	public static String getUpcodeUrl() {
		return url("/v1/account/upcode");
	}

	public static String getGuestUpgradeUrl() {
		return url("/v1/account/guestupgrade");
	}

	public static String getGuestSmsUpgradeUrl() {
		return url("/v1/account/guestsmsupgrade");
	}

	public static String getQuerySubAccountUrl() {
		return url("/v1/account/querysub");
	}

	public static String getAddSubAccountUrl() {
		return url("/v1/account/addsub");
	}

	public static String getRegisterUrl() {
		return url("/v1/account/register");
	}

	public static String getAutoLoginUrl() {
		return url("/v1/account/autologin");
	}

	public static String getIsRegisterUrl() {
		return url("/v1/account/isregister");
	}

	public static String getRequestSmsCodeUrl() {
		return url("/v1/account/smscode");
	}

	public static String getRequestRegisterSmsCodeUrl() {
		return url("/v1/account/registersmscode");
	}

	public static String getResetPasswordUrl() {
		return url("/v1/account/resetpassword");
	}

	public static String getFillRealInfoUrl() {
		return url("/v1/account/realinfo");
	}

	public static String getActivateCheckUrl() {
		return url("/v1/account/activatecode");
	}

	public static String getLogoutUrl() {
		return url("/v1/account/logout");
	}

	public static String getLoginAreaUrl() {
		return url("/v1/account/loginarea");
	}

	public static String getExtendAppList() {
		return url("/v1/account/extendapps");
	}

	public static String getExtendAccs() {
		return url("/v1/account/extendaccs");
	}

	public static String addExtendAccs() {
		return url("/v1/account/addextendaccs");
	}

	public static String getCrossAppTicket() {
		return url("/v1/account/crossappticket");
	}

	public static String reportRole() {
		return url("/v1/account/reportRole");
	}

	/** 票据，GET；调用方自己带上?cipher=…&token=…&sign=… */
	public static String getTicketUrl() {
		return Config.DOMAIN + "/v1/account/ticket";
	}

	/* 支付 */

	public static String getPayUrl() {
		return url("/v1/gchannel/pay/order");
	}

	public static String getPayResultUrl(String orderid) {
		return url("/v1/gchannel/pay/orderstatus") + "&orderid=" + EncoderUtil.encode(orderid);
	}
}
