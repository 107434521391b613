package com.nornetia.gameplus.model;

import com.nornetia.gameplus.util.StringUtils;

/**
 * 登录信息；字段名与服务端json中的key对应，通过反射绑定
 */
public class LoginInfoModel {
	private String userid = "";
	private String guestid = "";
	private String autokey = "";
	private String ticket = "";
	private String phone = "";
	private String subName = "";
	/** 0成功，1失败 */
	private String result = "";
	private String message = "";
	/** 1需要激活 */
	private String activation = "";
	/** 1需要实名认证 */
	private String realInfo_status = "";
	/** 1必须实名认证 */
	private String realInfo_force = "";

	/** 没有userid只有guestid时为游客 */
	public boolean isGuest() {
		return StringUtils.isNull(userid) && !StringUtils.isNull(guestid);
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getGuestid() {
		return guestid;
	}

	public void setGuestid(String guestid) {
		this.guestid = guestid;
	}

	public String getAutokey() {
		return autokey;
	}

	public void setAutokey(String autokey) {
		this.autokey = autokey;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public String getActivation() {
		return activation;
	}

	public String getRealInfo_status() {
		return realInfo_status;
	}

	public String getRealInfo_force() {
		return realInfo_force;
	}
}
