package unnamed;

import java.io.PrintWriter;

/**
 * A throwable that can print its stack trace and expose its cause.
 */
public interface PrintableThrowable {

  /**
   * Prints this throwable and its backtrace to the specified print writer.
   *
   * @param writer PrintWriter to use for output of stack trace.
   */
  void printStackTrace(PrintWriter writer);

  Throwable getCause();
}
