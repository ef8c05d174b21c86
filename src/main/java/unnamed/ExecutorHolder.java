/*
 * Shares one thread pool, created when the class loads.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {
    public static ExecutorService executor;
    static {
        // The queue is unbounded, so the pool never grows past two threads.
        executor = new ThreadPoolExecutor(2,50,0, TimeUnit.SECONDS,new LinkedBlockingQueue<>());
    }
}
