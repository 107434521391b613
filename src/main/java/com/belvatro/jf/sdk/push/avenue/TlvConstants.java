/*
 * Holds the service and message ids, timeouts and per-service field layouts for the TLV push
 * connection, along with predicates that classify a TlvFrame. Every predicate delegates to
 * isRequest or isResponse. These return false for a null frame and otherwise require the service
 * id, message id and magic byte all to match. serviceMaps ties each service id to its layout array
 * so a frame's fields can be looked up by its serviceId.
 */
package com.belvatro.jf.sdk.push.avenue;

public class TlvConstants {

	public static final int PUSH_SERVICEID = 55900;
	public static final int PUSH_MSGID_RECEIVE_MSGCLICKED = 3;

	public static final int RS_SERVICEID = 55605;
	public static final int RS_MSGID_RECEIVE_SETUSERINFO = 200;
	public static final int RS_MSGID_RECEIVE_GETMID = 202;

	public static final int SS_SERVICEID = 1;
	public static final int SS_MSGID_SHAKEHAND = 5;

	public static final int GET_MSG_SERVICEID = 3;
	public static final int GET_MSG_MSGID = 200;

	public static final int CHECKTIMEOUT_INTERVAL = 1000;
	public static final int LINGER_TIMEOUT = 5000;
	public static final int PING_INTERVAL = 240000;

	public static final int CONN_TIMEOUT = 5000;
	public static final int SHAKEHAND_TIMEOUT = 6000;
	public static final int LOGIN_TIMEOUT = 6000;
	public static final int OTHERMESSAGE_TIMEOUT = 15000;

	/**
	 * Each entry is "tag,name,type" with type string, bytes or int; tag 1000 names failReason here
	 * and in rsTlvConfigs, while tags 1 to 5 mean different fields in each array.
	 */
	public static String[] ssTlvConfigs = new String[] {
			"1000,failReason,string", "1,clientKey,string",
			"2,version,string", "3,serverKey,bytes", "4,publicKey,string",
			"5,platform,int" };

	public static String[] msgTlvConfigs = new String[] {
			"15,messageId,string", "8,messageType,int", "16,generator,int",
			"17,content,string", "18,data,string", "19,title,string",
			"20,styleId,int", "21,receiverType,int", "22,userId,string",
			"23,areaId,int", "24,receiver,string", "5,createTime,string",
			"25,schedule,string" };

	public static String[] rsTlvConfigs = new String[] {
			"1000,failReason,string", "2,appId,int", "3,appKey,string",
			"34,areaId,int", "35,userId,string", "36,roleName,string",
			"37,extInfo,string", "38,platform,int", "46,deviceId,string",
			"47,deviceToken,string", "31,ticket,string", "50,mId,string" };

	public static String[] pushTlvConfigs = new String[] { "19,resultCode,int",
			"1,appId,int", "7,deviceId,string", "9,displayLog,string",
			"3,clickLog,string" };

	public static boolean isGetMidResponse(TlvFrame frame) {
		return isResponse(frame, RS_SERVICEID, RS_MSGID_RECEIVE_GETMID);
	}

	public static boolean isMsgClickedResponse(TlvFrame frame) {
		return isResponse(frame, PUSH_SERVICEID, PUSH_MSGID_RECEIVE_MSGCLICKED);
	}

	/**
	 * A ping is recognised as a response frame whose service id and message id are both 0.
	 */
	public static boolean isPing(TlvFrame frame) {
		return isResponse(frame, 0, 0);
	}

	/**
	 * Unlike the other named predicates, a push is matched as a request frame (MAGIC_REQUEST) on
	 * service 3, message 200.
	 */
	public static boolean isPush(TlvFrame frame) {
		return isRequest(frame, GET_MSG_SERVICEID, GET_MSG_MSGID);
	}

	public static boolean isRequest(TlvFrame frame, int serviceId, int msgId) {
		return frame != null && frame.serviceId == serviceId
				&& frame.msgId == msgId
				&& frame.magicByte == TlvFrame.MAGIC_REQUEST;
	}

	public static boolean isResponse(TlvFrame frame, int serviceId, int msgId) {
		return frame != null && frame.serviceId == serviceId
				&& frame.msgId == msgId
				&& frame.magicByte == TlvFrame.MAGIC_RESPONSE;
	}

	public static boolean isSetUserInfoResponse(TlvFrame frame) {
		return isResponse(frame, RS_SERVICEID, RS_MSGID_RECEIVE_SETUSERINFO);
	}

	public static boolean isShakeHandsResponse(TlvFrame frame) {
		return isResponse(frame, SS_SERVICEID, SS_MSGID_SHAKEHAND);
	}

	public static final int CODE_RSA_ERROR = -10862401;

	/**
	 * Rows are {autoboxed Integer service id, String[] layout}, so code reading a row must cast
	 * each element.
	 */
	public static final Object[][] serviceMaps = {
			{ SS_SERVICEID, ssTlvConfigs },
			{ GET_MSG_SERVICEID, msgTlvConfigs },
			{ PUSH_SERVICEID, pushTlvConfigs },
			{ RS_SERVICEID, rsTlvConfigs } };

}
