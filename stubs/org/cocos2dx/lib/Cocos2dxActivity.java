/*
 * Stand-in for the cocos2d-x engine's activity (the engine and its native libgame are not part of this
 * project). It puts the engine view from onCreateView() on screen and runs the engine's tasks on its GL side,
 * a thread of its own as the engine's GL thread is.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Cocos2dxActivity extends Activity {
	private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "GLThread");
		thread.setDaemon(true);
		return thread;
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public void runOnGLThread(Runnable runnable) {
		GL_THREAD.execute(runnable);
	}
}
