/*
 * Runs the phone-and-password login screen of the login dialog. It binds the widgets, fills the
 * phone field from the shared static phone number, and sends clicks to password login, SMS
 * one-step login, country-code selection, register or reset navigation, or the terms dialog.
 * Password login checks the number, writes it to the static phoneNum, phoneNumPart and subAccount
 * fields that other views read, then calls the login service; a good reply is decrypted and leads
 * to activation, real-name info or a finished login. One-step login checks the network, does a
 * handshake and sends an SMS; the sent-SMS broadcast must then be passed to oneStepLoginResult,
 * which polls the server. The dialog's processingFlag stops a second request from starting while
 * one runs, and a main-looper handler rotates the ad banner text.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.belvatro.jf.sdk.push.util.ToastUtil;
import com.dorrevik.util.device.Md5Util;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_adInfoCallback;
import com.nornetia.gameplus.callback.my_checkNetworkStatusCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.callback.my_loginCallback;
import com.nornetia.gameplus.callback.my_oneStepLoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.AdInfoModel;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.AgreementUtil;
import com.nornetia.gameplus.util.AlertAndToastUtil;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.PhoneSendMessageUtil;
import com.nornetia.gameplus.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  函数名称：登陆界面
 *
 *	功能描述：创建登陆主界面和显示广告内容 *
 */
public class LoginInputPasswordView extends ViewHodler implements View.OnClickListener {
	
	private TextView mLoginMessage;
	/**
	 * Static and shared by every instance; each call to getlayoutId overwrites it.
	 */
	private static int layoutId;
	
	private Button mCloseButton;
	private LinearLayout mSelectCountryCode;
	private TextView mCountryCode;
	private EditText mPhone;
	private TextView mRegisterNext;
	private TextView mLostPassword;

	private EditText mPassword;
	private Button mLogin;
	private Button mOneStepRegister;
	private TextView mOneStepRegistertext;

	private RelativeLayout agreementRelative;
	private TextView agreementtextview;

	
	/**
	 * After a password login this holds "country-number", for example "+86-13800000000"; after
	 * register or lost-password it holds the raw field text. initDataAndSetListener reads it back
	 * to fill the phone field.
	 */
	public static String phoneNum = "";

	/**
	 * phoneNumPart is the number without its country code; subAccount is "#" plus the text after
	 * the separator, or empty.
	 */
	public static String phoneNumPart = "";
	public static String subAccount = "";
	private LoginInfoModel mLoginInfo;
	
	public LoginInputPasswordView(Activity act, GLoginDialog dialog,
			LoginCallback logincallback) {
		// The layout id is worked out before the super constructor runs; mydialog is set again
		// once super returns.
		this(act, getlayoutId(act), logincallback, dialog);
		mydialog = dialog;
	}

	private LoginInputPasswordView(Activity context, int layoutId,
			LoginCallback logincallback, GLoginDialog _dialog) {
		super(context, layoutId, logincallback, _dialog);
	}

