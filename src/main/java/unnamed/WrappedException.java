package unnamed;

/**
 * A wrapper exception which introduces a specific type for indicating wrapped errors.
 */
public class WrappedException extends ChainedException {

    /**
     * A fixed value keeps serialized forms compatible.
     */
    public static final long serialVersionUID = 1832101364842773720L;

    public WrappedException(Throwable e) {
        super(e);
    }

}
