/*
 * A deprecated HttpException subtype that only passes the given Retrofit response to its
 * superclass.
 */
package unnamed;

import retrofit2.Response;

@Deprecated
public final class LegacyRequestAdapter extends HttpException {

  public LegacyRequestAdapter(Response<?> context) {
    super(context);
  }
}
