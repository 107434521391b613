/*
 * Persists push bookkeeping as small text files named by MD5 hashes: a message count keyed by a
 * package name, a notification id keyed by the package name plus "push_nid", a global highest id
 * in the file "push_nid", and the stored message list under FILE_PUSH_URL. Reads that fail to
 * parse fall back to defaults instead of throwing.
 */
package com.belvatro.jf.sdk.push;

import android.content.Context;

import com.belvatro.jf.sdk.push.config.Config;
import com.belvatro.jf.sdk.push.util.FileUtil;
import com.dorrevik.util.device.Md5Util;
import com.nornetia.gameplus.util.StringUtils;

import java.io.File;

public class PushFileUtil {
	
	/**
	 * Returns the highest notification id recorded so far, or 10 when the file is missing or not a
	 * number.
	 */
	public static  int getCurrentPushNId(Context context) {
		int nId=10;
		String content  = FileUtil.readFile(Config.FILE_PUSH_CONTENT +File.separator+"push_nid");
        try{
        	nId = Integer.parseInt(content);
        }catch(Exception e){
        	
        }
		return nId;	
	}
	
	

	public static int getPushMsgCount(Context context, String packageName) {
		int count = 0;
		if(!StringUtils.isNull(packageName)){
			String key  = Md5Util.md5Hex(packageName);
			String content  = FileUtil.readFile(Config.FILE_PUSH_CONTENT +File.separator+key);
			try{
				count = Integer.parseInt(content);
			}catch(Exception e){
				
			}
		}
		return count;
	}
	
	public static int getPushMsgNId(Context context, String packageName) {
		int nId = 10;
		if(StringUtils.isNull(packageName)) return nId;
		String key  = Md5Util.md5Hex(packageName +"push_nid");
		String content  = FileUtil.readFile(Config.FILE_PUSH_CONTENT +File.separator+key);
		// -1 marks that nothing is stored, because a parse failure leaves the value unchanged.
		nId = -1;
		try{
			nId =  Integer.parseInt(content);
		}catch(Exception e){
			
		}
		// no stored id yet: take the next one after the current highest
		if(nId < 0){
			// E.g. a highest id of 10 gives 11; nothing is written here, so repeated calls return
			// the same id until setPushMsgNId records one.
			nId =getCurrentPushNId(context)+1;
		}		
		return nId;
	}
	
	
	public static String readUrlFile(final String packageName) {
		String sName  = Md5Util.md5Hex(packageName);
		return FileUtil.readFile(Config.FILE_PUSH_URL.getAbsolutePath() +File.separator+sName);
	}

	/**
	 * Resets by writing 0; a null name is ignored here and an empty one is skipped in
	 * setPushMsgCount.
	 */
	public static void resetMsgCount(Context context, String packageName) {
		if(packageName !=null)
			setPushMsgCount(context, packageName,0);
	}

	public static void saveUrlFile(String packageName, final String urlStr) {
		String str = urlStr;
		// A null list is written as empty content, clearing all stored messages.
		if(str == null) str = "";
		String sName  = Md5Util.md5Hex(packageName);
		FileUtil.writeFile(Config.FILE_PUSH_URL.getAbsolutePath() +File.separator+sName, str);
	}

	public static void setCurrentPushNId(Context context, int nId) {
		String sName  = "push_nid";
		FileUtil.writeFile(Config.FILE_PUSH_CONTENT +File.separator+ sName, nId+"");
	}

	public static void setPushMsgCount(Context context, String packageName, int count) {
		if(!StringUtils.isNull(packageName)){
			String key  = Md5Util.md5Hex(packageName);
			FileUtil.writeFile(Config.FILE_PUSH_CONTENT +File.separator+key, count+"");
		}
	}

	
	public static void setPushMsgNId(Context context, String packageName,
			int nId) {
		if(!StringUtils.isNull(packageName)){
			String key  = Md5Util.md5Hex(packageName + "push_nid");
			FileUtil.writeFile(Config.FILE_PUSH_CONTENT+File.separator+ key, nId+"");
			// Only raises the global highest id; a lower id never moves it back.
			if(getCurrentPushNId(context)<nId)
				setCurrentPushNId(context,nId);
		}	
		
	}
	
	
}