	/**
	 * Picks the portrait or landscape layout from Assembly.isPortrait and caches it in the static
	 * field.
	 */
	public static int getlayoutId(Activity act) {
		if (Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(act,
					"gl_login_password_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(act, "gl_login_password");
		}
		return layoutId;
	}

	/**
	 *  函数名称：
	 *
	 *	功能描述：加载各个控件等各自对应的ID，以及设置各自的监听事件 *
	 */
	@Override
	public void initDataAndSetListener() {
		System.out.println("init data and setLiscener");
		// Views are looked up on the dialog, so the dialog must already show this view's layout;
		// an id that is not found gives null, and the listener calls below would then throw.
		mCloseButton = (Button) mydialog.findViewById(ResourceUtil.getId(
				myact, "gl_btn_close"));
		mSelectCountryCode = (LinearLayout) mydialog.findViewById(ResourceUtil
				.getId(myact, "gl_edit_login_phone_countrycode"));
		mCountryCode = (TextView) mydialog.findViewById(ResourceUtil.getId(
				myact, "gl_login_phone_countrycode"));
		mPhone = (EditText) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_edit_login_phone"));
		mPassword = (EditText) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_edit_login_pw"));

		mRegisterNext = (TextView) mydialog.findViewById(ResourceUtil.getId(
				myact, "gl_btn_login_next_register"));
		mLostPassword = (TextView) mydialog.findViewById(ResourceUtil.getId(
				myact, "gl_btn_login_lost_pw"));
		mLogin = (Button) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_btn_login_submit"));
		mOneStepRegister = (Button) mydialog.findViewById(ResourceUtil.getId(
				myact, "gl_btn_onestep_register"));
		
		mLoginMessage = (TextView) mydialog.findViewById(ResourceUtil.getId(
				myact, "gl_text_login_message"));


		mOneStepRegistertext = (TextView) mydialog.findViewById(ResourceUtil
				.getId(myact, "gl_text_onestep_register"));
		agreementRelative = (RelativeLayout) mydialog.findViewById(ResourceUtil
				.getId(myact, "agreementrelativeLayout"));
		agreementtextview = (TextView) mydialog.findViewById(ResourceUtil
				.getId(myact, "gl_text_agreement"));
		agreementtextview.setOnClickListener(this);

		mCloseButton.setOnClickListener(this);
		mCountryCode.setOnClickListener(this);
		mSelectCountryCode.setOnClickListener(this);
		mRegisterNext.setOnClickListener(this);
		mLostPassword.setOnClickListener(this);
		mLogin.setOnClickListener(this);
		mOneStepRegister.setOnClickListener(this);

		// A '-' at index 0 or later than index 0 decides the format. "+86-13800000000" has '-' at
		// index 3, the prefix is "+86" and the tail has 11 characters, so the field shows
		// "13800000000"; "+44-7700900" shows nothing. With no '-', the number is filled in only
		// when the current code is "+86" and the text is 11 characters long.
		if (mPhone != null) {
			if (phoneNum.indexOf("-") > 0) {
				if (phoneNum != null
						&& phoneNum
								.substring(0, phoneNum.indexOf("-"))
								.equals("+86")
						&& phoneNum.substring(phoneNum.indexOf("-") + 1,
								phoneNum.length()).length() == 11) {
					mPhone.setText(phoneNum.substring(phoneNum.indexOf("-") + 1,
							phoneNum.length()));
				} else {
					mPhone.setText("");
				}
			} else {
				if (CountryCodeView.countryCode != null
						&& CountryCodeView.countryCode.equals("+86")
						&& phoneNum.length() == 11) {
					mPhone.setText(phoneNum.substring(phoneNum.length() - 11,
							phoneNum.length()));
				} else {
					mPhone.setText("");
				}
			}
		}

		// The one-step button and its caption show only when SMS login is enabled and an SMS
		// center is known; the agreement row is visible in both cases.
		if (mOneStepRegister != null) {
			if (Assembly.smsLogin_enable != 0
					&& GamePlus.getSmsCenter() != null) {
				mOneStepRegister.setVisibility(View.VISIBLE);
				mOneStepRegistertext.setVisibility(View.VISIBLE);
				agreementRelative.setVisibility(View.VISIBLE);
			} else {
				mOneStepRegister.setVisibility(View.GONE);
				mOneStepRegistertext.setVisibility(View.GONE);
				agreementRelative.setVisibility(View.VISIBLE);
			}
		}

		// Shows the code chosen in the country picker, or falls back to tempCountryCode when none
		// has been chosen yet.
		if (mCountryCode != null) {

			if (CountryCodeView.countryCode != null) {
				mCountryCode.setText(CountryCodeView.countryCode);
			} else {
				mCountryCode.setText(CountryCodeView.tempCountryCode);
			}
		}		
		
		// Ads are fetched asynchronously, and rotation starts only when the callback brings a
		// non-empty list.
		if (Assembly.adBannerEnable) {
			GamePlus.my_getAdInfo(myact, "storm", new my_adInfoCallback() {

				@Override
				public void callback(List<AdInfoModel> data) {
					if (data != null && data.size() > 0) {
						mAdInfoList = data;
						initAdInfoView();
					}
				}
			});
			
		}

	}
	
	/**
	 * Posts the rotation task on the activity's main looper so it can update the banner view.
	 */
	private Handler mHandler = new Handler(myact.getMainLooper());
	/**
	 * Position in mAdInfoList of the ad the next task run will show.
	 */
	private int index = 0;
	private List<AdInfoModel> mAdInfoList;
	private AdInfoModel mAdInfoCur;
	private TextView adInfoView;


	
	/**
	 * Display times in seconds, index-aligned with mAdInfoList.
	 */
	private int[] periodArray;
	private Runnable task;
	
	/**
	 * Parses each ad's duration into periodArray, binds the banner view and starts the rotation
	 * task at once.
	 */
	private void initAdInfoView() {
		int[] duration = new int[mAdInfoList.size()];
		
		for (int i = 0; i < mAdInfoList.size(); i++) {
				duration[i] = Integer.valueOf(mAdInfoList.get(i).getDuration());
		}
		
		adInfoView = (TextView) mydialog.findViewById(ResourceUtil.getId(
				myact, "gl_adInfoView"));
		periodArray = duration;
		
		// Each run shows the ad at index, moves index on with wrap-around, then waits for the
		// duration of the ad it will show next. With durations [5,3]: ad 0 shows and index becomes
		// 1, wait 3 s; ad 1 shows and index wraps to 0, wait 5 s.
		task = new Runnable() {

			@Override
			public void run() {				
					mAdInfoCur = mAdInfoList.get(index);
					adInfoView.setText(mAdInfoCur.getAdtext());
					if (index >= mAdInfoList.size() - 1) {
						index = 0;
					} else {
						index++;
					}
					mHandler.postDelayed(task, periodArray[index] * 1000);

			}
		};

		mHandler.postDelayed(task, 0);
		
		// Opens the URL of the ad on screen with ACTION_VIEW; until the first run sets mAdInfoCur,
		// a click does nothing.
		adInfoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mAdInfoCur != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(mAdInfoCur.getUrl()));
					myact.startActivity(intent);
				}
			}
		});
		
	}

	/**
	 * Ids are resolved by resource name at click time and compared with the clicked view's id;
	 * both the country-code container and its label open the picker.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == ResourceUtil.getId(myact, "gl_edit_login_phone_countrycode")
				|| id == ResourceUtil.getId(myact, "gl_login_phone_countrycode")) {
			selectCountryCodeView();
		} else if (id == ResourceUtil.getId(myact, "gl_btn_login_submit")) {
			loginFromPassword();
		} else if (id == ResourceUtil.getId(myact, "gl_btn_close")) {
			// Closing goes back and stops the banner rotation so the task stops posting itself.
			gobackView();
			if (task != null) {
				mHandler.removeCallbacks(task);
			}
		} else if (id == ResourceUtil.getId(myact, "gl_btn_onestep_register")) {
			oneStepLogin();
		} else if (id == ResourceUtil.getId(myact, "gl_btn_login_next_register")
				|| id == ResourceUtil.getId(myact, "gl_btn_login_lost_pw")) {
			RegisterOrLostPassword(id);
		} else if (id == ResourceUtil.getId(myact, "gl_text_agreement")) {
			showagreement();
		}
	}
	
	/**
	 *  函数名称：
	 *
	 *	功能描述：使用帐号密码正常登陆方法调用 *
	 */
	private void loginFromPassword() {
		// The text may carry a sub-account after a separator; if it does, the second piece is
		// given a "#" prefix again below.
		String phoneStrTemp = mPhone.getText().toString().trim();
		String countryStr = mCountryCode.getText().toString().trim();

		String[] phoneStr = StringUtils.splitPound(phoneStrTemp);

		// An empty country label counts as "+86".
		if (StringUtils.isNull(countryStr)) {
			countryStr = "+86";
		}

		// Needs one or two pieces. For "+86" the number must be exactly 11 characters; for any
		// code it must be 6 to 15 characters and numeric. Example: "+86" with "13800000000#2"
		// gives phoneNum "+86-13800000000", subAccount "#2", and a login with "+86-13800000000#2".
		if (phoneStr.length <= 2 && phoneStr.length != 0) {
			if (countryStr.equals("+86")
					&& (StringUtils.isNULL(phoneStr[0]) || phoneStr[0].length() != 11)) {
				ToastUtil.showMessage(myact, "请输入正确手机号码");
			} else if (StringUtils.isNull(phoneStr[0])
					|| phoneStr[0].length() < 6
					|| phoneStr[0].length() > 15
					|| !StringUtils.isNumber(phoneStr[0])) {
				ToastUtil.showMessage(myact, "请输入正确手机号码");
			} else {
				String password = mPassword.getText().toString().trim();
				if (StringUtils.isNull(password)) {
					ToastUtil.showMessage(myact, "请输入密码！");
				} else {
					// The statics are written before the request, so they keep this number even
					// when login fails.
					phoneNumPart = phoneStr[0];

					if (phoneStr.length == 2 && phoneStr[1] != "") {
						subAccount = "#" + phoneStr[1];
					} else {
						subAccount = "";
					}
					phoneNum = countryStr + "-" + phoneStr[0];
					loginAccount(phoneNum + subAccount, password);
				}

			}
		} else {
			ToastUtil.showMessage(myact, "请输入正确手机号码");
		}
	}

	
	private void selectCountryCodeView() {
		switchViews("VIEW_TAG_SELECT_COUNTRY_CODE");
		if (task != null) {
			mHandler.removeCallbacks(task);
		}
	}

	/**
	 * 函数名字：InitWaitingDlg
	 * 
	 * 功能描述：初始化等待状态
	 */
	public void InitWaitingDlg() {
		// Marks a request as running and resets timeCount, the counter that one-step polling uses.
		// The waiting-dialog callback removes the progress and reports on a non-zero code, and
		// only logs on zero.
		mydialog.processingFlag = true;
		GamePlus.timeCount = 0;
		mydialog.setIsWaitingDlg(true, new LoginCallback() {
			@Override
			public void callback(int code, String message, Map<String, String> data) {
				if (code != 0){
					mydialog
							.sendMessage(GamePlus.REMOVE_PROGRESS);
					doToastAndCallback(code, message, new HashMap<String, String>());
					System.out.println("LoginInputPasswordView callback"
							+ message);
				}else{
					System.out.println("LoginInputPasswordView callback "
							+ message);
				}
			}
		});
	}

	/**
	 * 函数名字：oneStepLogin
	 * 
	 * 功能描述：一键登陆 方法调用
	 */
	private void oneStepLogin() {
		// Starts only when no request is running. The chain is network check, then handshake, then
		// SMS; a failure at either check removes the progress and reports that step's fixed error
		// code.
		if (!mydialog.processingFlag) {
			InitWaitingDlg();
			mydialog
					.sendMessage(GamePlus.SHOW_PROGRESS);
			GamePlus.my_checkNetworkStatus(myact, new my_checkNetworkStatusCallback() {

				@Override
				public void callback(Map<?, ?> data) {
					if (data == null || data.get("code") == null || !"0".equals(data.get("code"))) {
						mydialog
								.sendMessage(GamePlus.REMOVE_PROGRESS);
						doToastAndCallback(-10869628,ErrorCodeUtil.getMessageByErrorCode("-10869628", ""), new HashMap<String, String>());
						System.out.println("一键登录，网络超时，请稍候再试！");
					}else{
						GamePlus.my_handshake(myact, new my_handshakeCallback() {
							
							@Override
							public void callback(Map<?, ?> data) {
								if (data == null || data.get("code") == null || !"0".equals(data.get("code"))) {
									mydialog
											.sendMessage(GamePlus.REMOVE_PROGRESS);
									doToastAndCallback(-10869623,ErrorCodeUtil.getMessageByErrorCode("-10869623", ""), new HashMap<String, String>());
									System.out.println("一键登录，握手失败！");
								}else{
									// The SMS body is the prefix, the token, "_", and the first 16
									// characters of the lowercase MD5 hex of the random key.
									String simMessage = GamePlus.MSG_PROFIX + Config.TOKEN + "_" + Md5Util.md5Hex(Config.RANDOM_KEY).toLowerCase().subSequence(0, 16);
									
									// The send result comes back as a broadcast, which must be
									// passed to oneStepLoginResult.
									PhoneSendMessageUtil.sendSimMessage(
											myact,
											GamePlus.getSmsCenter(),
											simMessage);
								}
							}
						});
					}
				}
				
			});
		}
	}

	/**
	 * 函数名字：loginAccount
	 * 
	 * @param phoneNum
	 * @param password
	 * 
	 * 功能描述：登陆方法接口调用
	 */
	private void loginAccount(final String phoneNum,final  String password) {
		// The flag set here blocks repeated taps while the login request runs.
		if (!mydialog.processingFlag) {
			mydialog.processingFlag = true;
			my_loginCallback _callback = new my_loginCallback() {
				@Override
				public void callback(Map<?, ?> data) {
					if (data != null && data.get("code") != null) {
						if (!"0".equals(data.get("code"))) {
							// Code "18" resets the secure key before the server's message is
							// shown.
							if ("18".equals(data.get("code"))) {
								GamePlus.resetSecureKey();
							}
							final String myCode = data.get("code").toString();
							final String myMsg = data.get("message").toString();
							myact.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									AlertAndToastUtil.showMessage(myact, myMsg, ErrorCodeUtil.getTypeByErrorCode(String.valueOf(myCode)));
								}
							});

						} else {
							// The reply payload is decrypted with 3DES using Config.RANDOM_KEY; if
							// decryption fails, an empty string is passed on to binding.
							String dataStr = (String) data.get("data");
							try {
								dataStr = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);
							} catch (Exception e) {
								e.printStackTrace();
								dataStr = "";
							}
							mLoginInfo = JsonUtils.bindData(dataStr,
									LoginInfoModel.class);

							// A result of "1" means the login failed. Otherwise activation "1"
							// goes to the activation view, then realInfo_status "1" goes to the
							// real-info view, and anything else finishes the login; the next view
							// gets the login info through its static field before the switch.
							if (mLoginInfo == null) {
								doToastAndCallback(-10869602,ErrorCodeUtil.getMessageByErrorCode("-10869602", "请求数据错误"), new HashMap<String, String>());
							} else if ("1".equals(mLoginInfo.getResult())) {
								doToastAndCallback(-10869608,ErrorCodeUtil.getMessageByErrorCode("-10869608", "登录失败"), new HashMap<String, String>());
							} else {
								mLoginInfo.setPhone(phoneNum);
								String activation = JsonUtils.getValue(
										dataStr, "activation");

								if ("1".equals(activation)) {
									ActivateView.mloginInfo = mLoginInfo;
									switchViews("VIEW_TAG_ACTIVE");
									if (task != null) {
										mHandler.removeCallbacks(task);
									}
								} else {
									if (task != null) {
										mHandler.removeCallbacks(task);
									}
									if ("1".equals(mLoginInfo
											.getRealInfo_status())) {
										FillRealInfoView.mloginInfo = mLoginInfo;
										switchViews("VIEW_TAG_REALINFO");
									} else {
										mydialog
												.successLogin(mLoginInfo);
									}
								}

							}
						}

					} else {
						doToastAndCallback(-10869601,ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时"), new HashMap<String, String>());
					}
					// Runs after every branch of the reply, so the progress indicator is removed
					// on success and on failure.
					mydialog
							.sendMessage(GamePlus.REMOVE_PROGRESS);
					System.out.println("一键登录#####02");
				}
			};

			
			// Progress is shown before the request, so the callback's removal always follows it.
			mydialog.sendMessage(GamePlus.SHOW_PROGRESS);
			GamePlus.my_login(myact, _callback, phoneNum, password);
		}
	}

	/**
	 * 函数名字：oneStepLoginResult
	 * 
	 * @param intent
	 * @param context
	 * @param getResultReceiver
	 * 
	 * 功能描述：处理一键登录短信的发送结果
	 */
	public void oneStepLoginResult(final Context context, Intent intent,
			BroadcastReceiver getResultReceiver) {
		// Only the sent-SMS action is handled. RESULT_OK starts a server poll with "1"; any other
		// result code removes the progress and reports that sending failed.
		if (intent.getAction().equals("SENT_SMS_ACTION")) {
		switch (getResultReceiver.getResultCode()) {
		case Activity.RESULT_OK:
			System.out.println("login 一键登录短信发送成功！");
			GamePlus.my_oneStepLogin(context, new my_oneStepLoginCallback() {
				@Override
				public void callback(Map<?, ?> data) {
					// Counts every poll reply, across the retries scheduled below.
					GamePlus.timeCount++;
					if (data != null && data.get("code") != null) {
						if (!"0".equals(data.get("code"))) {

							// Code "70" means the poll should go on: while processingFlag is still
							// set, a needLoopsmsup message goes to GamePlus.mHandler after 2 s;
							// otherwise the counter is reset.
							if ("70".equals(data.get("code"))) {
								if (!mydialog.processingFlag) {
									GamePlus.timeCount = 0;
								} else {
									System.out.println("onstepLoginResult timecount="
											+ GamePlus.timeCount);
									Message msg = new Message();
									msg.what = GamePlus.needLoopsmsup;
									GamePlus.mHandler.sendMessageDelayed(msg, 2 * 1000);
								}
							}
						} else {
							// Decodes and routes like password login, but a result of "1" reports
							// a registration failure, and the phone number is not set on the
							// model.
							String dataStr = (String) data.get("data");
							try {
								dataStr = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);
							} catch (Exception e) {
								e.printStackTrace();
								dataStr = "";
							}
							mLoginInfo = JsonUtils.bindData(dataStr,
									LoginInfoModel.class);

							if (mLoginInfo == null) {
								doToastAndCallback(-10869602,ErrorCodeUtil.getMessageByErrorCode("-10869602", "请求数据错误"), new HashMap<String, String>());
							} else if ("1".equals(mLoginInfo.getResult())) {
								doToastAndCallback(-10869615,ErrorCodeUtil.getMessageByErrorCode("-10869615", "注册失败"), new HashMap<String, String>());
							} else {
								String activation = JsonUtils.getValue(
										dataStr, "activation");

								if ("1".equals(activation)) {
									ActivateView.mloginInfo = mLoginInfo;
									switchViews("VIEW_TAG_ACTIVE");
									if (task != null) {
										mHandler.removeCallbacks(task);
									}

								} else {
									if (task != null) {
										mHandler.removeCallbacks(task);
									}
									if ("1".equals(mLoginInfo
											.getRealInfo_status())) {
										FillRealInfoView.mloginInfo = mLoginInfo;
										switchViews("VIEW_TAG_REALINFO");
									} else {
										mydialog
												.successLogin(mLoginInfo);
									}
								}

							}
						}

					} else {
						System.out
								.println("onstepLoginResult 01 timecount="
										+ GamePlus.timeCount);
						doToastAndCallback(-10869601,ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时"), new HashMap<String, String>());
					}
				}
			}, "1");
			break;
		default:
			mydialog
					.sendMessage(GamePlus.REMOVE_PROGRESS);
			doToastAndCallback(-10869621,ErrorCodeUtil.getMessageByErrorCode("-10869621", "发送短信失败"), new HashMap<String, String>());
			System.out.println("一键登录短信发送失败！");
			break;
		}
		}

	}

	/**
	 * 函数名字：RegisterOrLostPassword
	 * 
	 * @param id
	 * 
	 * 功能描述：注册或找回密码的跳转判断
	 */
	private void RegisterOrLostPassword(int id) {
		// When update is off, the raw phone text is saved for the phone-input view and cleared if
		// it fails the same rules as password login; the register and restpw flags tell that view
		// which flow it serves. When update is on, it goes to the reset view.
		if (!mydialog.update) {
			phoneNum = mPhone.getText().toString().trim();
			phoneNumPart = mPhone.getText().toString().trim();
			String countryStr = mCountryCode.getText().toString().trim();

			// The shared country code becomes the label text, or "+86" when the label is empty.
			if (StringUtils.isNull(countryStr)) {
				CountryCodeView.countryCode = "+86";
			} else {
				CountryCodeView.countryCode = countryStr;
			}

			if (CountryCodeView.countryCode.equals("+86")
					&& (StringUtils.isNull(phoneNum) || phoneNum
							.length() != 11)) {
				phoneNum = "";
			}

			// countryStr here is still the raw label, so an empty label clears the number even
			// though the shared code was set to "+86". Example: code "+1" with "12345" is 5
			// characters, fewer than 6, so phoneNum becomes empty.
			if (StringUtils.isNull(phoneNum) || phoneNum.length() < 6
					|| phoneNum.length() > 15
					|| StringUtils.isNull(countryStr)
					|| !StringUtils.isNumber(phoneNum)) {
				phoneNum = "";
			}

			if (id == ResourceUtil.getId(myact, "gl_btn_login_next_register")) {
				mydialog.register = true;
				mydialog.restpw = false;
			} else {
				mydialog.register = false;
				mydialog.restpw = true;
			}
			switchViews("VIEW_TAG_INPUT_PHONE");
			if (task != null) {
				mHandler.removeCallbacks(task);
			}
		} else {
			switchViews("VIEW_TAG_RESET");
			if (task != null) {
				mHandler.removeCallbacks(task);
			}
		}
	}

	/**
	 * 函数名字：showagreement
	 * 
	 * 功能描述：显示服务条款
	 */
	private void showagreement() {
		// Builds a new dialog on each click; onCreate sets the terms layout, loads the page into
		// the WebView, wires the close button to dismiss, and turns off cancel on outside touch.
		Dialog dialog = new Dialog(myact, ResourceUtil.getStyleId(myact,
				"gl_dialog_agreement")) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(ResourceUtil.getLayoutId(myact,
						"gl_login_agreement"));
				Button closeBtn = (Button) findViewById(ResourceUtil.getId(
						myact, "gl_button_close"));
				WebView webView = (WebView) findViewById(ResourceUtil.getId(
						myact, "gl_web_agreement"));
				AgreementUtil.invokeWebView(myact, webView);
				closeBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dismiss();
					}
				});
				setCanceledOnTouchOutside(false);
			}
		};
		dialog.show();
	}

}
