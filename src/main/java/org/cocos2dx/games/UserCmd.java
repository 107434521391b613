/*
 * Turns string commands from the game into Android UI actions around a single shared web view.
 * JSON parameters are parsed on the caller's thread. The view is then created, moved, hidden,
 * reloaded or destroyed on the UI thread, and replies go to Lua on the GL thread. SetActivity must
 * run before any other method, because each one uses the stored activity.
 */
package org.cocos2dx.games;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCmd {
	private static game_2 _activity;
	private static WebView _webView;
	public static void SetActivity(game_2 ga){
		_activity = ga;
	}
	public static void SendMsgToGame(final String content){
		// Lua may only be called on the GL thread, so the call is posted there instead of running
		// on the caller's thread.
		_activity.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("__onUserEvent", content);
			}
		});
	}
	public static void ShowWebWithRect(String parmetes){
		// 在游戏上层按矩形区域显示网页
		try {
			// Needs the keys url, width, height, x and y. A missing or non-integer key throws
			// JSONException, which is only printed, so nothing is shown. Example: x=10, y=20,
			// width=300, height=200 puts a 300x200 view 10 px from the left and 20 px from the
			// top.
			JSONObject jonObject = new JSONObject(parmetes);
			final String url = jonObject.getString("url");
			final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					jonObject.getInt("width"), jonObject.getInt("height"));
			lp.leftMargin = jonObject.getInt("x");
			lp.topMargin = jonObject.getInt("y");
			_activity.runOnUiThread(
				new Runnable(){
					public void run(){
						// The first call creates and attaches the view, and later calls only move
						// it, so at most one web view exists.
						if (_webView == null) {
							_webView = new WebView(_activity);
							_webView.getSettings().setJavaScriptEnabled(true);
							_webView.setWebViewClient(new WebViewClient());
							_activity.addContentView(_webView, lp);
						} else {
							_webView.setLayoutParams(lp);
						}
						_webView.setVisibility(View.VISIBLE);
						_webView.loadUrl(url);
						LuaGLSurfaceView.KeyBlock = true;
					}
				}
			);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public static void HideWeb(){
		_activity.runOnUiThread(
			new Runnable(){
				public void run(){
					// Hiding keeps the view attached so that ShowWebWithRect can reuse it; only
					// CloseWebViewOnBackKey destroys it.
					if (_webView != null)
						_webView.setVisibility(View.GONE);
					LuaGLSurfaceView.KeyBlock = false;
				}
			}
		);
	}
	public static void RefreshWeb(){
		_activity.runOnUiThread(
			new Runnable(){
				public void run(){
					if (_webView != null)
						_webView.reload();
				}
			}
		);
	}
	public static void ChangeWebActivity(String jsonString){
	    // 跳转到相应ACTIVITY 
		try {
			JSONObject jonObject=new JSONObject(jsonString);

			final String url = jonObject.getString("url");
			_activity.runOnUiThread(
					new Runnable(){
						public void run(){
							_activity.ChangeToWeb(url);
						}
					}
				);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
	}

	public static void CloseWebViewOnBackKey() {
		_activity.runOnUiThread(
			new Runnable(){
				public void run(){
					if (_webView != null) {
						((ViewGroup) _webView.getParent()).removeView(_webView);
						_webView.destroy();
						_webView = null;
					}
					LuaGLSurfaceView.KeyBlock = false;
					// The game is told the page closed even when no view existed.
					SendMsgToGame("{\"event\":\"webClose\",\"result\":\"Success\"}");
				}
			}
		);
	}
}
