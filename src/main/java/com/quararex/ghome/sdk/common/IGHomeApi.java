/*
 * Declares what a channel integration offers the game: init, login, server selection, two pay
 * forms, logout, lifecycle hooks and a generic doExtend entry, which report through Callback. It
 * also groups the int constants that callers pass: ScreenOrientation values, FloatIconPosition
 * values for showFloatIcon, and EXTEND_COMMAND codes for doExtend. Every method takes the current
 * Activity except getChannelCode, onNewIntent, setGameEngine and setReleaseEnvironment.
 */
package com.quararex.ghome.sdk.common;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * GHome 联运 SDK 对外接口
 */
public interface IGHomeApi {

	/**
	 * In GHomeOnlineApiBase, params holds phone, ticket and userid after a login, and the base
	 * class passes an empty map rather than null on its error paths.
	 */
	public interface Callback {
		void callback (int statusCode, String msg, Map<String, String> params);
	}
	
	/**
	 * Interface methods are implicitly public and abstract, so a concrete implementation must
	 * provide this and every other method declared here.
	 */
	void create(Activity activity);
	/**
	 * 初始化 必须实现
	 */
	void initialize(Activity activity, String gameId, Callback callback);

	/**
	 * 登录 必须实现
	 */
	void login(Activity activity, Callback callback);

	/**
	 * 选服
	 * @param activity
	 * @param areaId 服务器分区ID
	 * @param groupId 游戏区组
	 */
	void loginArea(Activity activity, String areaId, String groupId);

	/**
	 * 选择游戏服务器区号
	 * @param activity
	 * @param gameServerId
	 */
	void loginArea(Activity activity, String gameServerId);
	
	/**
	 *  支付 : 必须实现
	 *	* @param orderId：订单号
	 *	* @param itemName：商品名称
	 *	* @param productId：商品id
	 *	* @param extend：扩展数据
	 */
	void pay(Activity activity, String orderId,
			String areaId, String productId, String itemName,String money,String extend,
			Callback callback);
	
	
	/**
	 *  支付 : 必须实现
	 *	* @param orderId：订单号
	 *	* @param productId：商品id
	 *	* @param extend：扩展数据
	 */
	void pay(Activity activity, String orderId, String areaId, String productId, String extend,
			Callback callback);
	

	/**
	 *	登出
	 *@param  activity
	 */
	void logout(Activity activity, Callback callback);
	
	/**
	 * 校验订单
	 * @param activity 当前游戏的activity
	 */
	void checkOrder(Activity activity, Callback callback);

	/**
	 * 获取当前渠道的信息 
	 * @return 返回渠道编码
	 */
	String getChannelCode();

	/**
	 * 扩展接口统一调用方法
	 * @param activity 当前游戏的activity
	 * @param commandId 要执行的扩展命令
	 * @param dataMap 传入参数
	 */
	void doExtend(Activity activity, int commandId, Map<String, String> dataMap, Callback callback);
	/**
	 * 隐藏或显示悬浮窗
	 * @param activity 当前游戏的activity
	 * @param visible 是否显示
	 * @param position 位置
	 */
	void showFloatIcon(Activity activity, boolean visible, int position);
	
	 /**
	   * 获取购买验证ticket
	   * @param appId
	   * @param areaId
	   */
	  void getTicket(Activity activity, String appId, String areaId,Callback callback);
	/**
	 *	sdk生命周期的调用接口
	 */
	  void start(Activity activity);
	  void restart(Activity activity);
	  void pause(Activity activity);
	  void resume(Activity activity);
	  void stop(Activity activity);
	/**
	 * 释放sdk资源
	 * @param activity
	 */
	  void destroy(Activity activity);
 
	void onActivityResult(Activity activity,final int requestCode, final int resultCode,
  			final Intent imageReturnIntent);
		void onNewIntent(Intent intent);
	void switchAccount(Activity activity, Callback callback);
	void reorder(Activity activity, Callback callback);
	void getAreaConfig(Activity activity, Callback callback);
	void getProductConfig(Activity activity, Callback callback);
	
	void scanQRCode(Activity activity, String phone, Callback callback);
	void setGameEngine(String engine);
	void setReleaseEnvironment(boolean isReleaseEnvironment);
	/**
	 * Values for GHomeOnlineApiBase.orientation and for the configuration's orientation field.
	 * Only Portrait changes behavior there; Auto and Landscape are handled alike.
	 */
	public static class ScreenOrientation {
		public final static int Auto = 0;
		public final static int Landscape = 1;
		public final static int Portrait = 2;
	}

