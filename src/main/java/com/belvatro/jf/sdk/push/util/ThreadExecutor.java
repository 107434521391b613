/*
 * Runs submitted tasks in the background on one shared worker thread, so they execute one at a
 * time in submission order.
 */
package com.belvatro.jf.sdk.push.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutor {
    private static final int THREAD_NUMBER = 1;
    private static ExecutorService threadPool = Executors.newFixedThreadPool(THREAD_NUMBER);
    
    public static void doAsync(Runnable runnable) {
        threadPool.execute(runnable);
    }
    
}
