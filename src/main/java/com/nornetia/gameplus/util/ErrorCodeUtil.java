/*
 * Keeps an in-memory table of entries that map a code to a display text and a display type, which
 * other code queries. setErrorCodeList must run first: it fills the shared static errorCodeList
 * from a file saved earlier or from built-in defaults, and may start an asynchronous server
 * request. When that request succeeds, each entry it returns replaces any entry with the same
 * code, and the merged list is written back to the same file for the next start.
 * getMessageByErrorCode and getTypeByErrorCode find a code by linear search and fall back to the
 * caller's message or to the toast type when no entry matches.
 */
package com.nornetia.gameplus.util;

import android.content.Context;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.ErrorCodeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * <b>错误码工具类。</b>
 * </p>
 * 
 */
public class ErrorCodeUtil {
	/**
	 * These result codes, like the text keys further down, are compared with equals() against each
	 * entry's code during lookup, so a caller must pass the exact string.
	 */
	public final static String ERROR_CODE_SUCCESS = "0";// 成功
	public final static String ERROR_CODE_LOGIN_CANCEL = "-100";// 登录已取消
	public final static String ERROR_NETWORK_TIMEOUT = "-10869601";// 网络超时
	public final static String ERROR_SERVER_RETURN = "-10869602";// 服务端错误
	public final static String ERROR_CHANNEL_RETURN = "-10869603";// 渠道方错误
	public final static String ERROR_PAY_FAILED = "-10869604";// 支付失败
	public final static String ERROR_PAY_RESULT_NOT_GET = "-10869605";// 支付暂未成功
	public final static String ERROR_PAY_SUCCESS_NOT_SEND_GOODS = "-10869606";// 支付暂未成功，如有问题请联系客服！
	public final static String ERROR_USER_NOT_LOGIN = "-10869607";// 用户未登录
	public final static String ERROR_LOGIN_FAILED = "-10869608";// 登录失败
	public final static String ERROR_PAY_CANCEL = "-10869609";// 取消支付
	public final static String ERROR_INIT_FAILED = "-10869610";// 初始化失败
	public final static String ERROR_INIT_NOT_FINISHED = "-10869611";// 初始化未完成
	public final static String ERROR_PARAMS_ERROR = "-10869612";// 参数错误
	public final static String ERROR_OPERATION_NOT_SUPPORTED = "-10869613";// 操作不支持
	public final static String ERROR_REPEAT_PURCHASE_NOT_PERMITTED = "-10869614";// 该商品不可重复购买
	public final static String ERROR_REGISTER_FAILED = "-10869615";// 注册失败
	public final static String ERROR_TOKEN_OVERDUE = "-10869616";// token已过期
	public final static String ERROR_OPEN_GUEST_FIRST = "-10869617";// 请先打开游客功能
	public final static String ERROR_LOGOUT_FIRST = "-10869618";// 请先注销
	public final static String ERROR_AGREE_PROTOCOL = "-10869619";// 请先同意协议
	public final static String ERROR_GETTICKET_FAILED = "-10869620";// 获取ticket失败
	public final static String ERROR_ONEKEY_LOGIN_SENDMSG_FAILED = "-10869621";// 发送短信失败
	public final static String ERROR_LOGOUT_FAILED = "-10869622";// 注销失败
	public final static String ERROR_HANDSHAKE_FAILED = "-10869623";// 握手失败
	public final static String ERROR_GUEST_GLOBAL_RETURN = "-10869624";// 游客升级账号登陆成功！
	public final static String ERROR_GUEST_CANNOT_PAY = "-10869625";// 游客不能支付
	public final static String ERROR_GUEST_UPDATE_FAIL = "-10869626";// 游客账号升级失败！
	public final static String ERROR_MESSAGE_HASSEND = "-10869627";// 短信验证码已发送！
	public final static String ERROR_CHECK_NETWORK = "-10869628";// 网络链接失败。
	public final static String ERROR_USER_CANCEL = "-10869629";// 用户操作取消
	public final static String ERROR_SMSLOGIN_FAILED = "-10869630";// 一键登录失败！
	public final static String ERROR_GUEST_ORDERID_NOT_EXIT = "-10869631";// 订单不存在
	public final static String ERROR_GUEST_ORDERID_NOT_FINISH = "-10869632";// 订单尚未处理完成
	public final static String ERROR_GUEST_ORDERID_NOT_PASS = "-10869633";// 订单未通过验证
	public final static String ERROR_SMS_PAY_FAILED = "-10869634";// 短信支付失败
	public final static String ERROR_SMS_PAY_CANCEL = "-10869635";// 短信支付取消
	public final static String ERROR_SMS_PAY_HANDLE = "-10869636";// 短信支付处理中
	public final static String ERROR_CODE_QRLOGIN_SUCCESS = "-10869637";// "扫码登录成功"
	public final static String ERROR_CODE_QRPAY_SUCCESS = "-10869638";// "扫码支付成功"
	public final static String ERROR_CODE_QRRESULT = "-10869639";// "二维码内容非登录亦非支付"
	public final static String ERROR_CODE_QRCANCELED = "-10869640";// "扫码取消"
	
	
	
