/*
 * A SampleStream with no data: it is always ready, never reports an error, ends every read at once
 * and skips nothing.
 */
package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import com.google.android.exoplayer2.FormatHolder;

import com.google.android.exoplayer2.C;

import java.io.IOException;

/**
 * A {@link SampleStream} which is empty.
 */
public final class EmptySampleStream implements SampleStream {

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void checkError() throws IOException {
        // Do nothing.
    }

    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer,
                        boolean requireFormat) {
        // Whatever requireFormat is, the buffer is marked end of stream and the formatHolder is
        // left untouched, so the reader stops on its first read.
        buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
        return C.RESULT_BUFFER_READ;
    }

    @Override
    public int skipData(long positionUs) {
        return 0;
    }

}
