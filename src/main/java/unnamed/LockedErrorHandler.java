package unnamed;

import java.io.IOException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.Lock;

/**
 * ErrorListener that hands failures to ErrorDispatcher together with its lock
 * and thread factory.
 */
public final class LockedErrorHandler implements ErrorListener {
  public final Lock lock;
  public final ThreadFactory threadFactory;

  public LockedErrorHandler(Lock lock, ThreadFactory threadFactory) {
    this.lock = lock;
    this.threadFactory = threadFactory;
  }

  /**
   * Never returns normally. Whatever dispatch throws, checked or not, is rethrown unchanged, and
   * if dispatch returns, throw null raises a NullPointerException.
   */
  @Override public final void onFailure(TaskResult taskResult, IOException ioe) {
    try {
      ErrorDispatcher.dispatch(lock, threadFactory, taskResult, ioe);
      // dispatch is not expected to return normally
      throw null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The cast to an unchecked type variable lets a checked exception escape without a throws
   * clause. The return type only lets callers write throw.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
