/*
 * Collects a country code and phone number, then routes the user to the next step of registration,
 * password reset or guest binding. On build it fills in the country code from CountryCodeView and
 * pre-fills the last number when it looks like an 11-digit +86 number. It also picks a title from
 * the dialog's register and restpw flags and GLoginDialog.update. The next button validates the
 * input and writes the number into LoginInputPasswordView's static fields. It then either asks the
 * user to confirm guest binding, or asks the server whether the number is registered and sets
 * ResetPasswordView.isregistered before switching to the reset page.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.json.JsonUtils;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.belvatro.jf.sdk.push.util.ToastUtil;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_isRegisterCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.model.GeneralModel;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入手机号界面
 */
public class InputPhoneView extends ViewHodler implements  View.OnClickListener{
	private static int layoutId;

	public InputPhoneView(Activity act, GLoginDialog dialog, LoginCallback logincallback) {
		this(act,getlayoutId(act),logincallback,dialog);
		mydialog=dialog;
	}

	private InputPhoneView(Activity context, int layoutId,
			LoginCallback logincallback, GLoginDialog _dialog) {
		super(context, layoutId, logincallback, _dialog);
	}

	public static int getlayoutId(Activity act){
		if (Assembly.isPortrait) {
			layoutId = ResourceUtil.getLayoutId(act,"gl_login_input_phone_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(act,"gl_login_input_phone");
		}
		return layoutId;
	}

	private Button mCloseButton;
	private LinearLayout mSelectCountryCode;
	private TextView mCountryCode;//国家手机号
	private TextView title;
	private EditText mPhone;//手机号
	private Button mLoginNext;//下一步

	@Override
	public void initDataAndSetListener() {
		System.out.println("init data and setLiscener");
		mCloseButton=(Button)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_close"));
		mSelectCountryCode=(LinearLayout)mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_phone_countrycode"));
		mCountryCode=(TextView)mydialog.findViewById(ResourceUtil.getId(myact, "gl_login_phone_countrycode"));
		mPhone=(EditText)mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_phone"));
		title=(TextView)mydialog.findViewById(ResourceUtil.getId(myact, "gl_txt_title"));
		mLoginNext=(Button)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_next"));

		mCloseButton.setOnClickListener(this);
		mCountryCode.setOnClickListener(this);
		mSelectCountryCode.setOnClickListener(this);
		mLoginNext.setOnClickListener(this);	

		//设置国家手机号
		if (mCountryCode != null) {
			// A code the user has chosen takes priority; otherwise tempCountryCode is shown.
			if (CountryCodeView.countryCode != null) {
				mCountryCode.setText(CountryCodeView.countryCode);
			} else {
				mCountryCode.setText(CountryCodeView.tempCountryCode);
			}
		}
		//设置手机号为上一次登录的手机号
		if(mPhone != null){
			// Stored numbers look like "+86-13800000000", and an index above zero means a prefix
			// is present. That example gives the prefix "+86" and an 11-character rest, so
			// 13800000000 is filled in. A stored "+1-5551234" clears the field instead.
			if(LoginInputPasswordView.phoneNum.indexOf("-")>0){//手机号中带有区号
				if(LoginInputPasswordView.phoneNum!=null){
					if(LoginInputPasswordView.phoneNum.substring(0, LoginInputPasswordView.phoneNum.indexOf("-")).equals("+86")
							&& LoginInputPasswordView.phoneNum.substring(LoginInputPasswordView.phoneNum.indexOf("-")+1, LoginInputPasswordView.phoneNum.length()).length()==11){
						//确定是国内用户
						mPhone.setText(LoginInputPasswordView.phoneNum.substring(LoginInputPasswordView.phoneNum.indexOf("-")+1, LoginInputPasswordView.phoneNum.length()));
					}else{
						mPhone.setText("");
					}

				}else{
					mPhone.setText("");
				}

			}else{//+86
				// A number with no prefix is kept only when the selected country is +86 and the
				// number has exactly 11 characters; the substring then takes the whole number.
				if(CountryCodeView.countryCode!=null && CountryCodeView.countryCode.equals("+86") && LoginInputPasswordView.phoneNum.length()==11){
					mPhone.setText(LoginInputPasswordView.phoneNum.substring((LoginInputPasswordView.phoneNum.length()-11), LoginInputPasswordView.phoneNum.length()));
				}else{
					mPhone.setText("");
				}

			}
		}
		//如果是注册
		if(mydialog.register){
			if(title!=null) 
				title.setText(ResourceUtil.getStringId(myact, "gl_title_first_register"));
		}
		//如果是重置密码
		if(mydialog.restpw){
			if(title!=null) 
				title.setText(ResourceUtil.getStringId(myact, "gl_title_first_repwd"));
		}
    //如果是游客升级
    if(GLoginDialog.update){
      if(title!=null) 
        title.setText(ResourceUtil.getStringId(myact, "gl_title_update_account"));
    }
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==ResourceUtil.getId(myact, "gl_btn_close")){//关闭
			gobackView();
		}else if(id==ResourceUtil.getId(myact, "gl_edit_login_phone_countrycode") || 
				id==ResourceUtil.getId(myact, "gl_login_phone_countrycode")){//选择国家
			selectCountryCodeView();
		}else if(id==ResourceUtil.getId(myact, "gl_btn_login_next")){//下一步
			checkUserPhone();
		}
	}
	
