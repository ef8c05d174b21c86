package unnamed;

/**
 * The constructor ignores both arguments, so subclasses get no bounds from here.
 */
public abstract class AbstractTimeSpan implements ChunkIterator {

    // The bounds are not stored.
    public AbstractTimeSpan(long startTimeUs, long endTimeUs) {
    }
}
