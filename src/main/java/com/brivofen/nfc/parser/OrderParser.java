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
            RspInfo.status = data.optString("memberId");
            RspInfo.statusMessage = data.optString("orderId");
            RspInfo.detail = data.optString("merchantName");
        }

        return RspInfo;
    }
}
