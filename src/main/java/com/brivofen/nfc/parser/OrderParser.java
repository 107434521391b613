package com.brivofen.nfc.parser;

import com.valnovio.common.core.BaseResult;
import com.valnovio.common.core.ResponseParser;
import com.brivofen.nfc.model.ResponseInfo;

import org.json.JSONObject;

public class OrderParser extends ResponseParser {

    @Override
    public BaseResult parse(String retCode, String retMsg, JSONObject data) {
        ResponseInfo RspInfo = new ResponseInfo(retCode, retMsg);

        if (data != null) {
            RspInfo.memberId = data.optString("memberId");
            RspInfo.orderId = data.optString("orderId");
            RspInfo.merchantName = data.optString("merchantName");
        }

        return RspInfo;
    }
}
