/*
 * Keeps one push connection to a session server. startConnector runs initMsgReceive and
 * startSocket on a background executor; startSocket opens the socket, does the handshake, hands
 * the ticket and mid request to a HandlerThread, then sends user info. Each request method clears
 * msgResponse, sends an encrypted frame and waits on lock with a timeout, while the receive
 * callback (processResponse) fills msgResponse and notifies lock; a reply is matched to its waiter
 * only by timing, not by sequence. Push frames that are not replies become MessageModel objects
 * that are scheduled or broadcast, and their receipt is logged for actionReportClickInfo.
 * lastActiveTime, refreshed on each successful send, drives checkRequestTimeout.
 */
package com.belvatro.jf.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.belvatro.jf.sdk.push.avenue.TlvConstants;
import com.belvatro.jf.sdk.push.avenue.TlvFrame;
import com.belvatro.jf.sdk.push.avenue.TlvFrameUtil;
import com.belvatro.jf.sdk.push.avenue.TlvMessage;
import com.belvatro.jf.sdk.push.callback.MessageReceiveCallback;
import com.belvatro.jf.sdk.push.model.ClickMsgModel;
import com.belvatro.jf.sdk.push.model.MessageModel;
import com.belvatro.jf.sdk.push.network.Request;
import com.belvatro.jf.sdk.push.network.SessionServerAddrs;
import com.belvatro.jf.sdk.push.network.SessionServerConnector;
import com.belvatro.jf.sdk.push.network.SessionServerSecurityInfo;
import com.nornetia.gameplus.util.IMEIUtil;
import com.belvatro.jf.sdk.push.util.BroadcastUtil;
import com.belvatro.jf.sdk.push.util.PreferenceInfo;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.util.StringUtils;
import com.belvatro.jf.sdk.push.util.ThreadExecutor;
import com.belvatro.jf.sdk.push.util.TicketHelper;
import com.belvatro.jf.sdk.push.util.Time;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * <b> Socket连接管理 </b><br>
 * 负责建立连接、握手、设置用户信息、心跳以及上报数据，请求与应答通过锁同步等待。
 */
public class SocketManage {

	/**
	 * Used both as the log tag and as the name of the background HandlerThread.
	 */
	public static final String TAG = SocketManage.class.getSimpleName();

	/**
	 * The monitor that ping, getMid, setUserInfo, shakeHands and actionReportClickInfo wait on,
	 * and that each handle*Response method notifies; notify wakes a single waiter.
	 */
	private Object lock = new Object();

	/**
	 * Lets startSocket block until the handler thread has finished the ticket and mid step.
	 */
	private Object threadLock = new Object();

	/** 协议栈服务器连接器 */
	private SessionServerConnector mSessionServerConnector;

	/** Avenue应答消息 */
	private TlvMessage msgResponse = null;

	/**
	 * Time of the last successful send; checkRequestTimeout compares it with a 220 second limit.
	 */
	private long lastActiveTime = System.currentTimeMillis();

	/** 单例 */
	private static SocketManage socketManage = null;

	/**
	 * The singleton keeps the context given on the first getSingleInstance call; contexts passed
	 * later are ignored.
	 */
	public Context ctx = null;
	/**
	 * Sent as userId when no mid has been stored yet.
	 */
	private static final String UNKNOWN_MID = "unknown";

	/**
	 * <b> 创建Socket管理实例 </b><br>
	 * 创建单例模式
	 * 
	 * @param ctx
	 *            {@link Context}
	 */
	private SocketManage(Context ctx) {
		super();
		this.ctx = ctx;
	}

