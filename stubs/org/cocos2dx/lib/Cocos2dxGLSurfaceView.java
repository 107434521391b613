/*
 * Stand-in for the cocos2d-x engine's GL view: no renderer; the BACK and MENU keys go to the engine, which
 * queues them for the Lua side's keypad handler (the host reads them from keys).
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public static final BlockingQueue<Integer> keys = new LinkedBlockingQueue<Integer>();

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			keys.add(keyCode);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
