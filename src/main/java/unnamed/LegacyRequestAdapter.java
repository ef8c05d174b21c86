package unnamed;

@Deprecated
public final class LegacyRequestAdapter extends HttpException {

  /**
   * Only passes the context on to HttpException and adds nothing.
   */
  public LegacyRequestAdapter(AdapterContext<?> context) {
    super(context);
  }
}
