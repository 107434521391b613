package com.quararex.gsk;

/**
 * 支付宝支付结果："resultStatus={9000};memo={…};result={…}"
 */
public class PayResult {
	private String resultStatus = "";

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String item : rawResult.split(";")) {
			if (item.startsWith("resultStatus={") && item.endsWith("}")) {
				resultStatus = item.substring("resultStatus={".length(), item.length() - 1);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