	/**
	 * 将消息记录拼接为 {"msgId":"times",...} 形式，列表为空时返回空串
	 * 
	 * @param msgs
	 *            消息列表
	 * @return String
	 */
	private static String getLog(List<ClickMsgModel> msgs) {
		// Example: models (msgId "a", times 3) and ("b", 1) give {"a":"3","b":"1"}, where the
		// trailing comma is swapped for the closing brace; an empty list leaves only "{" (length
		// 1), so the result is "".
		String stringLog = "{";
		for (ClickMsgModel model : msgs) {
			stringLog += "\"" + model.getMsgId() + "\"";
			stringLog += ":";
			stringLog += "\"" + model.getTimes() + "\"";
			stringLog += ",";
		}
		if (stringLog.length() > 1) {
			stringLog = stringLog.substring(0, stringLog.length() - 1) + "}";
		} else {
			stringLog = "";
		}
		PushLog.debug(TAG, stringLog);
		return stringLog;
	}

	/**
	 * <b> 获取单例实例对象 </b><br>
	 * 首次调用时创建{@link SocketManage} 实例
	 * 
	 * @param context
	 *            {@link Context}
	 * @return {@link SocketManage}
	 */
	public static SocketManage getSingleInstance(Context context) {
		// Later calls return the first instance whatever context they pass.
		if (socketManage == null) {
			socketManage = new SocketManage(context);
		}
		return socketManage;
	}

	/**
	 * <b> 创建 SessionServerConnector </b><br>
	 * 创建Socket 并设置消息接收回调
	 */
	private void initMsgReceive() {
		// The connector is built once; clear() sets it to null so the next startConnector creates
		// a new one with a fresh callback.
		if (mSessionServerConnector == null) {
			mSessionServerConnector = new SessionServerConnector(new MessageReceiveCallback() {
				@Override
				public void onReceive(TlvFrame frame) {
					PushLog.info(TAG, "received msg from socket");
					// Every frame the connector delivers goes through processResponse, which
					// either wakes a waiting request or handles an unrequested push.
					processResponse(frame);
				}
			});
		}
	}

	/** 保持socket活跃状态的心跳 */
	private boolean ping() {
		TlvFrame frame = TlvFrameUtil.pingFrame();
		TlvMessage reg = new TlvMessage();
		reg.sequence = frame.sequence;
		Request request = new Request(ctx, null, reg);
		request.createTime = System.currentTimeMillis();

		// Cleared before sending so that a non-null value after the wait can only have been set by
		// a reply that arrived after this send.
		msgResponse = null;
		boolean ret = false;
		if (!mSessionServerConnector.pushRequestMessage(frame)) {
			ret = false;
		} else {
			ret = true;
			lastActiveTime = System.currentTimeMillis();
			synchronized (lock) {
				try {
					// processResponse's ping branch calls handlePingResponse, which notifies this
					// wait; otherwise it ends after 15 s.
					lock.wait(15000);// 15s超时
				} catch (InterruptedException e) {
					PushLog.warn(TAG, "ping wait is Interrupted");
				}
			}
			// No reply within the timeout: ask, by broadcast, for the push service of this package
			// to be restarted.
			if (msgResponse == null) {
				Intent intent = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_QUICK_START");
				intent.putExtra("PUSH_TARGET_PACKAGE", "" + ctx.getPackageName());
				BroadcastUtil.sendBroadcast(ctx, intent);
			}
		}
		// Reports only whether the frame was handed to the connector, not whether a reply came.
		return ret;
	}

