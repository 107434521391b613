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
        	orderInfo.orderNo = data.toString();
        	
        	orderInfo.payee = data.optString("merchantCode");			// 商户号
        	orderInfo.channel = data.optString("transType");		// 交易类型 
        	orderInfo.payer = data.optString("instructCode");		// 递送码
        	orderInfo.remark = data.optString("outOrderId");		// 订单号
        	orderInfo.createTime = data.optLong("totalAmount");			// 金额
        	orderInfo.state = data.optString("transTime");	// 交易时间
        }

        return orderInfo;
    }
}
