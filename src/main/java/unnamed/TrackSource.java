package unnamed;

/**
 * Adds no members to i42.
 */
public interface TrackSource extends i42 {
}
