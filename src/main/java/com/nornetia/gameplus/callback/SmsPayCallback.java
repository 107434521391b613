/*
 * Reports an SMS payment outcome with the carrier type, a result code, a message and extra string
 * data.
 */
package com.nornetia.gameplus.callback;

import java.util.Map;

public interface SmsPayCallback {

	enum SMSTYPE {
		UNKNOW, TELCOM, MOBILE, UNICOM;
	}

	void callback(SMSTYPE type, int resultCode, String resultMsg, Map<String, String> data);
}
