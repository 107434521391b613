/*
 * Holds central constants and runtime-settable values: an intent action and activity name for
 * ticket-based third-party login, preference keys, service domains, app identity strings, file
 * names and storage locations. Keys and names are final. Domains, IDs and tokens are plain static
 * fields that start empty or with defaults and can be overwritten at runtime. The storage
 * locations are resolved once, when the class is initialized.
 */
package com.nornetia.gameplus.config;

import android.os.Environment;

import java.io.File;

public class Config {

	/**
	 * The action string is the activity's class name plus ".ACTION", so renaming that activity
	 * leaves these two values out of step unless both are edited.
	 */
	public static final String THIRD_LOGIN_ACTION = "com.nornetia.gameplus.impl.ThirdTicketLoginActivity.ACTION";
	public static final String THIRD_LOGIN_ACTIVITY = "com.nornetia.gameplus.impl.ThirdTicketLoginActivity";

	public static final String GAME_PLUS_ID = "GamePlus";
	
	public static final String AD_INFO_GROUP_NAME = "storm";

	public static final String KEY_LAST_LOGIN_SMALL_ACCOUNT = "gl_lastlogin_mallaccount";
	public static final String KEY_INIT_DATA = "gl_initdata";
	public static final String KEY_PRODUCT_DATA = "gl_productdata";
	public static final String KEY_LOGIN_USERID = "gl_userid";
	public static final String KEY_LOGIN_TICKET = "gl_ticket";
	public static final String KEY_LOGIN_SUB_NAME = "gl_subname";
	public static final String KEY_LOGIN_PHONE = "gl_phone";
	public static final String KEY_LOGIN_GUESTID = "gl_guestid";
	public static final String KEY_LOGIN_AUTOKEY = "gl_autokey";

	public static final String KEY_ERRORCODE_VERSION = "errorcode_version";

	public static final String KEY_AGREEMENT_VERSION = "agreement_version";

	public static String DOMAIN = "http://api.portal.vendor.example";
	public static String DOMAIN2 = "https://portal.vendor.example";
	public static String DOMAIN3 = "https://pay.vendor.example";

	public static String WEB_DOMAIN = "http://api.portal.vendor.example";

	/**
	 * Empty until assigned at runtime, so anything that reads these first gets an empty string
	 * rather than null.
	 */
	public static String APP_ID = "";
	public static String AREA_ID = "";
	public static String GROUP_ID = "";
	public static String APP_VERSION = "";
	public static String SDK_VERSION = "";
	public static String CHANNEL_SDK_VERSION = "";
	public static String GAME_ENGINE = "android";
	
	public static String PROMOTERID = "";
	public static String RANDOM_KEY = "";
	public static String ThirdLoginType_GAPP = "woa";
	public static String ThirdLoginType_AccAPP = "2";

	public static String TOKEN = "";

	public static String errorCode_filename = "SNDA_ErrorCode";

	public static String agreement_filename = "SNDA_Agreement.html";
	public static String AGREEMENT_URL = "http://portal.vendor.example/protocol/android/agreement.html";

	/**
	 * Evaluated at class initialization, so FILE_LOCAL is a GamePlus folder under whatever
	 * external storage path existed at that moment.
	 */
	public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, GAME_PLUS_ID);

	public static final String KEY_ACTIVATOR_FLAG = "KEY_ACTIVATOR_FLAG";
	public static final String KEY_ACTIVATOR_DEVICE_INFO = "KEY_ACTIVATOR_DEVICE_INFO";
	
	
}
