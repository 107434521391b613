/*
 * Reads a token response into a RequestInfo, taking the token, the merchant name and the work key
 * stored under wk. Without a data object only the return code and message are set.
 */
package com.brivofen.nfc.parser;

import com.valnovio.common.core.BaseResult;
import com.valnovio.common.core.ResponseParser;
import com.brivofen.nfc.model.RequestInfo;

import org.json.JSONObject;

public class TokenParser extends ResponseParser {

    @Override
    public BaseResult parse(String retCode, String retMsg, JSONObject data) {
        RequestInfo requestInfo = new RequestInfo(retCode, retMsg);

        if (data != null) {
            requestInfo.token = data.optString("token");
            requestInfo.merchantName = data.optString("merchantName");
            requestInfo.workKey = data.optString("wk");
        }

        return requestInfo;
    }
}
