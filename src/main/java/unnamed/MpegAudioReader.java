/*
 * Splits an MPEG audio byte stream into frames and writes each frame to a TrackOutput, driven by a
 * three-state machine in consume. It scans for an 11-bit sync (0xFF followed by a byte with its
 * top three bits set), collects the 4-byte header, and then copies frame bytes until frameSize is
 * reached before searching again. The first valid header sets the output format and frame
 * duration. Each frame's timestamp then advances by that duration from the time passed to
 * packetStarted. createTracks must run before consume, because output is used when writing.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Parses a continuous MPEG Audio byte stream and extracts individual frames.
 */
public final class MpegAudioReader implements ElementaryStreamReader {

  private static final int STATE_FINDING_HEADER = 0;
  private static final int STATE_READING_HEADER = 1;
  private static final int STATE_READING_FRAME = 2;

  /**
   * Header byte 0 is always the 0xFF sync byte, set once in the constructor; the scan fills the
   * buffer from byte 1 onward.
   */
  public final ParsableBytes headerBuffer;
  public final MpegAudioHeader header;
  public final String language;

  public int state;
  public int frameSize;
  public boolean hasOutputFormat;
  public boolean pendingFrameSync;
  public long frameDurationUs;
  public int bytesRead;

  // Used when reading the samples.
  public String trackId;
  public TrackOutput output;
  public long timeUs;

  public MpegAudioReader() {
    this(null);
  }

  /**
   * @param language Track language.
   */
  public MpegAudioReader(String language) {
    state = STATE_FINDING_HEADER;
    headerBuffer = new ParsableBytes(4);
    headerBuffer.data[0] = (byte) 0xFF;
    header = new MpegAudioHeader();
    this.language = language;
  }

  @Override
  public void seek() {
    state = STATE_FINDING_HEADER;
    bytesRead = 0;
    pendingFrameSync = false;
  }

  @Override
  public void createTracks(MediaOutput mediaOutput, TsPayloadReader.TrackIdentityBuilder idBuilder) {
    idBuilder.generateNewId();
    trackId = idBuilder.getFormatId();
    output = mediaOutput.createTrack(idBuilder.getTrackId(), 1);
  }

  @Override
  public void packetStarted(long pesTimeUs, int flags) {
    timeUs = pesTimeUs;
  }

  @Override
  public void consume(ParsableBytes data) {
    while (data.bytesLeft() > 0) {
      switch (state) {
        case STATE_FINDING_HEADER:
          findHeaderSync(data);
          break;
        case STATE_READING_HEADER:
          readHeader(data);
          break;
        case STATE_READING_FRAME:
          readFrameData(data);
          break;
        default:
          throw new IllegalStateException();
      }
    }
  }

  @Override
  public void packetFinished() {
    // Do nothing.
  }

  public final void findHeaderSync(ParsableBytes data) {
    byte[] bytes = data.data;
    int position = data.getPosition();
    int limit = data.limit();

    for (int i = position; i < limit; i++) {
      boolean found = (bytes[i] & 0xFF) == 0xFF;
      // pendingFrameSync carries an 0xFF seen as the last byte of a previous call, so a sync
      // pattern split across two buffers is still found.
      boolean mask = pendingFrameSync && (bytes[i] & 0xE0) == 0xE0;
      pendingFrameSync = found;
      if (mask) {
        // We're synced.
        data.setPosition(i + 1);
        pendingFrameSync = false;
        headerBuffer.data[1] = bytes[i];
        // Bytes 0 and 1 of the header are now known, so header reading resumes at index 2.
        bytesRead = 2;
        state = STATE_READING_HEADER;
        return;
      }
    }

    data.setPosition(limit);
  }

  public final void readHeader(ParsableBytes data) {
    // Header bytes may arrive over several calls, and bytesRead tracks how many have been filled.
    int bytesToRead = Math.min(data.bytesLeft(), 4 - bytesRead);
    data.readBytes(headerBuffer.data, bytesRead, bytesToRead);
    bytesRead += bytesToRead;
    if (bytesRead < 4) {
      // We haven't read the full header yet.
      return;
    }
    headerBuffer.setPosition(0);
    if (!MpegAudioHeader.populateHeader(headerBuffer.readInt(), header)) {
      // We don't have a valid header. Resume searching for the next sync.
      bytesRead = 0;
      state = STATE_FINDING_HEADER;
      return;
    }

    frameSize = header.frameSize;
    if (!hasOutputFormat) {
      // Set only from the first valid header, e.g. 1152 samples at 44100 Hz gives 1000000 × 1152 /
      // 44100 = 26122 µs per frame.
      frameDurationUs = (1000000L * header.samplesPerFrame) / header.sampleRate;
      Format format = Format.createAudioSampleFormat(trackId, header.mimeType, null, -1, 4096,
          header.channels, header.sampleRate, null, null, 0, language);
      output.format(format);
      hasOutputFormat = true;
    }
    headerBuffer.setPosition(0);
    // The 4 header bytes open the sample, and bytesRead stays at 4, so readFrameData copies
    // frameSize minus 4 further bytes and frameSize covers the header too.
    output.sampleData(headerBuffer, 4);
    state = STATE_READING_FRAME;
  }

  public final void readFrameData(ParsableBytes data) {
    int bytesToRead = Math.min(data.bytesLeft(), frameSize - bytesRead);
    output.sampleData(data, bytesToRead);
    bytesRead += bytesToRead;
    if (bytesRead < frameSize) {
      // We haven't read the whole frame yet.
      return;
    }
    // Flag 1 marks the sample as a key frame, and its size is the whole frameSize including the
    // header.
    output.sampleMetadata(timeUs, 1, frameSize, 0, null);
    timeUs += frameDurationUs;
    bytesRead = 0;
    state = STATE_FINDING_HEADER;
  }

}
