package com.dorrevik.image.uri;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public final class UriScheme {
	private static String packageUri(String packageName){
		return "package://" + packageName;
	}
	
	private static boolean isPackageUri(String uri){
		return !TextUtils.isEmpty(uri) && uri.startsWith("package://");
	}
	
	private static String assetUri(String assetName){
		return "asset://" + assetName;
	}
	
	private static boolean isAssetUri(String uri){
		return !TextUtils.isEmpty(uri) && uri.startsWith("asset://");
	}
	
	private static String fileUri(String filePath){
		// Builds the file scheme URI through Uri.fromFile rather than plain concatenation, so the
		// path is encoded the way Android encodes file URIs.
		return Uri.fromFile(new File(filePath)).toString();
	}
	
	public static boolean isFileUri(String uri){
		return !TextUtils.isEmpty(uri) && uri.startsWith("file://");
	}
	
	private static boolean isApkUri(String uri){
		return isFileUri(uri) && uri.endsWith(".apk");
	}
	
	private static boolean isDpkOrZipUri(String uri){
		return isFileUri(uri) && (uri.endsWith(".dpk") || uri.endsWith(".zip"));
	}
	
	private static String drawableUri(int resId){
		return "drawable://" + resId;
	}
	
	private static boolean isDrawableUri(String uri){
		return !TextUtils.isEmpty(uri) && uri.startsWith("drawable://");
	}
	
	private static int parseUriId(String uri) {
	    int retId = 0;
	    try {
	          retId = Integer.parseInt(stripScheme(uri));
	      } catch (NumberFormatException e) {
	          e.printStackTrace();
	      }
	    return retId;
	}
	
	public static String stripScheme(String uri) {
	      // Keeps the text after the first "//". Without "//", indexOf gives -1, so substring
	      // starts at 1 and drops only the first character. A null uri throws
	      // NullPointerException.
	      return uri.substring(uri.indexOf("//") + 2);
	  }
	
}
