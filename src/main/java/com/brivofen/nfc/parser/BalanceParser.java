/*
 * Turns a balance-query response into an OrderRecord, copying the merchant, order, time, card and
 * balance fields of the data object and keeping its raw JSON text.
 */
package com.brivofen.nfc.parser;

import com.valnovio.common.core.BaseResult;
import com.valnovio.common.core.ResponseParser;
import com.brivofen.nfc.model.OrderRecord;

import org.json.JSONObject;

public class BalanceParser extends ResponseParser {

    @Override
    public BaseResult parse(String retCode, String retMsg, JSONObject data)
    {
        OrderRecord orderRecord = new OrderRecord(retCode, retMsg);

        // With no data object the record holds only the return code and message. Missing keys give
        // empty strings, and a missing transTime gives 0.
        if (data != null)
        {
        	orderRecord.json = data.toString();
        	orderRecord.payee= data.optString("merchantCode");		// 商戶號
        	orderRecord.orderId = data.optString("orderId");		// 订单号
        	orderRecord.timestamp = data.optLong("transTime");		// 交易時間
        	orderRecord.outOrderId = data.optString("outOrderId");		// 订单号
        	orderRecord.payer = data.optString("cardNo");		// 卡号
        	orderRecord.balance = data.optString("balance");			// 余额
        }

        return orderRecord;
    }
}
