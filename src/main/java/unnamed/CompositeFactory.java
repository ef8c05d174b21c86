package unnamed;

/**
 * Wraps any number of sources, including none, in one CompositeSource.
 */
public final class CompositeFactory implements SourceFactory {
    @Override
    public LoadableSource createComposite(LoadableSource... sources) {
        return new CompositeSource(sources);
    }
}
