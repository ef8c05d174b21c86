/*
 * Reads WAV audio into a single raw-audio track. initExtractor must run first to create the track.
 * readSamples then parses the header once, skips to the data, appends input in chunks and emits
 * only whole frames as samples, carrying leftover bytes in pendingBytes.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

/**
 * Extracts data from WAV byte streams.
 */
public final class WavExtractor implements Extractor {

    private static final int DEFAULT_BUFFER_SIZE = 32768;
    private static final int RESULT_END_OF_INPUT = -1;
    private static final int RESULT_CONTINUE = 0;
    private static final int TRACK_TYPE_AUDIO = 1;
    private static final int BUFFER_FLAG_KEY_FRAME = 1;

    static {
        ExtractorsFactory factory = () -> new Extractor[]{new WavExtractor()};
    }

    public MediaOutput extractorOutput;
    public TrackOutput trackOutput;
    public WavHeader wavHeader;
    public int bytesPerFrame;
    public int pendingBytes;

    @Override
    public boolean sniffInput(ExtractorInput input)
            throws IOException, InterruptedException {
        // True only when a WAV header can be parsed from the input.
        return WavHeaderReader.readHeader(input) != null;
    }

    @Override
    public int readSamples(ExtractorInput input, PositionHolder seekPosition)
            throws IOException, InterruptedException {
        if (wavHeader == null) {
            wavHeader = WavHeaderReader.readHeader(input);
            if (wavHeader == null) {
                throw new ParserException("Unsupported or unrecognized wav header.");
            }
            trackOutput.format(
                    Format.k(null, "audio/raw", null,
                            wavHeader.getBitrate(), DEFAULT_BUFFER_SIZE, wavHeader.getNumChannels(),
                            wavHeader.getSampleRate(), wavHeader.getEncoding(), null, null, 0, null));
            bytesPerFrame = wavHeader.getBytesPerFrame();
        }

        if (!wavHeader.isReady()) {
            WavHeaderReader.skipToData(input, wavHeader);
            extractorOutput.setListener(wavHeader);
        }

        // The data limit must be known after skipToData; once the input position reaches it,
        // reading ends.
        long dataLimit = wavHeader.getDataLimit();
        Assertions.checkState(dataLimit != -1L);
        long bytesLeft = dataLimit - input.getPosition();
        if (bytesLeft <= 0) {
            // We're at the end of the data (or beyond).
            return RESULT_END_OF_INPUT;
        }

        // Reading at most 32768 minus pending bytes keeps the unemitted backlog within one buffer.
        int bytesToRead = (int) Math.min(DEFAULT_BUFFER_SIZE - pendingBytes, bytesLeft);
        int bytesAppended = trackOutput.appendFromInput(input, bytesToRead, true);
        if (bytesAppended != RESULT_END_OF_INPUT) {
            pendingBytes += bytesAppended;
        }

        // Only whole frames form a sample. With 4 bytes per frame and 10 pending, 2 frames (8
        // bytes) are emitted and 2 bytes wait; the time is that of the first pending byte.
        int framesPending = pendingBytes / bytesPerFrame;
        if (framesPending > 0) {
            long timeUs = wavHeader.getTimeUs(input.getPosition() - pendingBytes);
            int bytesToOutput = framesPending * bytesPerFrame;
            pendingBytes -= bytesToOutput;
            trackOutput.sampleMetadata(
                    timeUs, BUFFER_FLAG_KEY_FRAME, bytesToOutput, pendingBytes, null);
        }

        return bytesAppended == RESULT_END_OF_INPUT ? RESULT_END_OF_INPUT : RESULT_CONTINUE;
    }

    @Override
    public void initExtractor(MediaOutput output) {
        extractorOutput = output;
        trackOutput = output.createTrack(0, TRACK_TYPE_AUDIO);
        // Clearing the header makes the next readSamples parse it again.
        wavHeader = null;
        output.release();
    }

    @Override
    public void seekTo(long position, long timeUs) {
        // Partial-frame bytes from before the seek are dropped.
        pendingBytes = 0;
    }

    @Override
    public void release() {
    }

}