	/**
	 * 处理实时消息或者应答消息
	 * 
	 * @param frame
	 *            {@link TlvFrame}
	 */
	private void processResponse(TlvFrame frame) {
		try {
			// Reply types are tested first (handshake, set user info, get mid, click report,
			// ping); only a frame matching none of them is checked as a push.
			if (TlvConstants.isShakeHandsResponse(frame)) {
				TlvMessage tlv = new TlvMessage();
				tlv.decode(frame);
				handleShakeHandResponse(tlv);
			} else if (TlvConstants.isSetUserInfoResponse(frame)) {
				TlvMessage tlv = new TlvMessage();
				tlv.decode(frame);
				handleSetUserInfoResponse(tlv);
			} else if (TlvConstants.isGetMidResponse(frame)) {
				TlvMessage tlv = new TlvMessage();
				tlv.decode(frame);
				handleGetMidResponse(tlv);
			} else if (TlvConstants.isMsgClickedResponse(frame)) {
				TlvMessage tlv = new TlvMessage();
				tlv.decode(frame);
				handleReportResponse(tlv);
			} else if (TlvConstants.isPing(frame)) {
				TlvMessage tlv = new TlvMessage();
				tlv.decode(frame);
				handlePingResponse(tlv);
			} else {
				TlvMessage tlv = new TlvMessage();
				tlv.decode(frame);
				PushLog.debug(TAG, "decoded: " + tlv.toString()
						+ "isPush: " + TlvConstants.isPush(frame));
				if (TlvConstants.isPush(frame)) {
					MessageModel messageModel = new MessageModel();

					String link = "";
					String packageName = "";
					try {
						// Style 1 skips the data field; for other styles link and packageName come
						// from the JSON in "data", and a missing key just leaves that value as "".
						int styleId = tlv.getInt("styleId");
						if (styleId != 1) {
							JSONObject content = new JSONObject(tlv.getString("data"));
							try {
								link = content.getString("link");
							} catch (Exception e) {
								// ignore
							}
							try {
								packageName = content.getString("packageName");
							} catch (Exception e) {
								// ignore
							}
						}
					} catch (Exception e) {
						// A parse failure keeps the empty link and package and still goes on to
						// build the message.
						PushLog.error(TAG, "data parse error");
					}

					try {
						messageModel.setMessageId(tlv.getString("messageId"));
						messageModel.set_mt(tlv.getInt("messageType") + "");
						messageModel.set_c(tlv.getString("content"));
						messageModel.set_t(tlv.getString("title"));
						messageModel.set_p(packageName);
						messageModel.set_u(link);

						messageModel.set_tp(tlv.getInt("styleId") + "");

						messageModel.setExt(tlv.getString("memo"));
						String schedule = tlv.getString("schedule");

						messageModel.set_s(schedule);

						// A message with a schedule is saved in preferences and handed to the
						// timed push instead of being shown now.
						if (schedule != null && !"".equals(schedule)) {
							PushLog.info(TAG, "received schedule push task");
							PreferenceInfo.setScheduleValue(ctx, messageModel.serializ());
							BroadcastUtil.pushByClientAtFixedTime(ctx, messageModel);
						} else {
							Intent intent = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_SHOW_NOTIFICATION");
							// The notification goes to the package named in the data if there is
							// one, else to this app's package.
							if (StringUtils.isNull(messageModel.get_p())) {
								intent.putExtra("PUSH_TARGET_PACKAGE", ctx.getPackageName());
							} else {
								intent.putExtra("PUSH_TARGET_PACKAGE", messageModel.get_p());
							}
							intent.putExtra("PUSH_MESSAGE", messageModel);
							BroadcastUtil.sendBroadcast(ctx, intent);
						}

						// Records receipt time under the message id in MSG_R_SETTING;
						// actionReportClickInfo sends these records as displayLog and clears them
						// once the server accepts them.
						PreferenceInfo.setMsgsValue(PreferenceInfo.MSG_R_SETTING, messageModel.getMessageId(), ctx, Time.dateToStrDateTime24(new Date()));
					} catch (Exception e) {
						PushLog.exception(TAG, e);
					}
				}
			}
		} catch (Exception e) {
			PushLog.exception(TAG, e);
		}
	}

