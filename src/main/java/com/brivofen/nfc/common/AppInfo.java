/*
 * Static holder for service contact details, session and device identifiers, the last error text,
 * and debug, NFC and card-tag state shared across the app.
 */
package com.brivofen.nfc.common;

import android.nfc.Tag;

public class AppInfo {

	public static String   servicePhone  = "400-000-0000";
	public static String   vendorName = "示范支付服务商";

    public static String   sessionId     = "";
    public static String   deviceId      = "";
    public static String   lastError     = "";
    
    public static boolean debugMode    = false;
	private static Tag cardTag = null;


    public static boolean  nfcEnabled     = false;

}
