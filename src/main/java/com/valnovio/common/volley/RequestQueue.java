package com.valnovio.common.volley;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 请求队列：请求线程（Dispatcher）依次取出请求经 Transport 发出；被取消的请求不再回调
 */
public class RequestQueue {
	static final int THREADS = 2;

	final BlockingQueue<Request<?>> waiting = new LinkedBlockingQueue<Request<?>>();
	final Set<Request<?>> current = new HashSet<Request<?>>();

	public RequestQueue(Transport transport) {
		for (int i = 0; i < THREADS; i++) {
			new Dispatcher(this, transport).start();
		}
	}

	public <T> Request<T> add(Request<T> request) {
		synchronized (current) {
			current.add(request);
		}
		waiting.add(request);
		return request;
	}

	public void cancelAll(Object tag) {
		synchronized (current) {
			for (Request<?> request : current) {
				if (request.tag == tag) {
					request.canceled = true;
				}
			}
		}
	}

	void finish(Request<?> request) {
		synchronized (current) {
			current.remove(request);
		}
	}
}
