package unnamed;

/**
 * Adds nothing to AmqpMethod; it only marks a type.
 */
public interface Packet extends AmqpMethod {
}
