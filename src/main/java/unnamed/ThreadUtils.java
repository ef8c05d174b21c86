package unnamed;

import java.util.concurrent.ThreadFactory;

/** Thread utility methods. */
public class ThreadUtils {

  /** Returns true if we are able to modify threads in the current environment. */
  public static boolean canModifyThreads() {
    try {
      SecurityManager securityManager = System.getSecurityManager();
      // Without a security manager, everything is allowed.
      if (securityManager != null) {
        securityManager.checkPermission(new RuntimePermission("modifyThread"));
        securityManager.checkPermission(new RuntimePermission("modifyThreadGroup"));
      }
    } catch (SecurityException e) {
      return false;
    }
    return true;
  }

  /** Returns a new thread with a specified name, created using the given threadFactory. */
  public static Thread newNamedThread(ThreadFactory threadFactory, Runnable runnable,
      String threadName) {
    Thread thread = threadFactory.newThread(runnable);
    // When the permission is denied, the thread keeps the factory's name instead of failing.
    if (canModifyThreads()) {
      thread.setName(threadName);
    }
    return thread;
  }

  /**
   * Returns a new thread with a specified name and daemon flag, created using the given threadFactory.
   */
  public static Thread newNamedThread(
      ThreadFactory threadFactory, Runnable runnable, String threadName, boolean isDaemon) {
    // The permission is checked again here. When denied, the daemon flag stays as the factory set
    // it.
    Thread thread = newNamedThread(threadFactory, runnable, threadName);
    if (canModifyThreads()) {
      thread.setDaemon(isDaemon);
    }
    return thread;
  }

}