	/**
	 * 设置用户信息
	 * 
	 * @return boolean
	 */
	private boolean setUserInfo() {
		PushLog.info(TAG, "call setUserInfo...");

		// All values come from stored preferences; userId is the mid saved earlier by getMid.
		int appId = PreferenceInfo.getAppIdValue(ctx);
		String appKey = PreferenceInfo.getAppKeyValue(ctx);
		int areaid = PreferenceInfo.getAreaIdValue(ctx);
		String userId = PreferenceInfo.getUserIdValue(ctx);
		if ("".equals(userId)) {
			userId = UNKNOWN_MID;
		}
		String roleName = PreferenceInfo.getRoleNameValue(ctx);
		String extInfo = PreferenceInfo.getExtInfoValue(ctx);
		String deviceId = IMEIUtil.getDeviceIdAndroidId(ctx);

		TlvMessage reg = new TlvMessage(TlvConstants.RS_SERVICEID, TlvConstants.RS_MSGID_RECEIVE_SETUSERINFO);
		reg.putInt("appId", appId);
		reg.putString("appKey", appKey);
		reg.putInt("areaId", areaid);
		reg.putString("userId", userId);
		reg.putString("roleName", roleName);
		reg.putString("extInfo", extInfo);
		// platform is fixed at 1 and deviceToken is always sent empty.
		reg.putInt("platform", 1);
		reg.putString("deviceId", deviceId);
		reg.putString("deviceToken", "");

		PushLog.debug(TAG, "appId: " + appId + ","
				+ "areaId: " + areaid + ","
				+ "userId: " + userId + ","
				+ "roleName: " + roleName + ","
				+ "extInfo: " + extInfo + ","
				+ "deviceId: " + deviceId + ","
				+ "deviceToken: " + "");

		Request request = new Request(ctx, null, reg);
		boolean bFlag = setUserInfo(request);
		if (!bFlag) {
			PushLog.error(TAG, "setUserInfo failed...");
			// A rejected or unanswered user-info request stops the whole push service.
			PushService.actionStop();
		}
		return bFlag;
	}

	/** 启动Socket连接 */
	private void startSocket() {
		// When the socket is already alive nothing else is done, so a repeated start does not redo
		// the handshake or login.
		boolean connected = mSessionServerConnector.isAlive();
		if (connected) {
			PushLog.info(TAG, "socket is running...");
		} else {
			String[] servers = SessionServerAddrs.getSessionServers(ctx);
			// Without server addresses there is nothing to connect to, so the service is stopped.
			if (servers == null || servers.length == 0) {
				PushLog.error(TAG, "Session server addrs not found");
				PushService.actionStop();
				return;
			}

			boolean flag = mSessionServerConnector.createSocket(servers);
			if (!flag) {
				PushLog.error(TAG, "Socket Start But create socket fail");
				PushService.actionStop();
				return;
			}

			PushLog.info(TAG, "Socket create ok, begin shakehands ...");
			// The handshake must come before the other requests, because they are encrypted with
			// the server key that the handshake reply stores.
			flag = shakeHands(ctx);
			if (!flag) {
				PushLog.error(TAG, "Shakehands failed");
				mSessionServerConnector.closeSocket();
				PushService.actionStop();
				return;
			}

			// 在后台线程中获取ticket并请求mid，完成后唤醒 threadLock，之后才设置用户信息
			synchronized (threadLock) {
				// Posting while threadLock is held means the handler's notify cannot run until
				// wait() has released the lock, so the wake-up cannot be missed.
				sendMessage(0);
				try {
					threadLock.wait(12000);// 超时长于取ticket(5s)与请求mid(6s)两者之和
				} catch (InterruptedException e) {
					Log.w(TAG, "getTicket wait is Interrupted");
				}
			}

			// The result is not used here; on failure setUserInfo has already stopped the service.
			if (!setUserInfo()) {
			}
		}
	}