	/**
	 * Keys for interface text rather than results; their built-in entries carry ERROR_TYPE_MSG
	 * instead of ERROR_TYPE_TOAST.
	 */
	public static final  String ERROR_BIND_GUEST_MSG = "10298311";// 绑定游客帐号消息内容
	public static final  String ERROR_BIND_GUEST_BTN_TXT = "10298321";	// 绑定游客帐号按钮文字
	public static final  String ERROR_APP_LOGIN_BTN_TXT = "10298300";// 应用登陆按钮文字
	public static final  String ERROR_APP_NOT_INSTALLED_TITLE = "10298312";// 应用未安装标题
	public static final  String ERROR_APP_NOT_INSTALLED_MSG = "10298313";// 应用未安装消息
	public static final  String ERROR_APP_NOT_INSTALLED_BTN_TXT = "10298322";// 应用未安装按钮文字
	
	/**
	 * Display types stored in each entry and returned by getTypeByErrorCode. TOAST is also the
	 * fallback for unknown codes; no built-in entry uses ALERT, so it appears only if the server
	 * sends it.
	 */
	public static final int ERROR_TYPE_ALERT = 1;
	public static final int ERROR_TYPE_TOAST = 2;
	public static final int ERROR_TYPE_MSG = 3;
	
	/**
	 * Shared by every method here and by the server callback; while it is null, errorCodeHasExists
	 * returns null and the lookups return their fallbacks.
	 */
	public static List<ErrorCodeModel> errorCodeList ;// 本地的错误码列表
	
