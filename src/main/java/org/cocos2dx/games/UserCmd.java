package org.cocos2dx.games;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCmd {
	private static game_2 _activity;
	public static void SetActivity(game_2 ga){
		_activity = ga;
	}
	public static void SendMsgToGame(String content){
		
	}
	public static void ShowWebWithRect(String parmetes){
		
	}
	public static void HideWeb(){
		
	}
	public static void RefreshWeb(){
		_activity.runOnUiThread(
			new Runnable(){
				public void run(){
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
		
	}
}