	/**
	 * 上报数据
	 * 
	 * @param context
	 *            {@link Context}
	 * 
	 */
	public void actionReportClickInfo(Context context) {
		// With no live connection nothing is reported: a restart is requested and the log timer is
		// cancelled.
		if (mSessionServerConnector == null || !mSessionServerConnector.isAlive()) {
			Intent intent = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_QUICK_START");
			intent.putExtra("PUSH_TARGET_PACKAGE", "" + context.getPackageName());
			BroadcastUtil.sendBroadcast(context, intent);
			BroadcastUtil.cancelLogTimer();
			return;
		}

		int appId = PreferenceInfo.getAppIdValue(context);
		String deviceId = IMEIUtil.getDeviceIdAndroidId(context);

		List<ClickMsgModel> displays = PreferenceInfo.getAllMsgs(PreferenceInfo.MSG_R_SETTING, context);
		List<ClickMsgModel> clicks = PreferenceInfo.getAllMsgs(PreferenceInfo.MSG_C_SETTING, context);

		long sequence = Long.valueOf(Time.dateToStrDateTime24(new Date()));

		// With no display and no click records there is nothing to send, and no request is made.
		if (displays.isEmpty() && clicks.isEmpty()) {
			PushLog.debug(TAG, "no data to report");
			PushLog.info(TAG, "report stopped");
			return;
		}

		PushLog.info(TAG, "appId: " + appId + "deviceId: " + deviceId + "displayLog: " + displays.size() + ", clickLog: " + clicks.size());
		TlvMessage reg = new TlvMessage(TlvConstants.PUSH_SERVICEID, TlvConstants.PUSH_MSGID_RECEIVE_MSGCLICKED);
		reg.putInt("appId", appId);
		reg.putString("deviceId", deviceId);
		reg.putString("displayLog", getLog(displays));
		reg.putString("clickLog", getLog(clicks));

		Request request = new Request(context, null, reg);

		String key = SessionServerSecurityInfo.getServerKey();
		TlvFrame frame = TlvFrameUtil.generateEncFrame(request.msg, key);
		msgResponse = null;

		// On a failed send the stored logs are kept for the next period.
		if (mSessionServerConnector.pushRequestMessage(frame)) {
		} else {
			lastActiveTime = System.currentTimeMillis();
			return;
		}
		lastActiveTime = System.currentTimeMillis();

		synchronized (lock) {
			try {
				lock.wait(6000);// 6s超时
			} catch (InterruptedException e) {
				Log.w(TAG, "actionReport wait is Interrupted");
			}
		}

		if (msgResponse != null) {
			PushLog.debug(TAG, "actionReport Response result " + msgResponse.returnCode);
			// Only returnCode 0 clears both stores; any other code, or no reply within 6 s, keeps
			// the records so they are sent again next period.
			if (msgResponse.returnCode == 0) {
				PreferenceInfo.clearMsgs(PreferenceInfo.MSG_C_SETTING, context);
				PreferenceInfo.clearMsgs(PreferenceInfo.MSG_R_SETTING, context);
				PushLog.info(TAG, "report stopped");
				return;
			}
		}

		PushLog.error(TAG, "actionReport failed, waiting for next period");
		PushLog.info(TAG, "report stopped");
	}

	/**
	 * 检测socket连接时效<br>
	 * 距上次交互超过220秒时: 连接可用则发送心跳, 否则广播请求重新启动推送
	 */
	public void checkRequestTimeout() {
		// 3*60*1000 + 40*1000 = 220000 ms, so within 220 s of the last send nothing happens.
		if (System.currentTimeMillis() - lastActiveTime < (3 * 60 * 1000) + 40 * 1000) {
			return;
		}
		// A missing or dead connector cannot be pinged, so a restart is requested instead.
		if (mSessionServerConnector == null || !mSessionServerConnector.isAlive()) {
			Intent intent = new Intent("com.belvatro.jf.sdk.push.intent.action.PUSH_QUICK_START");
			intent.putExtra("PUSH_TARGET_PACKAGE", "" + ctx.getPackageName());
			BroadcastUtil.sendBroadcast(ctx, intent);
		} else {
			Log.v(TAG, "send ping request");
			// The result is ignored; ping itself broadcasts a restart if no reply comes.
			ping();
		}
	}

	/**
	 * 清理socket资源
	 */
	public void clear() {
		if (mSessionServerConnector != null) {
			// The connector is set to null afterwards so that initMsgReceive builds a new one on
			// the next start.
			mSessionServerConnector.closeSocket();
			mSessionServerConnector = null;
		}
	}

