/*
 * Sends AMQP heartbeat frames from a scheduled executor while a connection is idle.
 * scheduleHeartbeat starts a fixed-rate task at half the negotiated interval, and each run sends
 * only if markWritten has not been called within that half interval. The lock guards executor,
 * heartbeatFuture and closed; lastWriteNanos is volatile so writers can update it without the
 * lock.
 */
package unnamed;

import com.rabbitmq.client.impl.Frame;
import com.rabbitmq.client.impl.FrameHandler;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class HeartbeatSender {

  public final FrameHandler writer;
  public final boolean ownsExecutor;

  public final ThreadFactory threadFactory;

  public final Object lock = new Object();

  public ScheduledExecutorService executor;
  public ScheduledFuture<?> heartbeatFuture;
  public boolean closed = false;

  public volatile long lastWriteNanos;

  public HeartbeatSender(
      FrameHandler writer, ScheduledExecutorService executor, ThreadFactory threadFactory) {
    this.writer = writer;
    // A null executor means one is created lazily by getExecutor, and close shuts down only an
    // executor created that way.
    this.ownsExecutor = executor == null;
    this.executor = executor;
    this.threadFactory = threadFactory;
  }

  public final ScheduledExecutorService getExecutor() {
    synchronized (lock) {
      if (executor == null) {
        executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
      }
      return executor;
    }
  }

  public void scheduleHeartbeat(int heartbeatInSecond) {
    synchronized (lock) {
      if (closed) {
        return;
      }
      // Any earlier task is cancelled first, so at most one heartbeat task runs; a value of zero
      // or less just stops heartbeats.
      if (heartbeatFuture != null) {
        heartbeatFuture.cancel(true);
        heartbeatFuture = null;
      }
      if (heartbeatInSecond > 0) {
        long heartbeatInNanos = TimeUnit.SECONDS.toNanos(heartbeatInSecond);
        // A 60 second heartbeat gives 60,000,000,000 ns, halved to 30,000,000,000 ns, which serves
        // as both the initial delay and the period.
        heartbeatInNanos /= 2;
        HeartbeatTask heartbeatTask = new HeartbeatTask(heartbeatInNanos);
        heartbeatFuture = getExecutor().scheduleAtFixedRate(heartbeatTask, heartbeatInNanos,
            heartbeatInNanos, TimeUnit.NANOSECONDS);
      }
    }
  }

  public void close() {
    ExecutorService executorToShutdown = null;
    synchronized (lock) {
      if (heartbeatFuture != null) {
        heartbeatFuture.cancel(true);
        heartbeatFuture = null;
      }
      if (ownsExecutor) {
        executorToShutdown = executor;
      }
      executor = null;
      closed = true;
    }
    // Shutdown runs after the lock is released, so the lock is not held while the executor stops.
    if (executorToShutdown != null) {
      executorToShutdown.shutdown();
    }
  }

  public void markWritten() {
    lastWriteNanos = System.nanoTime();
  }

  public final class HeartbeatTask implements Runnable {
    public final long intervalNanos;

    public HeartbeatTask(long intervalNanos) {
      this.intervalNanos = intervalNanos;
    }

    @Override public void run() {
      try {
        if (System.nanoTime() > lastWriteNanos + intervalNanos) {
          // Frame type 8 on channel 0 is the AMQP heartbeat frame. The IOException is caught
          // because an exception escaping a fixed-rate task would cancel all of its later runs.
          writer.writeFrame(new Frame(8, 0));
          writer.flush();
        }
      } catch (IOException e) {
        // write failures are ignored here
      }
    }
  }
}
