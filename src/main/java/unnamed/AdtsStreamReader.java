/*
 * Splits a byte stream into frames and hands them to a track output: it scans for a four-byte sync
 * pattern, collects an 18-byte header, then forwards the rest of the frame. consume may receive
 * one frame across many calls, because state, bytesRead and syncWord persist between calls. The
 * format is parsed from the first header only, while every header updates frame size and duration.
 * createTracks must run before consume, and packetStarted sets the time that successive frames
 * advance from.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

/**
 * Consumes audio frames and extracts the audio format and timestamps.
 */
public final class AdtsStreamReader implements ElementaryStreamReader {

  private static final int STATE_FINDING_SAMPLE = 0;
  private static final int STATE_READING_HEADER = 1;
  private static final int STATE_READING_SAMPLE = 2;

  public final String language;

  public final ParsableBytes headerBuffer;

  public String trackId;
  public Format format;
  public TrackOutput trackOutput;

  public int state;
  /**
   * Bytes of the current frame received so far, header included; readBytes and the sample branch
   * share it, so frameSize is compared against the whole frame.
   */
  public int bytesRead;
  public int syncWord;
  public int frameSize;
  public long frameDurationUs;
  public long timeUs;

  public AdtsStreamReader(String language) {
    headerBuffer = new ParsableBytes(new byte[18]);
    state = STATE_FINDING_SAMPLE;
    this.language = language;
  }

  @Override
  public void consume(ParsableBytes parsableBytes) {
    while (parsableBytes.bytesLeft() > 0) {
      switch (state) {
        case STATE_FINDING_SAMPLE:
          if (findSyncWord(parsableBytes)) {
            state = STATE_READING_HEADER;
          }
          break;
        case STATE_READING_HEADER:
          // findSyncWord already stored 4 bytes and set bytesRead to 4, so this collects the
          // remaining 14, possibly over several calls.
          if (readBytes(parsableBytes, headerBuffer.data, 18)) {
            parseHeader();
            // Rewinding lets the full header, sync bytes included, be written out as the start of
            // the sample.
            headerBuffer.setPosition(0);
            trackOutput.sampleData(headerBuffer, 18);
            state = STATE_READING_SAMPLE;
          }
          break;
        case STATE_READING_SAMPLE:
          int bytesToRead = Math.min(parsableBytes.bytesLeft(), frameSize - bytesRead);
          trackOutput.sampleData(parsableBytes, bytesToRead);
          bytesRead += bytesToRead;
          if (bytesRead == frameSize) {
            // Header and payload form one sample; e.g. frameSize 400 means 18 header bytes plus
            // 382 payload bytes were written before this call.
            trackOutput.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, frameSize, 0, null);
            timeUs += frameDurationUs;
            state = STATE_FINDING_SAMPLE;
          }
          break;
        default:
          throw new IllegalStateException();
      }
    }
  }

  @Override
  public void packetStarted(long pesTimeUs, int flags) {
    timeUs = pesTimeUs;
  }

  @Override
  public void packetFinished() {
    // Do nothing.
  }

  @Override
  public void reset() {
    // Only the parse position is cleared; format, frameSize and timeUs are kept until the next
    // header or packetStarted.
    state = STATE_FINDING_SAMPLE;
    bytesRead = 0;
    syncWord = 0;
  }

  @Override
  public void createTracks(MediaOutput MediaOutput, PayloadReader.TrackIdentityBuilder idGenerator) {
    idGenerator.reset();
    trackId = idGenerator.getTrackId();
    trackOutput = MediaOutput.createTrack(idGenerator.getTrackNumber(), C.TRACK_TYPE_AUDIO);
  }

  /**
   * Attempts to read the specified number of {@code bytes} into {@code buffer}.
   *
   * @param source The source from which to read.
   * @param target The target into which data is to be read.
   * @param targetLimit The target limit for data in {@code buffer}.
   * @return True if the target limit has been reached, false otherwise.
   */
  public final boolean readBytes(ParsableBytes source, byte[] target, int targetLimit) {
    int bytesToRead = Math.min(source.bytesLeft(), targetLimit - bytesRead);
    source.readInto(target, bytesRead, bytesToRead);
    bytesRead += bytesToRead;
    return bytesRead == targetLimit;
  }

  public final void parseHeader() {
    byte[] frame = headerBuffer.data;
    // Later headers reuse this format, so only the first one is parsed for it and sent to the
    // track.
    if (format == null) {
      format = AdtsUtil.parseFormat(frame, trackId, language, null);
      trackOutput.format(format);
    }
    frameSize = AdtsUtil.getFrameSize(frame);
    // E.g. getDurationUs returning 1024 with a sample rate of 48000 gives 1024*1000000/48000 =
    // 21333 µs, added to timeUs after each frame.
    frameDurationUs = (int) (AdtsUtil.getDurationUs(frame) * 1000000L / format.sampleRate);
  }

  public final boolean findSyncWord(ParsableBytes adtsBuffer) {
    while (adtsBuffer.bytesLeft() > 0) {
      // Shifting by 8 pushes older bytes out of the int, so isSyncWord always tests the last four
      // bytes read.
      syncWord <<= 8;
      syncWord |= adtsBuffer.readUnsignedByte();
      if (AdtsUtil.isSyncWord(syncWord)) {
        // Copy the sync word into the start of the header buffer.
        byte[] data = headerBuffer.data;
        data[0] = (byte) ((syncWord >> 24) & 0xFF);
        data[1] = (byte) ((syncWord >> 16) & 0xFF);
        data[2] = (byte) ((syncWord >> 8) & 0xFF);
        data[3] = (byte) (syncWord & 0xFF);
        bytesRead = 4;
        syncWord = 0;
        return true;
      }
    }
    return false;
  }



}
