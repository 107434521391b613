/*
 * Maps a payment response onto an OrderInfo, keeping the raw JSON text and copying the merchant
 * code, transaction type, instruction code, order id, amount and time.
 */
package com.brivofen.nfc.parser;

import com.valnovio.common.core.BaseResult;
import com.valnovio.common.core.ResponseParser;
import com.brivofen.nfc.model.OrderInfo;

import org.json.JSONObject;

public class PayParser extends ResponseParser {

    @Override
    public BaseResult parse(String retCode, String retMsg, JSONObject data) {
        OrderInfo orderInfo = new OrderInfo(retCode, retMsg);

        if (data != null) {
        	orderInfo.json = data.toString();
        	
        	orderInfo.payee = data.optString("merchantCode");			// 商户号
        	orderInfo.transType = data.optString("transType");		// 交易类型 
        	orderInfo.instructCode = data.optString("instructCode");		// 递送码
        	orderInfo.outOrderId = data.optString("outOrderId");		// 订单号
        	// optLong gives 0 when totalAmount is absent or cannot be read as a number. transTime
        	// is kept as a string here, unlike the long in BalanceParser.
        	orderInfo.totalAmount = data.optLong("totalAmount");			// 金额
        	orderInfo.transTime = data.optString("transTime");	// 交易时间
        }

        return orderInfo;
    }
}
