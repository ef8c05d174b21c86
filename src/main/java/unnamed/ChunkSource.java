/*
 * Contract between a chunk-based media loader and the object that supplies its chunks, using
 * ExoPlayer's chunk types. Callers ask it for a seek-adjusted position, a preferred queue length
 * and the next chunk, which is written into a ChunkHolder. They report each completed or failed
 * chunk load back to it, and maybeThrowError raises any pending IOException.
 */
package unnamed;

import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.chunk.ChunkHolder;
import com.google.android.exoplayer2.source.chunk.MediaChunk;

import java.io.IOException;
import java.util.List;

public interface ChunkSource {
    long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

    void getNextChunk(long playbackPositionUs, long loadPositionUs, List<? extends MediaChunk> queue, ChunkHolder out);

    int getPreferredQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue);

    void maybeThrowError() throws IOException;

    boolean onChunkLoadError(Chunk chunk, boolean cancelable, Exception e, long blacklistDurationMs);

    void onChunkLoadCompleted(Chunk chunk);
}
