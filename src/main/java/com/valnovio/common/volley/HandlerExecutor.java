/*
 * Adapts an Android Handler to Executor: each submitted Runnable is posted to the Handler's queue
 * and runs on its looper thread.
 */
package com.valnovio.common.volley;

import android.os.Handler;

import java.util.concurrent.Executor;

class HandlerExecutor implements Executor {
    final Handler handler;
    final Dispatcher dispatcher;

    HandlerExecutor(Dispatcher dispatcher, Handler handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }	

	@Override
	public void execute(Runnable command) {
        handler.post(command);
    }

}
