/*
 * Mutable public static settings, with their defaults, for debug logging, crash reports, screen
 * layout, login options, banners and payment. None of them is final, so any code can change them
 * at runtime, and readers see whichever value was assigned last.
 */
package com.nornetia.gameplus.config;

public class Assembly {

	public static boolean showDebugLog = true;

	public static boolean sendReportWhenCrash = true;

	/**
	 * Orientation, transparency and guest permission hold text values rather than booleans, so any
	 * check on them compares strings.
	 */
	public static String orientation = "-1";

	public static String transparent = "1";

	public static String allowGuest = "1";

	public static boolean supportUnity3D = true;
	
	public static boolean supportSndaLogin = false;

	public static boolean isPortrait = false;

	public static boolean isFullscreen = false;

	public static boolean appFullScreen = false;

	public static boolean closeLoadingWindowAfterLogin = true;
	
	public static boolean guestSubLoginEnable = false;
	
	public static int showGAPPEnable = 0;
	public static boolean forceGAPPDIABLE = true;
	
	public static int accountAppLogin_enable = 0;
	public static String accountAppPackageName = "com.nornetia.account";
	public static String accountAppDownloadUrl = "http://www.vendor.example";
	
	public static String agreementVersion = "1.0.0";
	
	public static boolean adBannerEnable = false;
	public static boolean aliFastPay = false;
	
	public static int smsLogin_enable = 0;
}
