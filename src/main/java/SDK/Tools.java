/*
 * Passes a string from Java to the Lua global function __onUserEvent, running the call on the
 * Cocos2d-x GL thread.
 */
package SDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Tools {
	/**
	 * Read once when the class loads, so the activity must already exist before Tools is first
	 * used.
	 */
	private static Cocos2dxActivity currentActivity = SdkInterface.getCurrentActivity();

	public static void CallLua(final String loginObj) {
		currentActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("__onUserEvent", loginObj);
			}
		});
	}
}
