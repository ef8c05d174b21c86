package unnamed;

/**
 * The default: the engine's own connection order (the addresses the web login hands out, in turn).
 */
public class DefaultConnectionStrategy implements ConnectionStrategy {
}
