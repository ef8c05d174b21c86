package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.Arrays;

/**
 * Base class for loaders that read their data in chunks from a data source.
 */
public abstract class ChunkedDataLoader extends BaseChunkLoader {

    /**
     * Each read asks for up to 16 KiB, and the buffer grows by the same step.
     */
    private static final int READ_GRANULARITY = 16 * 1024;

    public volatile boolean cancelled;

    public byte[] buffer;

    /**
     * @param initialBuffer The initial buffer to read data into, may be null.
     */
    public ChunkedDataLoader(ByteDataSource dataSource, DataRequest dataSpec, int trackType,
                             Format trackFormat, int trackSelectionReason, Object trackSelectionData,
                             byte[] initialBuffer) {
        super(dataSource, dataSpec, trackType, trackFormat, trackSelectionReason,
                trackSelectionData, -9223372036854775807L, -9223372036854775807L);
        // A null buffer is allocated on the first pass. A given buffer may be replaced by a larger
        // copy, so read it back through getBuffer.
        buffer = initialBuffer;
    }

    @Override
    public final void load() throws IOException, InterruptedException {
        try {
            dataSource.open(dataSpec);
            int limit = 0;
            int bytesRead = 0;
            // Runs until end of input (-1) or cancel; cancel is volatile, so a cancel() from
            // another thread is seen between reads.
            while (bytesRead != -1 && !cancelled) {
                // (Re)initialize the buffer if needed.
                ensureCapacity(limit);
                // Read the next chunk of data.
                bytesRead = dataSource.read(buffer, limit, READ_GRANULARITY);
                if (bytesRead != -1) {
                    limit += bytesRead;
                }
            }
            // A cancelled load never calls onDataRead, even if all data arrived.
            if (!cancelled) {
                onDataRead(buffer, limit);
            }

        } finally {
            // The source is closed on every exit, including exceptions.
            ByteUtil.closeQuietly(dataSource);
        }
    }

    @Override
    public final void cancel() {
        cancelled = true;
    }

    /**
     * Called when the data has been fully loaded.
     *
     * @param data The data.
     * @param limit The limit of the data, valid from index 0 to (limit - 1).
     */
    public abstract void onDataRead(byte[] data, int limit) throws IOException;

    public byte[] getBuffer(){
        return buffer;
    }

    public final void ensureCapacity(int limit) {
        if (buffer == null) {
            buffer = new byte[READ_GRANULARITY];
        } else if (buffer.length < limit + READ_GRANULARITY) {
            buffer = Arrays.copyOf(buffer, buffer.length + READ_GRANULARITY);
        }
    }

}
