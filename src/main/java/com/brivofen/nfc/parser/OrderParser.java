/*
 * Builds a ResponseInfo from a response, taking the member id, order id and merchant name from the
 * data object when it is present. Absent keys become empty strings through optString.
 */
package com.brivofen.nfc.parser;

import com.valnovio.common.core.BaseResult;
import com.valnovio.common.core.ResponseParser;
import com.brivofen.nfc.model.ResponseInfo;

import org.json.JSONObject;

public class OrderParser extends ResponseParser {

    @Override
    public BaseResult parse(String retCode, String retMsg, JSONObject data) {
        ResponseInfo responseInfo = new ResponseInfo(retCode, retMsg);

        if (data != null) {
            responseInfo.memberId = data.optString("memberId");
            responseInfo.orderId = data.optString("orderId");
            responseInfo.merchantName = data.optString("merchantName");
        }

        return responseInfo;
    }
}
