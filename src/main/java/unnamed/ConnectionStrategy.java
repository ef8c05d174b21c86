package unnamed;

/**
 * How the chat client connects; ClientConfig keeps the one it is built with.
 */
public interface ConnectionStrategy {
}
