package com.nornetia.gameplus.model;

import com.nornetia.gameplus.util.EncoderUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * 订单信息，交给收银台（PayActivity）和支付宝快捷支付下单
 */
public class OrderModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Map<String, String> params = new TreeMap<String, String>();

	public void setAppid(String appid) {
		params.put("appid", appid);
	}

	public void setAreaid(String areaid) {
		params.put("areaid", areaid);
	}

	public void setChannel(String channel) {
		params.put("channel", channel);
	}

	public void setExtend(String extend) {
		params.put("extend", extend);
	}

	public void setOrderid(String orderid) {
		params.put("orderid", orderid);
	}

	public void setProductid(String productid) {
		params.put("productid", productid);
	}

	public void setDeviceid(String deviceid) {
		params.put("deviceid", deviceid);
	}

	public void setSimid(String simid) {
		params.put("simid", simid);
	}

	public void setMac(String mac) {
		params.put("mac", mac);
	}

	public void setToken(String token) {
		params.put("token", token);
	}

	public void setLogid(String logid) {
		params.put("logid", logid);
	}

	public void setCodeKey(String codeKey) {
		params.put("codeKey", codeKey);
	}

	public void setOrderType(String orderType) {
		params.put("orderType", orderType);
	}

	public void setItemname(String itemname) {
		params.put("itemname", itemname);
	}

	public void setMoney(String money) {
		params.put("money", money);
	}

	/** 按key排序的参数串，用于签名 */
	public String getString() {
		return join(false);
	}

	/** 按key排序、值经过URL编码的参数串，用于加密提交 */
	public String getEncodeString() {
		return join(true);
	}

	private String join(boolean encode) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getValue() != null) {
				sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=')
						.append(encode ? EncoderUtil.encode(e.getValue()) : e.getValue());
			}
		}
		return sb.toString();
	}
}
