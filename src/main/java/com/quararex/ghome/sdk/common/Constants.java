/*
 * Holds the integer codes that the SDK reports for results and events, and maps each code to a
 * user-facing message. A static block fills the lookup table when the class is first initialised,
 * so it is complete before getErrorMsg can run. Error codes are zero or negative. Event codes are
 * small positive numbers kept in the same table.
 */
package com.quararex.ghome.sdk.common;

import android.util.SparseArray;

public class Constants {

	/**
	 * Event codes are positive, so they can share MAP_ERROR_CODE with the zero-or-negative error
	 * codes without clashing. EVENT_ACCOUNT_CHANGED never gets a message entry.
	 */
	public static final int EVENT_ACCOUNT_LOGOUT = 1;

	public static final int EVENT_GAME_FORCE_CLOSE = 2;

	public static final int EVENT_ACCOUNT_CHANGED = 3;

	public static final int ERROR_CODE_SUCCESS = 0;

	/**
	 * QR scan outcomes use the same negative range as the error codes, even though two of them
	 * report success.
	 */
	public static final int ERROR_CODE_QRLOGIN_SUCCESS = -10869637;

	public static final int ERROR_CODE_QRPAY_SUCCESS = -10869638;

	public static final int ERROR_CODE_QRCANCELED = -10869640;

	public static final int ERROR_CODE_QRRESULT = -10869639;

	/** 用户取消登录 */
	public static final int ERROR_CODE_LOGIN_CANCEL = -100;

	/** 网络超时 */
	public static final int ERROR_NETWORK_TIMEOUT = -10869601;

	/** 服务器返回错误 */
	public static final int ERROR_SERVER_RETURN = -10869602;

	/** 渠道方返回错误 */
	public static final int ERROR_CHANNEL_RETURN = -10869603;

	/** 支付失败 */
	public static final int ERROR_PAY_FAILED = -10869604;

	/** 支付已经完成, 但是渠道方没有返回支付结果 */
	public static final int ERROR_PAY_RESULT_NOT_GET = -10869605;

	/** 支付成功, 但是未发货 */
	public static final int ERROR_PAY_SUCCESS_NOT_SEND_GOODS = -10869606;

	/** 用户未登录 */
	public static final int ERROR_USER_NOT_LOGIN = -10869607;

	/** 登录失败 */
	public static final int ERROR_LOGIN_FAILED = -10869608;

	/** 取消支付 */
	public static final int ERROR_PAY_CANCEL = -10869609;

	/** 支付未完成 */
	public static final int ERROR_GUEST_ORDERID_NOT_FINISH = -10869632;

	/** 请求的订单号不存在 */
	public static final int ERROR_GUEST_ORDERID_NOT_EXIT = -10869631;

	/** 订单非法 */
	public static final int ERROR_GUEST_ORDERID_NOT_PASS = -10869633;

	/**
	 * This code and the three ERROR_GUEST_ORDERID codes have no entry in MAP_ERROR_CODE, so
	 * getErrorMsg returns the fallback text for them.
	 */
	public final static int ERROR_CHECK_ORDER_CANCEL = -10869641;

	/** 初始化失败 */
	public static final int ERROR_INIT_FAILED = -10869610;

	/** 初始化未完成 */
	public static final int ERROR_INIT_NOT_FINISHED = -10869611;

	/** 参数错误 */
	public static final int ERROR_PARAMS_ERROR = -10869612;

	/** 操作不支持 */
	public static final int ERROR_OPERATION_NOT_SUPPORTED = -10869613;

	/** 禁止重复购买商品 */
	public static final int ERROR_REPEAT_PURCHASE_NOT_PERMITTED = -10869614;

	 /**
	  * The table starts with capacity 0 and grows as entries are added. SparseArray keeps its keys
	  * sorted and finds them by binary search, and putting the same key twice replaces the earlier
	  * message.
	  */
	 public static final SparseArray<String> MAP_ERROR_CODE = new SparseArray<String>(0);
	 
	 static {
		 MAP_ERROR_CODE.put(ERROR_CODE_SUCCESS, "操作成功。");
		 MAP_ERROR_CODE.put(ERROR_CODE_LOGIN_CANCEL, "登录已取消。");
		 MAP_ERROR_CODE.put(ERROR_NETWORK_TIMEOUT, "网络超时，请稍候再试。");
		 MAP_ERROR_CODE.put(ERROR_SERVER_RETURN, "服务端错误。");
		 MAP_ERROR_CODE.put(ERROR_CHANNEL_RETURN, "渠道方错误。");
		 MAP_ERROR_CODE.put(ERROR_PAY_FAILED, "支付失败，请稍候再试。");
		 MAP_ERROR_CODE.put(ERROR_PAY_RESULT_NOT_GET, "支付暂未成功。");
		 MAP_ERROR_CODE.put(ERROR_PAY_SUCCESS_NOT_SEND_GOODS, "支付暂未成功，如有问题请联系客服！");
		 MAP_ERROR_CODE.put(ERROR_USER_NOT_LOGIN, "请先登陆！");
		 MAP_ERROR_CODE.put(ERROR_LOGIN_FAILED, "登陆失败，请稍候再试！");
		 MAP_ERROR_CODE.put(ERROR_PAY_CANCEL, "取消支付！");
		 MAP_ERROR_CODE.put(ERROR_INIT_FAILED, "初始化失败！");
		 MAP_ERROR_CODE.put(ERROR_INIT_NOT_FINISHED, "初始化未完成！");
		 MAP_ERROR_CODE.put(ERROR_PARAMS_ERROR, "参数错误！");
		 MAP_ERROR_CODE.put(ERROR_OPERATION_NOT_SUPPORTED, "操作不支持！");
		 MAP_ERROR_CODE.put(ERROR_REPEAT_PURCHASE_NOT_PERMITTED, "该商品不可重复购买！");
		 MAP_ERROR_CODE.put(ERROR_CODE_QRLOGIN_SUCCESS, "扫码登录成功");
		 MAP_ERROR_CODE.put(ERROR_CODE_QRPAY_SUCCESS, "扫码支付成功");
		 MAP_ERROR_CODE.put(ERROR_CODE_QRRESULT, "二维码内容非登录亦非支付");
		 MAP_ERROR_CODE.put(ERROR_CODE_QRCANCELED, "扫码取消");
		 
		 // Event codes are added here so their text can also be looked up through getErrorMsg.
		 MAP_ERROR_CODE.put(EVENT_ACCOUNT_LOGOUT, "渠道用户中心注销！");
		 MAP_ERROR_CODE.put(EVENT_GAME_FORCE_CLOSE, "游戏退出！");
	 }
	 
	/**
	 * A code with no entry gets the default string. For example, 3 or -10869641 both return
	 * "未知错误。".
	 */
	public static String getErrorMsg(int code) {
		return MAP_ERROR_CODE.get(code	, "未知错误。");
	}

}
