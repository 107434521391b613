/*
 * Relays this activity's onCreate and onNewIntent callbacks, with the activity itself, to one
 * static GHomeActivityListener that must be set before the activity starts; onDestroy clears it,
 * so later instances forward nothing until it is set again.
 */
package com.quararex.ghome.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvatro.jf.sdk.push.util.PushLog;

public class GHomeWXPayActivity extends Activity {
	/**
	 * Shared by every instance; while null, the callbacks are only logged.
	 */
	private static GHomeActivityListener listener= null;
	public static void setWXPayListener(GHomeActivityListener ls){
		listener=ls;
		PushLog.println("GHomeWXPayActivity setWXPayListener");
	}
	
	public static void destroyWXPayListener(){
		if(listener!=null){
			listener =null;
		}
		PushLog.println("GHomeWXPayActivity destroyWXPayListener");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushLog.println("GHomeWXPayActivity onCreate"+" listener="+listener);
		if(listener!=null){
			listener.onCreate(this);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushLog.println("GHomeWXPayActivity onNewIntent");
		if(listener!=null){
			// Hands over the new intent together with this same instance.
			listener.onNewIntent(intent,this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		PushLog.println("GHomeWXPayActivity onDestroy");
		if(listener!=null){
			listener=null;
		}
		
	}
	
	
}
