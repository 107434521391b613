package com.dorrevik.util.device;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	
	
	public static String md5Hex(String s) {  
		String md5 = "";  
		if (TextUtils.isEmpty(s)) {  
			return md5;  
		}

		try {
			
			MessageDigest md5Digest = MessageDigest.getInstance("MD5");
			md5Digest.update(s.getBytes());
			byte[] bytes = md5Digest.digest();
			StringBuffer sb = new StringBuffer("");
			for (int offset = 0; offset < bytes.length; offset++) {
				int i = bytes[offset];  
				if (i < 0)  
					i += 256;  
				if (i < 16) 
					sb.append("0");
				sb.append(Integer.toHexString(i));
			}
			md5 = sb.toString();
		} catch(NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5;
	}
}