	//从本地读取错误码 和 从服务器获取错误码方法
	public static void setErrorCodeList(Context context, String app_id, String app_version, String channel,String platform, boolean needGetcode){
		// With needGetcode true, the saved list is used if present, otherwise the built-in
		// defaults, and the server is asked for updates either way. With needGetcode false, only
		// the saved file is read, and the server is asked only when that read fails.
		PushLog.println("setErrorCodeList");
		// A fresh list replaces any earlier one, so repeated calls start over instead of adding to
		// old entries.
		errorCodeList = new ArrayList<ErrorCodeModel>();
		if(needGetcode){
			// The cast is unchecked; the file holds whatever list the server callback last saved.
			List<ErrorCodeModel> templist = (List<ErrorCodeModel>) Util.readObject(context, Config.errorCode_filename);
			if(templist == null){
				addlocalDataToList(errorCodeList);
			}else{
				errorCodeList = templist;
			}
			// The request is asynchronous, so lookups made right after this call see the saved or
			// default entries until the server's entries are merged in.
			getErrorcodeFromWeb(context,app_id,app_version, channel, platform);//从服务器更新错误码数据
		}
		else{// 获取本地文件中的错误码
			PushLog.println("geterrorcode from localdata!!!!!!!!!!!");
			try {
				// No defaults are loaded on this path. A null result makes the size() call throw,
				// so it also ends in the catch branch.
				errorCodeList = (List<ErrorCodeModel>) Util.readObject(context, Config.errorCode_filename);
				System.out.println(errorCodeList.size());
			} catch (Exception e) {
				// 本地文件没有存储错误码文件
				PushLog.println("geterrorcodeException!");
				// If the read returned null, the field is null here and gets an empty list; if the
				// read itself threw, the empty list from the start of the method is still in
				// place. Either way, lookups use their fallbacks until the server answers.
				if (errorCodeList == null) {
					errorCodeList = new ArrayList<ErrorCodeModel>();
				}
				getErrorcodeFromWeb(context,app_id,app_version, channel,platform);
				e.printStackTrace();
			}
		}
	}
	//将本地的错误码数组加入 内存的errorCodeList中
	private static void addlocalDataToList(List<ErrorCodeModel> templist) {
		// Each built-in entry repeats one string as title, text and button text, the constructor
		// order the server parser also uses. Codes with no entry here, such as
		// ERROR_GUEST_CANNOT_PAY or the order and SMS-payment codes, resolve to the caller's
		// message until the server supplies them.
		templist.add(new ErrorCodeModel(ERROR_CODE_SUCCESS, ERROR_TYPE_TOAST,
				"操作成功。","操作成功。","操作成功。"));
		templist.add(new ErrorCodeModel(ERROR_CODE_LOGIN_CANCEL, ERROR_TYPE_TOAST,
				"登录已取消。","登录已取消。","登录已取消。"));
		templist.add(new ErrorCodeModel(ERROR_NETWORK_TIMEOUT, ERROR_TYPE_TOAST,
				"网络超时，请稍候再试。","网络超时，请稍候再试。","网络超时，请稍候再试。"));
		templist.add(new ErrorCodeModel(ERROR_SERVER_RETURN, ERROR_TYPE_TOAST,
				"服务端错误。","服务端错误。","服务端错误。"));
		templist.add(new ErrorCodeModel(ERROR_CHANNEL_RETURN, ERROR_TYPE_TOAST,
				"渠道方错误。","渠道方错误。","渠道方错误。"));
		templist.add(new ErrorCodeModel(ERROR_PAY_FAILED, ERROR_TYPE_TOAST,
				"支付失败，请稍候再试。","支付失败，请稍候再试。","支付失败，请稍候再试。"));
		templist.add(new ErrorCodeModel(ERROR_PAY_RESULT_NOT_GET, ERROR_TYPE_TOAST,
				"支付暂未成功。","支付暂未成功。","支付暂未成功。"));
		templist.add(new ErrorCodeModel(ERROR_PAY_SUCCESS_NOT_SEND_GOODS, ERROR_TYPE_TOAST,
				"支付暂未成功，如有问题请联系客服！","支付暂未成功，如有问题请联系客服！","支付暂未成功，如有问题请联系客服！"));
		templist.add(new ErrorCodeModel(ERROR_USER_NOT_LOGIN, ERROR_TYPE_TOAST,
				"请先登录！","请先登录！","请先登录！"));
		templist.add(new ErrorCodeModel(ERROR_LOGIN_FAILED, ERROR_TYPE_TOAST,
				"登录失败，请稍候再试！","登录失败，请稍候再试！","登录失败，请稍候再试！"));
		templist.add(new ErrorCodeModel(ERROR_PAY_CANCEL, ERROR_TYPE_TOAST,
				"取消支付！","取消支付！","取消支付！"));
		templist.add(new ErrorCodeModel(ERROR_INIT_FAILED, ERROR_TYPE_TOAST,
				"初始化失败！","初始化失败！","初始化失败！"));
		templist.add(new ErrorCodeModel(ERROR_INIT_NOT_FINISHED, ERROR_TYPE_TOAST,
				"初始化未完成！","初始化未完成！","初始化未完成！"));
		templist.add(new ErrorCodeModel(ERROR_PARAMS_ERROR, ERROR_TYPE_TOAST,
				"参数错误！","参数错误！","参数错误！"));
		templist.add(new ErrorCodeModel(ERROR_OPERATION_NOT_SUPPORTED, ERROR_TYPE_TOAST,
				"操作不支持！","操作不支持！","操作不支持！"));
		templist.add(new ErrorCodeModel(ERROR_REPEAT_PURCHASE_NOT_PERMITTED, ERROR_TYPE_TOAST,
				"该商品不可重复购买！","该商品不可重复购买！","该商品不可重复购买！"));
		templist.add(new ErrorCodeModel(ERROR_REGISTER_FAILED, ERROR_TYPE_TOAST,
				"注册失败！","注册失败！","注册失败！"));
		templist.add(new ErrorCodeModel(ERROR_TOKEN_OVERDUE, ERROR_TYPE_TOAST,
				"token已过期！","token已过期！","token已过期！"));
		templist.add(new ErrorCodeModel(ERROR_OPEN_GUEST_FIRST, ERROR_TYPE_TOAST,
				"请先打开游客功能！","请先打开游客功能！","请先打开游客功能！"));
		templist.add(new ErrorCodeModel(ERROR_LOGOUT_FIRST, ERROR_TYPE_TOAST,
				"请先注销！","请先注销！","请先注销！"));
		templist.add(new ErrorCodeModel(ERROR_AGREE_PROTOCOL, ERROR_TYPE_TOAST,
				"请先同意协议！","请先同意协议！","请先同意协议！"));
		templist.add(new ErrorCodeModel(ERROR_GETTICKET_FAILED, ERROR_TYPE_TOAST,
				"获取ticket失败！","获取ticket失败！","获取ticket失败！"));
		templist.add(new ErrorCodeModel(ERROR_ONEKEY_LOGIN_SENDMSG_FAILED, ERROR_TYPE_TOAST,
				"发送短信失败！","发送短信失败！","发送短信失败！"));
		templist.add(new ErrorCodeModel(ERROR_LOGOUT_FAILED, ERROR_TYPE_TOAST,
				"注销失败！","注销失败！","注销失败！"));
		templist.add(new ErrorCodeModel(ERROR_HANDSHAKE_FAILED, ERROR_TYPE_TOAST,
				"握手失败！","握手失败！","握手失败！"));
		templist.add(new ErrorCodeModel(ERROR_GUEST_GLOBAL_RETURN, ERROR_TYPE_TOAST,
				"游客升级账号登陆成功！","游客升级账号登陆成功！","游客升级账号登陆成功！"));
		templist.add(new ErrorCodeModel(ERROR_GUEST_UPDATE_FAIL, ERROR_TYPE_TOAST,
				"游客账号升级失败！","游客账号升级失败！","游客账号升级失败！"));
		templist.add(new ErrorCodeModel(ERROR_MESSAGE_HASSEND, ERROR_TYPE_TOAST,
				"短信验证码已发送！","短信验证码已发送！","短信验证码已发送！"));
		
		
		// Only the text keys use ERROR_TYPE_MSG; every other default uses ERROR_TYPE_TOAST.
		templist.add(new ErrorCodeModel(ERROR_APP_LOGIN_BTN_TXT, ERROR_TYPE_MSG,
				"快捷登录" ,"快捷登录","快捷登录"));
		templist.add(new ErrorCodeModel(ERROR_BIND_GUEST_MSG, ERROR_TYPE_MSG,
				"您也可以使用App更便捷地管理、登录子账号进行游戏。" ,"您也可以使用App更便捷地管理、登录子账号进行游戏。","您也可以使用App更便捷地管理、登录子账号进行游戏。")); 
		templist.add(new ErrorCodeModel(ERROR_BIND_GUEST_BTN_TXT, ERROR_TYPE_MSG,
				"下载" ,"下载","下载"));
		templist.add(new ErrorCodeModel(ERROR_APP_NOT_INSTALLED_TITLE, ERROR_TYPE_MSG,
				"还没有安装App？" ,"还没有安装App？","还没有安装App？"));
		templist.add(new ErrorCodeModel(ERROR_APP_NOT_INSTALLED_MSG, ERROR_TYPE_MSG,
				"您可以使用App更便捷地管理、登录子账号进行游戏。 \n 赶快来试试吧！" ,"您可以使用App更便捷地管理、登录子账号进行游戏。 \n 赶快来试试吧！",
				"您可以使用App更便捷地管理、登录子账号进行游戏。 \n 赶快来试试吧！")); 
		templist.add(new ErrorCodeModel(ERROR_APP_NOT_INSTALLED_BTN_TXT, ERROR_TYPE_MSG,
				"下载" ,"下载","下载"));
		
		
		templist.add(new ErrorCodeModel(ERROR_CHECK_NETWORK, ERROR_TYPE_TOAST,
				"网络链接失败。" ,"网络链接失败。","网络链接失败。"));
		templist.add(new ErrorCodeModel(ERROR_USER_CANCEL, ERROR_TYPE_TOAST,
				"用户操作取消" ,"用户操作取消","用户操作取消"));
		templist.add(new ErrorCodeModel(ERROR_SMSLOGIN_FAILED, ERROR_TYPE_TOAST,
				"一键登录失败！" ,"一键登录失败！","一键登录失败！"));
		templist.add(new ErrorCodeModel(ERROR_CODE_QRLOGIN_SUCCESS, ERROR_TYPE_TOAST,
				"扫码登录成功" ,"扫码登录成功","扫码登录成功"));
		templist.add(new ErrorCodeModel(ERROR_CODE_QRPAY_SUCCESS, ERROR_TYPE_TOAST,
				"扫码支付成功" ,"扫码支付成功","扫码支付成功"));
		templist.add(new ErrorCodeModel(ERROR_CODE_QRRESULT, ERROR_TYPE_TOAST,
				"二维码内容非登录亦非支付" ,"二维码内容非登录亦非支付","二维码内容非登录亦非支付"));
		templist.add(new ErrorCodeModel(ERROR_CODE_QRCANCELED, ERROR_TYPE_TOAST,
				"扫码取消" ,"扫码取消","扫码取消"));
		
	}
	//从服务器上获取错误码
	private static List<ErrorCodeModel> getErrorcodeFromWeb(final Context context,
			String app_id, String app_version, String channel,String platform){
		 final List<ErrorCodeModel> tempList = new ArrayList<ErrorCodeModel>();
		// doAsync posts to the URL built by getErrorCodeUrl, passing two empty strings as the
		// remaining request arguments; onSuccess or onFailure runs later with the response map.
		GLRequestExecutor.doAsync(new GLPostRequest(getErrorCodeUrl(app_id,app_version,channel, platform),
				"", "") 
		{
			
			protected void onSuccess(Map<?, ?> map) {
				try {
					
					// The data field must be a JSON string; a value of another type throws
					// ClassCastException, which the catch below absorbs.
					String data = (String)map.get("data");
					//存储下码表版本 用于下次调用接口时比较
					String codeVersion = JsonUtils.getValue(data, "codeVersion");
					// The version is stored before the array is parsed, so it is kept even when
					// parsing below throws.
					GamePlus.setErrorCodeVersion(context, codeVersion);
					
					
					
					JSONObject object = new JSONObject(data);
					System.out.println("geterrorcode data= " + data);
					JSONArray codeArray = object.getJSONArray("codeArray");
					for (int i = 0; i < codeArray.length(); i++) {
						JSONObject myerror = codeArray.getJSONObject(i);
						// getString and getInt throw JSONException on a missing field, ending the
						// loop: entries merged so far stay in memory, but the file is not
						// rewritten.
						ErrorCodeModel model = new ErrorCodeModel(myerror.getString("code"), myerror.getInt("type"), myerror.getString("title"),
								myerror.getString("text"), myerror.getString("btntext"));
						//	已存在相同错误码则覆盖
						ErrorCodeModel temp = errorCodeHasExists(model.getCode());
						// Replacing instead of appending keeps one entry per code. For example, a
						// server entry for "-100" removes the built-in one, and the new entry goes
						// to the end of the list.
						if(temp != null){
							errorCodeList.remove(temp);
						}
						errorCodeList.add(model);
					}
					// Saving the merged list lets a later start read these entries from the file
					// with either value of needGetcode.
					Util.saveObject(context, errorCodeList, Config.errorCode_filename);
					PushLog.println("errorCodeList.size == " + errorCodeList.size());
				} catch (Exception e) {
					PushLog.println("geterrorcode exception!!!!!!!!!!!");
					e.printStackTrace();
				} 
			};

			// On failure, the list keeps its saved or default entries and nothing is written.
			protected void onFailure(Map<?, ?> map) {
				PushLog.println("geterrorcode failure!!!!!!!!!!!");
			};
		});
		// This returns the list created above; the server's entries go into errorCodeList inside
		// the callback, after this method has returned.
		return tempList;
	}

	
	
