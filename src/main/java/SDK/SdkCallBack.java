package SDK;

import android.util.Log;

import com.quararex.ghome.sdk.common.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkCallBack {

	
	public static void initCallback(int code,String msg,Map<String, String> map)
	{
		Log.d("init code = ",""+code);
		Log.d("message = ",msg);	
		Map<String, String> mapPars = new HashMap<String, String> (map);
		mapPars.put("hasSwitchAccount", "true");
		mapPars.put("appId", SdkInterface.getAppid());
		mapPars.put("hasShareFunc", "true");
		mapPars.put("hasNotifaction", "true");		
		if(code == Constants.EVENT_ACCOUNT_LOGOUT){
			mapPars.put("event", "logout");
			mapPars.put("result", "Success");
			JSONObject jsonPars = new JSONObject(mapPars);
			if(SdkInterface.getFinishedLuaInit()){				
				Tools.CallLua(jsonPars.toString());
			}
			
		}else if(code == Constants.EVENT_ACCOUNT_CHANGED)
		{
			System.out.println("userid="+map.get("userid"));
			mapPars.put("event", "extendLogin");
			mapPars.put("result", "Success");
			JSONObject	jsonPars = new JSONObject(mapPars);
			if(SdkInterface.getFinishedLuaInit()){				
				Tools.CallLua(jsonPars.toString());
			}
			
		}else
		{

			mapPars.put("event", "initSDK");
			mapPars.put("SDKVersion", SdkInterface.SDKVersion);
			mapPars.put("hasWebPlatformUI", "false");
			if(SdkInterface.IsGHomePlatform())
				mapPars.put("hasQuestionSubmit", "true");
			
			if(code == 0){
				SdkInterface.setFinishedInit(true);
				mapPars.put("result", "Success");
			}
			else{
				mapPars.put("result", "Failed");
			}

			JSONObject jsonPars = new JSONObject(mapPars);
			if(SdkInterface.getFinishedLuaInit()){				
				Tools.CallLua(jsonPars.toString());
			}
		}
	}
	
	
	public static void loginCallBack(int code,String msg,Map<String, String> map)
	{
		Log.d("login code = ",""+code);
		Log.d("message = ",msg);
			
		Map<String, String> mapPars = new HashMap<String, String> (map);
		mapPars.put("event", "login");
		if(code == 0){
			
			System.out.println("userid="+map.get("userid"));
			mapPars.put("result", "Success");
		}
		else if(code == Constants.ERROR_CODE_LOGIN_CANCEL){
			mapPars.put("result", "Cancel");			
		}
		else{
			mapPars.put("result", "Failed");
		}

		JSONObject jsonPars = new JSONObject(mapPars);	
		Tools.CallLua(jsonPars.toString());
	}
	
	
	public static void payCallBack(int code,String msg,Map<String, String> map)
	{
		Log.d("pay code = ",""+code);
		Log.d("message = ",msg);
			
		Map<String, String> mapPars = new HashMap<String, String> (map);
		mapPars.put("event", "pay");
		if(code == 0){
			mapPars.put("result", "Success");
		}
		else{
			mapPars.put("result", "Failed");
		}
		
		JSONObject jsonPars = new JSONObject(mapPars);	
		Tools.CallLua(jsonPars.toString());
	}
	
	public static void logoutCallBack(int code,String msg,Map<String, String> map)
	{
		Log.d("logout code = ",""+code);
		Log.d("message = ",msg);
			
		Map<String, String> mapPars = new HashMap<String, String> (map);
		mapPars.put("event", "logout");
		if(code == 0){
			mapPars.put("result", "Success");
		}
		else{
			mapPars.put("result", "Failed");
		}
		
		JSONObject jsonPars = new JSONObject(mapPars);	
		Tools.CallLua(jsonPars.toString());
	}
	
	public static void switchAccountCallBack(int code,String msg,Map<String, String> map)
	{
		Log.d("switchaccount code = ",""+code);
		Log.d("message = ",msg);
		
		Map<String, String> mapPars = new HashMap<String, String> (map);
		mapPars.put("event", "switchAccount");
		if(code == 0){
			
			mapPars.put("result", "Success");
		}
		else if(code == Constants.ERROR_CODE_LOGIN_CANCEL){
			mapPars.put("result", "Cancel");
		}else{
			mapPars.put("result", "Failed");
		}
		JSONObject jsonPars = new JSONObject(mapPars);	
		Tools.CallLua(jsonPars.toString());
	}

	public static void exitPageCallBack(int code,String msg,Map<String, String> map)
	{
		Log.d("code = ",""+code);
		Log.d("message = ",msg);
			
		Map<String, String> mapPars = new HashMap<String, String> (map);
		mapPars.put("event", "exitPage");
		if(code == Constants.ERROR_OPERATION_NOT_SUPPORTED){
			mapPars.put("result", "NotSupported");			
		}
		else if(code == 0){
			mapPars.put("result", "Success");			
		}
				
		JSONObject jsonPars = new JSONObject(mapPars);	
		Tools.CallLua(jsonPars.toString());
	}
	
	public static void getProductConfigCallBack(int code,String msg,Map<String, String> map)
	{
		Log.d("code = ",""+code);
		Log.d("message = ",msg);
			
		JSONObject jsonPars;
		Map<String, String> mapPars = new HashMap<String, String> (map);
		mapPars.put("event", "getProductConfig");
		if(code == 0){
			String productInfo = map.get("data");
			try {
				jsonPars = new JSONObject(productInfo);
				jsonPars.put("event", "getProductConfig");
				jsonPars.put("result", "Success");
			} catch (JSONException e) {
				e.printStackTrace();
				mapPars.put("result", "Faild");
				jsonPars = new JSONObject(mapPars);
			}
		}
		else{
			mapPars.put("result", "Faild");
			jsonPars = new JSONObject(mapPars);
		}
		
		Tools.CallLua(jsonPars.toString());
	}
	
	
	public static void getAreaConfigCallBack(int code,String msg,Map<String, String> map)
	{
		Log.d("code = ",""+code);
		Log.d("message = ",msg);
			
		JSONObject jsonPars;
		Map<String, String> mapPars = new HashMap<String, String> (map);
		mapPars.put("event", "getAreaConfig");
		if(code == 0){
			String areaInfo = map.get("data");
			try {
				jsonPars = new JSONObject(areaInfo);
				jsonPars.put("event", "getAreaConfig");
				jsonPars.put("result", "Success");
			} catch (JSONException e) {
				e.printStackTrace();
				mapPars.put("result", "Faild");
				jsonPars = new JSONObject(mapPars);
				
			}
		}
		else{
			mapPars.put("result", "Faild");
			jsonPars = new JSONObject(mapPars);
		}
		
		Tools.CallLua(jsonPars.toString());
	}
	
	//获取ticket
	public static void getTicketCallBack(int code,String msg,Map<String, String> map)
	{
		Log.d("code = ",""+code);
		Log.d("message = ",msg);
		
		Map<String, String> mapPars = new HashMap<String, String> (map);
		mapPars.put("event", "getTicket");
		if(code == 0){
			mapPars.put("result", "Success");
		}
		else{
			mapPars.put("result", "Faild");
		}		
		
		JSONObject jsonPars = new JSONObject(mapPars);
		Tools.CallLua(jsonPars.toString());
	}
}
