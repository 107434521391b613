/*
 * Stand-in for the cocos2d-x Lua bridge: a call of a Lua global function is handed to the Lua side, here a
 * queue that the host (the start) prints and a test reads, as "name value".
 */
package org.cocos2dx.lib;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Cocos2dxLuaJavaBridge {
	public static final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		calls.add(luaFunctionName + " " + value);
		return 0;
	}
}
