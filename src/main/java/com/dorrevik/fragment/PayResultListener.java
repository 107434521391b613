/*
 * Receives the ipaynow WeChat Pay result and turns its response code into Chinese status text in a
 * StringBuilder. Code "00" means success, "02" cancelled, "01" failure with the error code and
 * reason, and "03" unknown with the reason. Any other code is shown as raw key/value lines.
 */
package com.dorrevik.fragment;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;

final class PayResultListener implements ReceivePayResult {

    final PayRunnable payRunnable;

    PayResultListener(PayRunnable payRunnable) {
        this.payRunnable = payRunnable;
    }

    @Override
    public final void onIpaynowTransResult(ResponseParams response) {
        // The three values start as empty strings, and a null response skips all message building.
        String respCode = "";
        String respMsg = "";
        String errorCode = "";
        if (response != null) {
            respCode = response.respCode;
            errorCode = response.errorCode;
            respMsg = response.respMsg;
            StringBuilder succmsg = new StringBuilder();
            if (respCode.equals("00")) {
                succmsg.append("交易状态:成功");
            } else if (respCode.equals("02")) {
                succmsg.append("交易状态:取消");
            } else if (respCode.equals("01")) {
                // For example, code "01" with errorCode E1 and message "timeout" gives
                // "交易状态:失败\n错误码:E1原因:timeout".
                succmsg.append("交易状态:失败\n错误码:").append(errorCode).append("原因:" + respMsg);
            } else if (respCode.equals("03")) {
                succmsg.append("交易状态:未知\n").append("原因:" + respMsg);
            } else {
                // A code outside the four known values is reported raw, as "respCode=…" and
                // "respMsg=…" on separate lines.
                succmsg.append("respCode=").append(respCode).append("\n")
                        .append("respMsg=")
                        .append(respMsg);
            }
        }
    }


}
