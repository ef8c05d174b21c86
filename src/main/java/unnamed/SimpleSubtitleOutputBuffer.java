package unnamed;

/**
 * Subtitle output buffer that returns itself to the decoder that owns it when released.
 */
public final
class SimpleSubtitleOutputBuffer extends SubtitleOutputBuffer {
    /**
     * The decoder that owns this buffer.
     */
    public final
    SimpleSubtitleDecoder owner;

    /**
     * The owner is fixed here, and release always hands this buffer back to that same decoder.
     */
    public SimpleSubtitleOutputBuffer(final SimpleSubtitleDecoder owner) {
        this.owner = owner;
    }

    /**
     * Hands this buffer back to its decoder.
     */
    @Override
    public final
    void release() {
        this.owner.releaseOutputBuffer(this);
    }
}
