/*
 * Gives the game its GL view with its own back-key handling. While a web page is shown, back
 * closes the page through UserCmd and counts as handled; any other key, or back with no page, goes
 * to the base view.
 */
package org.cocos2dx.games;

import android.content.Context;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {
	/**
	 * Shared with UserCmd: set true when a web view is shown, and false when it is hidden or
	 * closed.
	 */
	static boolean KeyBlock = false;
	public LuaGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("key" + keyCode);
		boolean result = false;
		if(KeyBlock && KeyEvent.KEYCODE_BACK == keyCode){
			// 按返回键时关闭网页
			System.out.println("cancel");
			UserCmd.CloseWebViewOnBackKey();
			result = true;
		}else{
			System.out.println("press key");
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
}