	/**
	 * 获取mid
	 * 
	 * @param request
	 *            {@link Request}
	 * @return boolean
	 */
	public boolean getMid(Request request) {
		// Uses the server key saved by the handshake reply, so the handshake has to run first.
		String key = SessionServerSecurityInfo.getServerKey();
		TlvFrame frame = TlvFrameUtil.generateEncFrame(request.msg, key);
		msgResponse = null;
		if (!mSessionServerConnector.pushRequestMessage(frame)) {
			return false;
		}

		lastActiveTime = System.currentTimeMillis();

		synchronized (lock) {
			try {
				lock.wait(6000);// 6s超时
			} catch (InterruptedException e) {
				Log.w(TAG, "getMid wait is Interrupted");
			}
		}

		if (msgResponse != null) {
			Log.v(TAG, "getMid Response result " + msgResponse.returnCode);
			if (msgResponse.returnCode == 0) {
				// The returned mId is stored as the user id that setUserInfo sends next.
				PreferenceInfo.setUserIdValue(ctx, msgResponse.getString("mId"));
			} else {
				Log.v(TAG, "getMid Response error" + msgResponse.returnCode);
			}
		} else {
			Log.v(TAG, "getMid Response is null ");
		}

		if (msgResponse != null) {
			if (msgResponse.returnCode == 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The reply is stored before notify, so the woken request sees it when it checks msgResponse.
	 */
	public void handleGetMidResponse(TlvMessage msg) {
		msgResponse = msg;
		synchronized (lock) {
			lock.notify();
		}
	}

	public void handlePingResponse(TlvMessage msg) {
		msgResponse = msg;
		synchronized (lock) {
			lock.notify();
		}
	}

	public void handleReportResponse(TlvMessage msg) {
		msgResponse = msg;
		synchronized (lock) {
			lock.notify();
		}
	}

	public void handleSetUserInfoResponse(TlvMessage msg) {
		msgResponse = msg;
		synchronized (lock) {
			lock.notify();
		}
	}

	/**
	 * 握手应答处理
	 * 
	 * @param context
	 *            {@link Context}
	 * @param msg
	 *            {@link TlvMessage}
	 */
	public void handleShakeHandResponse(Context context, TlvMessage msg) {
		// Code 0 carries an encrypted server key to decrypt and save; CODE_RSA_ERROR carries a
		// public key and version, which are saved for later handshakes; any other code changes
		// nothing.
		if (msg.returnCode == 0) {
			if (msg.getBytes("serverKey") == null) {
				Log.e(TAG, "Null ServerKey");
			} else {
				Log.v(TAG, "Have a New Server Key and Try to parse " + msg.getBytes("serverKey"));
				SessionServerSecurityInfo.decryptAndSaveServerKey(context, msg.getBytes("serverKey"));
			}
		} else if (msg.returnCode == TlvConstants.CODE_RSA_ERROR) {
			String key = msg.getString("publicKey");
			String v = msg.getString("version");
			Log.v(TAG, "Update RSA Version " + key + " " + v);
			SessionServerSecurityInfo.saveRsaKey(context, key, v);
		} else {
			Log.e(TAG, "Unknown return code : " + msg.returnCode);
		}
	}

	public void handleShakeHandResponse(TlvMessage msg) {
		// Notifies whatever the return code is, so shakeHands wakes at once and judges success by
		// whether a server key is now stored.
		handleShakeHandResponse(ctx, msg);
		synchronized (lock) {
			lock.notify();
		}
	}

	/**
	 * 向后台线程的Handler发送消息
	 * 
	 * @param what
	 *            消息标识
	 */
	protected final void sendMessage(int what) {
		// handleMessage ignores the what value; each message runs one ticket and mid round.
		mHandler.sendMessage(mHandler.obtainMessage(what));
	}

	/**
	 * 设置用户信息
	 * 
	 * @param request
	 *            {@link Request}
	 * @return boolean
	 */
	public boolean setUserInfo(Request request) {
		String key = SessionServerSecurityInfo.getServerKey();
		TlvFrame frame = TlvFrameUtil.generateEncFrame(request.msg, key);
		msgResponse = null;
		if (!mSessionServerConnector.pushRequestMessage(frame)) {
			return false;
		}
		lastActiveTime = System.currentTimeMillis();

		synchronized (lock) {
			try {
				// Reads the wait length from TlvConstants.LOGIN_TIMEOUT; the reply is taken from
				// msgResponse after the wait.
				lock.wait(TlvConstants.LOGIN_TIMEOUT);// 6s超时
			} catch (InterruptedException e) {
				Log.w(TAG, "setUserInfo wait is Interrupted");
			}
		}

		if (msgResponse != null) {
			Log.v(TAG, "setUserInfo Response result " + msgResponse.returnCode);
		} else {
			Log.v(TAG, "setUserInfo Response is null ");
		}

		if (msgResponse != null) {
			if (msgResponse.returnCode == 0) {
				return true;
			}
		}
		return false;

	}

	/**
	 * 握手
	 * 
	 * @param ctx
	 *            {@link Context}
	 * @return boolean
	 */
	public boolean shakeHands(Context ctx) {
		boolean bFlag = false;
		String rsaKey = SessionServerSecurityInfo.getRsaKey(ctx);
		String rsaVer = SessionServerSecurityInfo.getRsaVer(ctx);

		// The frame carries a temporary AES key from initTempAes together with the stored RSA key
		// and its version.
		TlvFrame frame = TlvFrameUtil.generateShakeHandFrame(SessionServerSecurityInfo.initTempAes(ctx),
				rsaKey, rsaVer);
		if (mSessionServerConnector.pushRequestMessage(frame)) {
		} else {
			return false;
		}

		lastActiveTime = System.currentTimeMillis();

		synchronized (lock) {
			try {
				lock.wait(TlvConstants.SHAKEHAND_TIMEOUT);// 6s超时
			} catch (InterruptedException e) {
				PushLog.warn(TAG, "shakeHands wait is Interrupted");
			}
		}

		// Success depends on a server key being stored, not on the handshake reply itself.
		if (TextUtils.isEmpty(SessionServerSecurityInfo.getServerKey())) {
			PushLog.warn(TAG, "shakeHands error");
		} else {
			bFlag = true;
		}
		return bFlag;
	}

	/** 启动网络连接 */
	public void startConnector() {
		// The whole connect sequence blocks on several waits, so it runs off the caller's thread.
		ThreadExecutor.doAsync(new Runnable() {
			@Override
			public void run() {
				try {
					// 初始化Avenue收包机制
					initMsgReceive();
					// 启动Avenue收发
					startSocket();
				} catch (Exception ex) {
					PushLog.exception("@startConnector", ex);
				}
			}
		});
	}

	/** 取ticket与请求mid要联网并等待应答，放在后台线程中，不占用主线程 */
	private static Looper newLooper() {
		// Called once, from the mHandler field initializer, so each instance starts its own looper
		// thread, which keeps running.
		HandlerThread thread = new HandlerThread(TAG);
		thread.start();
		return thread.getLooper();
	}

	protected Handler mHandler = new Handler(newLooper()) {

		@Override
		public void handleMessage(Message msg) {
			// Requests a ticket for the stored app id and area id; null means no ticket was
			// obtained.
			String ticketString = TicketHelper.requestTicket(ctx, PreferenceInfo.getAppIdValue(ctx) + "", PreferenceInfo.getAreaIdValue(ctx) + "");

			// Without a ticket the mid request is skipped, but startSocket is still woken.
			if (ticketString != null) {
				PushLog.info(TAG, "ticket received");
				int appId = PreferenceInfo.getAppIdValue(ctx);

				TlvMessage reg = new TlvMessage(TlvConstants.RS_SERVICEID, TlvConstants.RS_MSGID_RECEIVE_GETMID);
				reg.putInt("appId", appId);
				reg.putString("ticket", ticketString);
				PushLog.debug(TAG, "appId: " + appId);
				Request request = new Request(ctx, null, reg);

				if (getMid(request)) {
				} else {
					PushLog.error(TAG, "get mid failed...");
				}
			}

			// Always notifies, whether or not the ticket or mid step worked, so that startSocket
			// does not have to wait the full 12 s.
			synchronized (threadLock) {
				threadLock.notify();
			}
		}
	};
}