	/**
	 * 选择国家
	 */
	private void selectCountryCodeView(){
		switchViews("VIEW_TAG_SELECT_COUNTRY_CODE");
	}
	
	/**
	 * 校验手机号，并跳转相应界面
	 */
	private void checkUserPhone(){
		//获取用户输入的手机号
		final String phone = mPhone.getText().toString().trim();
		//获取国家区号
		String country = mCountryCode.getText().toString().trim();
		
		//默认国家区号为+86
				if(StringUtils.isNull(country)){
					// An empty code field is treated as +86, so the 11-digit rule below applies to
					// it.
					country = "+86";
				}
		
		//如果国家区号为+86 ，校验手机号
        if(country.equals("+86")){//+86
    		// For +86 the number must be exactly 11 characters. For example, 10 digits is rejected
    		// here even though it would pass the general 6-to-15 check.
    		if(StringUtils.isNull(phone) || phone.length() != 11){
    			ToastUtil.showMessage(myact, "请输入正确手机号码");
    			return;
    		}
        }
		
		//校验手机号
		if(StringUtils.isNull(phone) || phone.length() < 6 || phone.length() > 15){
			ToastUtil.showMessage(myact, "请输入正确手机号码");
			return ;
		}
		
		//如果区号为空
		if(StringUtils.isNull(country)){
			ToastUtil.showMessage(myact, "请输入正确手机号码");
			return ;
		}
		
		//再次验证号码为数字
		if(StringUtils.isNumber(phone)){
			//正在处理中则忽略
			if(mydialog.processingFlag){
				// While a server check is in progress, the click is ignored.
				return;
			}
			
			//国家手机号
			LoginInputPasswordView.phoneNum = country+"-"+phone;
			LoginInputPasswordView.phoneNumPart = phone;
			// Guest binding skips the server check and only asks the user to confirm.
			if(GLoginDialog.update){//游客账号绑定
				ShowBox.showUI(myact, "游客账号绑定", "您的游客账号将会成为G家账号"+LoginInputPasswordView.phoneNumPart+"下的一个子账号 \n是否继续？", "取消绑定", "继续绑定", new LoginCallback() {
					
					@Override
					public void callback(int code, String message, Map<String, String> args) {
						// Only code -100 moves on to the guest verification-code page; any other
						// code leaves this page showing.
						if(code==-100){//继续绑定
							switchViews("VIEW_TAG_GUEST_GET_CODE");
						}
					}
				},ShowBox.ShowTwoBut);
			}else{
				//调用SDK接口，判断是否注册过
				mydialog.processingFlag = true;
				// The flag is raised before the request, so further clicks return early at the
				// check above.
				my_isRegisterCallback _callback = new my_isRegisterCallback() {
					@Override
					public void callback(Map<?, ?> data) {
						if(null == data || null == data.get("code")){
							// The error code is parsed from a string, and its text is looked up
							// with a fallback message.
							doToastAndCallback(Integer.valueOf("-10869601"), ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时，请稍候再试"), new HashMap<String, String>());
						}else{
							Object code = data.get("code");
							if ("0".equals(code)) {
								String dataStr = (String) data.get("data");
								GeneralModel mGeneralModel = JsonUtils.bindData(
										dataStr, GeneralModel.class);
								if(null == mGeneralModel){
									doToastAndCallback(Integer.valueOf(""+data.get("code")), ErrorCodeUtil.getMessageByErrorCode(String.valueOf(data.get("code")), "请求数据错误"), new HashMap<String, String>());
								}else{
									// Both results open the reset page; only isregistered differs,
									// telling that page whether the number is new (result "0") or
									// already registered.
									if("0".equals(mGeneralModel.getResult())){//不存在，去注册
										ResetPasswordView.isregistered=false;
										switchViews("VIEW_TAG_RESET");
									}else{//已注册去登陆
										ResetPasswordView.isregistered=true;
										switchViews("VIEW_TAG_RESET");
									}
								}
							} else {
								if ("18".equals(code)) {
									// 秘钥失效，需要重发
									GamePlus.resetSecureKey();
								}
								// The server's code is parsed as an int, and its message serves as
								// the fallback text for the lookup.
								doToastAndCallback(Integer.valueOf(""+data.get("code")), ErrorCodeUtil.getMessageByErrorCode(data.get("code").toString(), data.get("message").toString()), new HashMap<String, String>());
							}
						}
						// 隐藏进度提示
						mydialog.sendMessage(GamePlus.REMOVE_PROGRESS);
					}
				};
				// 显示进度提示
				mydialog.sendMessage(GamePlus.SHOW_PROGRESS);
				// The request sends the combined country-dash-number form just stored.
				GamePlus.my_isRegister(myact, _callback, LoginInputPasswordView.phoneNum);
			}
		}else{
			ToastUtil.showMessage(myact, "请输入正确手机号码");
		}
	}
	
}
