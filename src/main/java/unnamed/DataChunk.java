/*
 * Reads one chunk from loadPosition to the end of its source and writes every byte to a single
 * track as one sample. load opens a subrange at loadPosition, sends the fixed format to track 0 of
 * the output from getOutput, copies until the reader returns -1, then records the sample and
 * closes the source. A load that throws keeps the advanced loadPosition, so the next load starts
 * there.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

public final class DataChunk extends BaseChunk {
    public final Format format;
    public long loadPosition;
    public final int trackType;

    public boolean loadCompleted;

    public DataChunk(
            DataSource dataSource,
            DataSpec dataSpec,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs,
            long chunkIndex,
            int trackType,
            Format format) {
        super(
                dataSource,
                dataSpec,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                startTimeUs,
                endTimeUs,
                -9223372036854775807L,
                -9223372036854775807L,
                chunkIndex);
        this.trackType = trackType;
        this.format = format;
    }

    @Override
    public boolean isLoadCompleted() {
        return loadCompleted;
    }

    @Override
    public void cancelLoad() {
    }

    @Override
    public void load() throws IOException, InterruptedException {
        DataSpec loadDataSpec = dataSpec.subrange(loadPosition);
        try {
            long length = dataSource.open(loadDataSpec);
            // -1 means the length is unknown
            if (length != -1L) {
                // A known length becomes the end offset in the full stream, e.g. 400 bytes opened
                // at offset 100 give 500.
                length += loadPosition;
            }
            ExtractorInputWindow input =
                    new ExtractorInputWindow(dataSource, loadPosition, length);
            ExtractorOutput output = getOutput();
            output.setSampleOffset(0L);
            TrackOutput trackOutput = output.track(0, trackType);
            trackOutput.format(format);
            int bytesRead = 0;
            // -1 marks the end of the input
            while (bytesRead != -1) {
                bytesRead = trackOutput.sampleData(input, Integer.MAX_VALUE, true);
                if (bytesRead != -1) {
                    loadPosition += bytesRead;
                }
            }
            trackOutput.sampleMetadata(
                    startTimeUs, 1, (int) loadPosition, 0, null);
        } finally {
            // Runs even if reading throws, and in that case loadCompleted stays false.
            ByteUtil.closeQuietly(dataSource);
        }
        loadCompleted = true;
    }
}