	/**
	 * Values for the position argument of showFloatIcon, numbered 0 to 7: three on the left, three
	 * on the right, then middle top and middle bottom.
	 */
	public static class FloatIconPosition {
		public final static int LeftTop = 0;
		public final static int LeftMiddle = 1;
		public final static int LeftBottom = 2;
		public final static int RightTop = 3;
		public final static int RightMiddle = 4;
		public final static int RightBottom = 5;
		public final static int MiddleTop = 6;
		public final static int MiddleBottom = 7;
	}
	
	
	/**
	 * Interface fields are implicitly public static final; these ints are commandId values for
	 * doExtend. The codes are not unique: 1003, 1004 and 1005 each appear under two names below,
	 * so a switch on commandId treats each such pair as one case.
	 */
	static final int EXTEND_COMMAND_SET_MARKET_CODE = 1006;
	/**
	 * 提交扩展数据
	 */
	static final int EXTEND_COMMAND_SUBMIT_EXTEND_DATA = 1003;
	
	
	static final int EXTEND_COMMAND_DUOWAN_OPEN_USER_CENTER = 1001;
	static final int EXTEND_COMMAND_DUOWAN_OPEN_BBS = 1002;

	/**
	 * 创建角色
	 */
	static final int EXTEND_COMMAND_CREATE_NEW_ROLE = 1007;
	/**
	 * 进入游戏
	 */
	static final int EXTEND_COMMAND_ENTER_GAME = 1008;
	/**
	 * 游客升级
	 */
	static final int EXTEND_COMMAND_GUEST_UPGRADE = 1009;

	/** 校验订单是否存在 **/
	static final int EXTEND_COMMAND_CHECK_ORDER = 1010;
	/**
	 * UC 提交扩展数据
	 */
	static final int EXTEND_COMMAND_UC_SUBMIT_EXTEND_DATA = 1003;
	/**
	 * 暂停页面
	 */
	static final int EXTEND_COMMAND_91_PAUSE_PAGE = 1004;
	/**
	 * 退出页面
	 */
	static final int EXTEND_COMMAND_91_EXIT_PAGE = 1005;
	/**
	 * 暂停页面
	 */
	static final int EXTEND_COMMAND_PAUSE_PAGE = 1004;
	/**
	 * 退出页面
	 */
	static final int EXTEND_COMMAND_EXIT_PAGE = 1005;
	
	/**
	 * The codes in the 1100, 1200 and 1300 ranges form separate groups, each numbered from 1
	 * upward within its hundred: 1101 to 1116, 1201 to 1206, and 1301.
	 */
	static final int EXTEND_COMMAND_360_UPLOAD_SCORE=1301;
	
	static final int EXTEND_COMMAND_360_PUSH_INIT=1201;
	static final int EXTEND_COMMAND_360_PUSH_SETTAGS=1202;
	static final int EXTEND_COMMAND_360_PUSH_SETALIAS=1203;
	static final int EXTEND_COMMAND_360_PUSH_SETTAGSANDALIAS=1204;
	static final int EXTEND_COMMAND_360_PUSH_GETREGISTERID=1205;
	static final int EXTEND_COMMAND_360_PUSH_GETAPPID=1206;

	
	static final int EXTEND_COMMAND_360_STAT_INIT=1101;
	static final int EXTEND_COMMAND_360_STAT_STARTLEVEL=1102;
	static final int EXTEND_COMMAND_360_STAT_FINISHLEVEL=1103;
	static final int EXTEND_COMMAND_360_STAT_FAILLEVEL=1104;
	static final int EXTEND_COMMAND_360_STAT_STARTTASK=1105;
	static final int EXTEND_COMMAND_360_STAT_FINISHTASK=1106;
	static final int EXTEND_COMMAND_360_STAT_FAILTASK=1107;
	static final int EXTEND_COMMAND_360_STAT_PAY=1108;
	static final int EXTEND_COMMAND_360_STAT_BUY=1109;
	static final int EXTEND_COMMAND_360_STAT_USE=1110;
	static final int EXTEND_COMMAND_360_STAT_PLAYER=1111;
	static final int EXTEND_COMMAND_360_STAT_ROLE=1112;
	static final int EXTEND_COMMAND_360_STAT_EVENT=1113;
	static final int EXTEND_COMMAND_360_STAT_EVENTBEGIN=1114;
	static final int EXTEND_COMMAND_360_STAT_EVENTEND=1115;
	static final int EXTEND_COMMAND_360_STAT_GETCONFPARAM=1116;


}
