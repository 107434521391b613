package com.valnovio.common.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * 请求线程：从队列取出请求，经 Transport 发出并解析应答，在主线程把结果或错误交给请求
 */
class Dispatcher extends Thread {
	final RequestQueue queue;
	final Transport transport;
	final Executor delivery;

	Dispatcher(RequestQueue queue, Transport transport) {
		this.queue = queue;
		this.transport = transport;
		delivery = new HandlerExecutor(this, new Handler(Looper.getMainLooper()));
		setDaemon(true);
	}

	@Override
	public void run() {
		while (true) {
			try {
				perform(queue.waiting.take());
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	<T> void perform(final Request<T> request) {
		if (request.canceled) {
			queue.finish(request);
			return;
		}
		try {
			NetworkResponse response = transport.performRequest(request);
			if (response.statusCode != 200) {
				throw new IOException("HTTP " + response.statusCode);
			}
			final T result = request.parseNetworkResponse(response);
			deliver(request, new Runnable() {
				@Override
				public void run() {
					request.deliverResponse(result);
				}
			});
		} catch (Exception e) {
			final VolleyError error = new VolleyError(e);
			deliver(request, new Runnable() {
				@Override
				public void run() {
					request.deliverError(error);
				}
			});
		}
	}

	void deliver(final Request<?> request, final Runnable callback) {
		delivery.execute(new Runnable() {
			@Override
			public void run() {
				queue.finish(request);
				if (!request.canceled) {
					callback.run();
				}
			}
		});
	}
}
