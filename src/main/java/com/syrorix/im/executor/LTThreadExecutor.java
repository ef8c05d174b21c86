/*
 * Holds one process-wide pool of exactly 50 threads; its unbounded queue makes extra tasks wait
 * rather than be rejected.
 */
package com.syrorix.im.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LTThreadExecutor {

    public static final String TAG = "LTThreadExecutor";
    public static ExecutorService EXECUTOR = new ThreadPoolExecutor(50, 50,
            0L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
}