	// 错误码是否存在于 本地 ErrorCodeList中，不存在则返回null
	private static ErrorCodeModel errorCodeHasExists(String ErrorCode) {
		// A linear scan that returns the first match; a null list yields null, which the callers
		// turn into their fallbacks.
		if(errorCodeList != null){
			for (int i = 0; i < errorCodeList.size(); i++) {
				if (errorCodeList.get(i).getCode().equals(ErrorCode)) {
					return errorCodeList.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * <p>
	 * 根据代码取相应错误码描述。
	 * </p>
	 * 
	 * @param ErrorCode
	 *            代码（String）。
	 * @param originalMsg
	 *            找不到错误码描述时用原来携带的消息 。
	 */
	public static String getMessageByErrorCode(String ErrorCode,
			String originalMsg) {
		// Returns the entry's text, not its title or button text; for built-in entries all three
		// are the same string.
		ErrorCodeModel model = errorCodeHasExists(ErrorCode);
		if (model != null) {
			return model.getText();
		} else {
			return originalMsg;
		}
	}

	// 根据错误的代码不同，获相应的显示类型
	public static int getTypeByErrorCode(String ErrorCode) {
		ErrorCodeModel model = errorCodeHasExists(ErrorCode);
		if (model != null) {
			return model.getType();
		} else {
			// Unknown codes are shown as toasts by default.
			return ERROR_TYPE_TOAST;
		}
	}
	
	private static final String getErrorCodeUrl( String app_id, String app_version, String channel,String platform){
		StringBuffer sb = new StringBuffer();
		// Parameters are appended as given. For example, app_id "a", version "1", channel "c" and
		// platform "p" give DOMAIN +
		// "/v1/basic/getcode?X-APP-ID=a&X-APP-VERSION=1&X-CHANNEL=c&X-PLATFORM=p".
		String url = Config.DOMAIN + "/v1/basic/getcode";
		sb.append(url).append("?X-APP-ID=").append(app_id).append("&X-APP-VERSION=").append(app_version)
		.append("&X-CHANNEL=").append(channel).append("&X-PLATFORM=").append(platform);
		return sb.toString();
	}
	
}
