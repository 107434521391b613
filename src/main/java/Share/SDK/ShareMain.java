/*
 * Connects Lua game code to ShareSDK's one-click share menu. InitShareSDK must run first, because
 * every other entry point uses the activity it stores. ReviseShareConfig and ShareMessages move
 * their work onto the Android UI thread. ToReviseConfig registers platform credentials and records
 * per-platform enable flags, and share reads those flags to hide platforms from the menu. Each
 * share outcome is encoded as a JSON object and sent back to Lua on the GL thread.
 */
package Share.SDK;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

/**
* 分享管理类
*/
public class ShareMain {
	/**
	 * Set by InitShareSDK; it stays null until then, and the thread hops and the menu display all
	 * dereference it.
	 */
	private static Cocos2dxActivity mainActivity;
	/**
	 * The three enable flags default to true, are written only by ToReviseConfig, and are read by
	 * share when the menu is built.
	 */
	private static boolean WeChatOpen = true;
	private static boolean QzonOpen = true;
	private static boolean SinaOpen = true;
	
	
	public static void InitShareSDK(Cocos2dxActivity G_mainActivity){
		mainActivity=G_mainActivity;
		// 初始化ShareSDK
		ShareSDK.initSDK(mainActivity);
	}

	public static void ReviseShareConfig(final int type,final String Key,final String Secret,final boolean Enable,final String RedirectUrl ){
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Both this and ShareMessages post to the same UI queue, so a config change
				// requested earlier is applied before a later share opens.
				ToReviseConfig(type, Key, Secret, Enable,RedirectUrl);
				Log.d("ReviseShareConfig", "ReviseShareConfig on ui");
			}
		});
	}
	
	private static void SCallLua(final String event) {
		// Lua runs on the Cocos2d-x GL thread, so the event string is handed to the Lua global
		// __onUserEvent there and not on the UI thread.
		mainActivity.runOnGLThread(new Runnable() {
			public void run() {
				Log.d("Share event", event);
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("__onUserEvent", event);
			}
		});
	}

	public static void ShareMessages(final String Title,final String Text,final String ImageUrl,final String Url,final String Site){
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				share(Title,Text,ImageUrl,Url,Site);
				Log.d("Share Message", "share message on ui");
			}
		});
	}
	
	/**
	 * Type 1 configures Sina Weibo, 2 configures QQ and QZone, and 3 configures WeChat and
	 * Moments. Any other type changes neither credentials nor flags. It runs on the caller's
	 * thread.
	 */
	public static void ToReviseConfig(final int type,final String Key,final String Secret,final boolean Enable,final String RedirectUrl ){
		HashMap<String, Object> hashMap;
		System.out.println("ppppppppp ReviserShareConfig");
		hashMap = new HashMap<String, Object>();
		switch (type) {
		case 1:
		{
			SinaOpen = Enable;
			System.out.println("SHARE Show Sina change Key :" + Key);
			hashMap.put("Id", "1");
			hashMap.put("SortId", "1");
			hashMap.put("AppKey", Key);
			hashMap.put("AppSecret", Secret);
			hashMap.put("RedirectUrl",RedirectUrl);
			hashMap.put("ShareByAppClient",true);
			hashMap.put("Enable", Enable);
			ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, hashMap);
		}
			break;
		case 2:
		{
			// One flag controls both QQ and QZone in share.
			QzonOpen = Enable;
			System.out.println("SHARE Show QZone change Key :" + Key + "Enable : " + Enable);
			hashMap.put("Id", "7");
			hashMap.put("SortId", "7");
			// For QQ, Key is stored under AppId and Secret under AppKey, unlike Sina, which uses
			// AppKey and AppSecret.
			hashMap.put("AppId", Key);
			hashMap.put("AppKey", Secret);
			hashMap.put("ShareByAppClient", true);
			hashMap.put("Enable", Enable);
			ShareSDK.setPlatformDevInfo(QQ.NAME, hashMap);
			// The same map is reused, so the second platform gets identical credentials and only
			// its own Id and SortId.
			hashMap.remove("Id");
			hashMap.remove("SortId");
			hashMap.put("Id", "3");
			hashMap.put("SortId", "9");
			ShareSDK.setPlatformDevInfo(QZone.NAME, hashMap);
		}
			break;
		case 3:
		{
			WeChatOpen = Enable;
			System.out.println("SHARE Show Wechat change Key :" + Key);
			hashMap.put("Id", "4");
			hashMap.put("SortId", "4");
			hashMap.put("AppId", Key);
			hashMap.put("AppSecret", Secret);
			hashMap.put("BypassApproval", false);
			hashMap.put("Enable", Enable);
			ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMap);
			hashMap.remove("Id");
			hashMap.remove("SortId");
			hashMap.put("Id", "5");
			hashMap.put("SortId", "5");
			ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMap);
		}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 自定义分享
	 * @param title 分享内容主题
	 * @param Text	分享内容正文
	 * @param imageUrl 分享图片地址
	 * @param Url 分享链接
	 * @param site 分享的Site
	 */
	private static void share(final String title,final String Text, String imageUrl, final String Url,String site) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(title);
		oks.setTitleUrl(Url);
		oks.setText(Text);
		oks.setImageUrl(imageUrl);
		oks.setUrl(Url);
		oks.setSite(site);
		oks.setSiteUrl(Url);
		// Hidden platforms come from the flags at the moment of the call. For example, after
		// ToReviseConfig(3, ..., false, ...), both WeChat and Moments are dropped.
		if ( ! WeChatOpen ) {
			oks.addHiddenPlatform(Wechat.NAME);
			oks.addHiddenPlatform(WechatMoments.NAME);
		}
		if ( ! QzonOpen ) {
			oks.addHiddenPlatform(QQ.NAME);
			oks.addHiddenPlatform(QZone.NAME);
		}
		if ( ! SinaOpen ) {
			oks.addHiddenPlatform(SinaWeibo.NAME);
		}
		
		// 设置自定义的外部回调
		oks.setCallback(new PlatformActionListener() {
			//分享成功回调
			public void onComplete(Platform platform, int action, HashMap<String, Object> nHashMap) {
				System.out.println("SHARE SYSTEM CALL OK");
				Map<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("event", "ShareEvent");
				hashMap.put("result", "Success");
				// Lua receives an object with event ShareEvent and result Success.
				SCallLua(new JSONObject(hashMap).toString());
			}
			
			//分享失败回调
			public void onError(Platform platform, int action, Throwable Terror) {
				Log.d("ShareCallBackEvent" , "ERROR");
				System.out.println("SHARE SYSTEM CALL ERROR  " + Terror);
				// Throwable.toString yields the bare class name only when the message is null. If
				// a message is present, the text differs, and the generic ERROR branch is taken.
				if ( Terror.toString().equals("cn.sharesdk.wechat.utils.WechatClientNotExistException") ) {
					System.out.println("SHARE NOT UTILS Wechat");
					Map<String  , String>   hashMap = new HashMap<String   , String>();
					hashMap.put("event", "ShareEvent");
					hashMap.put("result", "NoInstallationWeiXin_ERROR");
					SCallLua(new JSONObject(hashMap).toString());
				}	else {
					System.out.println("SHARE ERROR");
					Map<String , String>	hashMap = new  HashMap<String  , String>();
					hashMap.put("event", "ShareEvent");
					hashMap.put("result", "ERROR");
					// errordescribe carries the throwable's text so Lua can log it.
					hashMap.put("errordescribe", Terror.toString());
					SCallLua(new JSONObject(hashMap).toString());
				}
			
			}
			
			//取消分享回调
			public void onCancel(Platform platform, int action) {
				System.out.println("SHARE SYSTEM CALL CANCEL");
				Map<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("event", "ShareEvent");
				hashMap.put("result", "CANCEL");
				SCallLua(new JSONObject(hashMap).toString());
			}
		});
		
        //新浪微博分享时修改内容，仅新浪微博使用，其他平台正常分享
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				if(SinaWeibo.NAME.equals(platform.getName())) {
					// Only Sina gets the link merged into its text, with no separator. For
					// example, Text "abc" and Url "u" give "abcu".
					paramsToShare.setText(Text + Url);
				}
			}
		});
	
		// The menu is shown over the stored activity, and the outcome arrives later through the
		// callbacks set above.
		oks.show(mainActivity);
	}
}
