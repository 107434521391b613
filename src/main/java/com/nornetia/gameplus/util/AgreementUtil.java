/*
 * Manages the locally cached user agreement: it compares a dotted version string with the stored
 * one, re-downloads the agreement HTML into app file storage, and shows it in a WebView.
 * isAgreementNeedUpdate writes the passed version to SharedPreferences on every path, so a second
 * call with the same version returns false.
 */
package com.nornetia.gameplus.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.belvatro.jf.sdk.push.util.FileUtil;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.api.impl.network.GLDownloadRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Config;

import java.io.IOException;
import java.util.Map;

/**
 *
 * 描述：用户协议辅助类<br>
 *
 */
public class AgreementUtil {

	/**
	 * 判断用户协议是否需要更新 <br>
	 * 返回true:需要更新     <br>
	 * 返回false:不需要更新  <br>
	 */
    public static boolean isAgreementNeedUpdate(Activity ctx , String version){

    	 String v = SharedPreferencesUtil.getSharedPreferencesValue(ctx, "agreement_version", "");
    	 // An empty stored value, as on first run, counts as needing an update.
    	 if( !v.equals("") ){
    		  String[] vs = version.split("\\.");
    		  int len = vs.length;
    		  String[] v2 = v.split("\\.");
    		  int len2 = v2.length;

    		  // 循环长度
    		  len = len > len2 ? len:len2;
    		  for(int i = 0;i<len;i++){
    			  // Missing segments count as 0, so "1.2" against stored "1.2.0" is equal and
    			  // returns false; "1.10" against "1.9" differs at index 1 with 10 > 9 and returns
    			  // true. A non-numeric segment makes Integer.valueOf throw NumberFormatException.
    			  int n = i < vs.length ? Integer.valueOf(vs[i]) : 0, n2 = i < v2.length ? Integer.valueOf(v2[i]) : 0;
    			  if( n != n2 ){
    				  if( n > n2 ){
    				  	SharedPreferencesUtil.setSharedPreferences(ctx, "agreement_version", version);
						return true;
    				  }
    				  // Only the first differing segment decides; a lower incoming version stops
    				  // the loop and falls through to false.
    				  break;
    			  }
    		  }
    		  SharedPreferencesUtil.setSharedPreferences(ctx, "agreement_version", version);
			  return false;
    	 }else{
    		  SharedPreferencesUtil.setSharedPreferences(ctx, "agreement_version", version);
    		  return true;
    	 }
    }

    /**
     * 更新用户协议的本地数据
     */
    public static  void updateAgreement(final Activity ctx){
	 	// 请求更新
		FileUtil.deleteFile( ctx.getFileStreamPath(Config.agreement_filename) );
	 	// The old file is deleted before the asynchronous download starts, and both callbacks only
	 	// log, so the caller gets no signal when the new file is ready.
	 	GLRequestExecutor.doAsync(new GLDownloadRequest(Config.AGREEMENT_URL, ctx.getFileStreamPath(Config.agreement_filename)) {
	 		@Override
	 		protected void onSuccess(int code, Map<?, ?> msg) {
	 			PushLog.println("updateAgreement success!!!!!!!!!!!");
	 		}

	 		@Override
	 		protected void onFailure(int code, Map<?, ?> msg) {
	 			PushLog.println("updateAgreement failure!!!!!!!!!!!");
	 		}
	 	});
	}

	/**
	 * 用户协议加载到webview中
     */
	public static void invokeWebView(final Activity myact, WebView webView) {
		String path = myact.getFileStreamPath(Config.agreement_filename).getAbsolutePath();
		if( Util.isExistDataCache(myact, Config.agreement_filename) ){
			// 本地缓存文件加载
			try {
				// The base URL points at the cached file so relative links in the HTML resolve
				// against its location; on a read error the exception is only printed and nothing
				// is loaded.
				webView.loadDataWithBaseURL("file:///" + path ,  FileUtil.readFileAsString(path, "UTF-8"), "text/html", "UTF-8" ,null );
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			// 本地未缓存文件，从assets文件夹获取
			webView.loadUrl("file:///android_asset/agreement.html");
		}

		// Any download link in the page is opened as an ACTION_VIEW intent in the app market
		// category instead of being downloaded.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition,String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_APP_MARKET);
				intent.setData(Uri.parse(url));

				myact.startActivity(intent);
			}
		});
	}
}
