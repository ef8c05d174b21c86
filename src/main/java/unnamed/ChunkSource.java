package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Supplies media chunks; getNextChunk reports its result through out rather than returning it.
 */
public interface ChunkSource {
    long getAdjustedSeekPositionUs(long positionUs, SeekSettings seekParameters);

    void getNextChunk(long playbackPositionUs, long loadPositionUs, List<? extends MediaChunk> queue, NextChunkOutput out);

    int getPreferredQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue);

    void maybeThrowError() throws IOException;

    boolean onChunkLoadError(BaseChunkLoader chunk, boolean cancelable, Exception e, long blacklistDurationMs);

    void onChunkLoadCompleted(BaseChunkLoader chunk);
}
