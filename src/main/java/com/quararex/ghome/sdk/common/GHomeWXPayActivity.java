package com.quararex.ghome.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nornetia.gameplus.log.LogDebugger;

public class GHomeWXPayActivity extends Activity {
	private static GHomeActivityListener listener= null;
	public static void setWXPayListener(GHomeActivityListener ls){
		listener=ls;
		LogDebugger.println("GHomeWXPayActivity setWXPayListener");
	}
	
	public static void destroy(){
		if(listener!=null){
			listener =null;
		}
		LogDebugger.println("GHomeWXPayActivity destroyWXPayListener");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogDebugger.println("GHomeWXPayActivity onCreate"+" listener="+listener);
		if(listener!=null){
			listener.onCreate(this);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogDebugger.println("GHomeWXPayActivity onNewIntent");
		if(listener!=null){
			listener.onNewIntent(intent,this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogDebugger.println("GHomeWXPayActivity onDestroy");
		if(listener!=null){
			listener=null;
		}
		
	}
	
	
}
