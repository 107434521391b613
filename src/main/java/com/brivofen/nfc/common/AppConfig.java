/*
 * Holds global settings: the block size, and the public key, project id and server base URL. The
 * last three stay empty until switchEnvironment fills them for either the release or the test
 * environment.
 */
package com.brivofen.nfc.common;

public class AppConfig {

	public static int	blockSize			= 16;

	private static String	testPublicKey		= "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDcBUsvOOllqwsDBhD8iTcSUFlXciduSD7aWrXNyXnpo24D8gbvKlyqdL/GtFd9N3277UkOdM1miEWMHPFCRunp8dwz2ykrrBAp/slWC5rgmV3WWA1vdlVgH9YLG5dlXm/PSvOatDrw6U+2qswC2V+iP/bLK64xtAWRwZRSw0ztHwIDAQAB";
	private static String	releasePublicKey	= "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDZvpw4H/h6/pjJqVhBtMsHWvko9HucaE2aRgIS38nezI8xKcAJgPNaGMpQnBOLZEyNlggHVFykzI0p0XEVSlS0bGeLDYU7GVZg6nIdQIUwKWAojsFUE40cw5jsoCzHh0Du7ekC+9TGXJ73KFVpWCidqNt8KbQXHv/T2jf+Eq4fXwIDAQAB";

	public static String	publicKey			= "";
	public static String	projectId			= "";
	public static String	baseUrl				= "";

	/**
	 * Must run before RequestHelper builds any URL or common parameters, because baseUrl and
	 * projectId are empty until then.
	 */
	public static void switchEnvironment(boolean release) {
		if (release) {
			projectId = "YOUR_PROJECT_ID";
			publicKey = releasePublicKey;
			baseUrl = "https://payment.example/";
		} else {
			projectId = "test";
			publicKey = testPublicKey;
			baseUrl = "http://192.168.6.212:8080/";
		}
	}
}
