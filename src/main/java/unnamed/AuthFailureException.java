/*
 * An IOException for failed requests that either wraps an underlying cause under a fixed
 * authentication-failure message or carries the given text as its message.
 */
package unnamed;

import java.io.IOException;

public class AuthFailureException extends IOException {

  public static final long serialVersionUID = 1L;

  public AuthFailureException(Throwable initCause) {
    super("Possibly caused by authentication failure");
    super.initCause(initCause);
  }

  public AuthFailureException(String json) {
    super(json);
  }
}
