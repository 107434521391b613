/*
 * Hosts the game. It loads the native library when the class loads, uses LuaGLSurfaceView as the
 * render view, and on creation registers itself with UserCmd and the SDK helpers so their static
 * calls can reach it. It also opens a separate activity for web pages and forwards local
 * notification requests.
 */
package org.cocos2dx.games;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import game.packageInterface.packageInterface;
import SDK.SdkInterface;
import Share.SDK.ShareMain;

public class game_2 extends Cocos2dxActivity {

	static {
		System.loadLibrary("game");
	}
	
	
	public static void addLocalNotify(String id, String content, String msg, String tickerText, int remainSecond) {
		packageInterface.AddNotification(id, content, tickerText, msg, remainSecond);
	}

    public static void removeLocalNotifyByType(String id) {
    	packageInterface.RemoveNotificationByTag(id);
    }
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		return new LuaGLSurfaceView(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any UserCmd call, because UserCmd keeps this activity in a static field.
		UserCmd.SetActivity(this);
		packageInterface.setCurrentActivity(this);
		SdkInterface.setCurrentActivity(this);
		ShareMain.InitShareSDK(this);
	}

	
	public void ChangeToWeb(String url){
		Intent intent = new Intent();
        // The URL travels to WebActivity in the intent extra named "url".
        intent.putExtra("url",url);
        intent.setClass(this, WebActivity.class);
        this.startActivity(intent);
	}	
}
