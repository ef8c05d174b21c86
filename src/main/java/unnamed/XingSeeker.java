package unnamed;

import androidx.annotation.Nullable;

/**
 * This is a seeker for an MP3 stream containing a Xing header.
 */
public final class XingSeeker implements Seeker.Base {

  /**
   * Returns a {@link XingSeeker} for seeking in the stream, if required information is present.
   *
   * @param inputLength The length of the stream in bytes, or -1 if unknown.
   * @param position    The position in the stream where the data starts.
   * @param mpegAudioHeader For promptly retrieving total number of samples.
   * @param frame       The contents of the frame.
   * @return A new instance, or null if Xing header is absent.
   */
  @Nullable
  public static XingSeeker create(
      long inputLength, long position, MpegAudioHeader mpegAudioHeader, ParsableBytes frame) {
    int samplesPerFrame = mpegAudioHeader.samplesPerFrame;
    int sampleRate = mpegAudioHeader.sampleRate;
    int flags = frame.readInt();
    // Bit 0 marks the frame count field. Without it, no seeker is created.
    if ((flags & 0x01) != 1) {//xing flag
      return null;
    }
    int frameCount = frame.readUnsignedIntToInt();
    // Zero frames would give zero duration, so no seeker is created.
    if (frameCount == 0) {
      return null;
    }
    // The duration is frames times samples per frame over the sample rate. For example, 1000
    // frames of 1152 samples at 44100 Hz give about 26,122,449 us.
    long durationUs = ByteUtil.scaleLargeTimestamp(frameCount, samplesPerFrame * 1000000L, sampleRate);
    // Seeking needs both the byte size (bit 1) and the table of contents (bit 2). Without both,
    // only the duration is kept and the seeker is not seekable.
    if ((flags & 0x6) != 0x6) {//size and table of contents flags
      return new XingSeeker(position, mpegAudioHeader.frameSize, durationUs);
    }
    long sizeBytes = frame.readUnsignedIntToInt();

    // The 100 entries, one per percent of duration, hold byte positions on a 0..256 scale of
    // dataSize.
    long[] tableOfContents = new long[100];
    for (int i = 0; i < 100; i++) {
      tableOfContents[i] = frame.readUnsignedByte();
    }

    // A size mismatch is only logged; the header's size is still used.
    if (inputLength != -1L && inputLength != position + sizeBytes) {
      AppLogger2.warn("XingSeeker",
          "XING data size mismatch: " + inputLength + ", " + (position + sizeBytes));
    }

    return new XingSeeker(position, mpegAudioHeader.frameSize, durationUs, sizeBytes, tableOfContents);
  }

  /**
   * The position of the first frame (i.e. the Xing frame itself) in the stream. Used as a lower
   * bound when seeking.
   */
  public final long dataStart;
  /**
   * The offset to the first audio frame following the one containing the Xing data. Used as a
   * lower bound when seeking.
   */
  public final int firstFrameOffset;
  public final long durationUs;
  /**
   * The table of contents, or null if absent.
   */
  @Nullable public final long[] seekTable;
  public final long dataSize;
  public final long dataEnd;

  public XingSeeker(long dataStart, int firstFrameOffset, long durationUs) {
    this(dataStart, firstFrameOffset, durationUs, -1L,
        /* seekTable= */ null);
  }

  public XingSeeker(long dataStart, int firstFrameOffset, long durationUs, long dataSize,
      @Nullable long[] seekTable) {
    this.dataStart = dataStart;
    this.firstFrameOffset = firstFrameOffset;
    this.durationUs = durationUs;
    this.seekTable = seekTable;
    this.dataSize = dataSize;
    // dataEnd is -1 whenever the size is unknown.
    dataEnd = (dataSize != -1L) ? dataStart + dataSize : -1L;
  }

  @Override
  public boolean isSeekable() {
    return seekTable != null;
  }

  @Override
  public long getDataEndPosition() {
    return dataEnd;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public long getTimeUs(long position) {
    long positionOffset = position - dataStart;
    // Positions inside the Xing frame itself map to time 0.
    if (!isSeekable() || positionOffset <= firstFrameOffset) {
      return 0L;
    }
    long[] seekTable = Assertions.checkNotNull(this.seekTable);

    // Maps the byte offset onto the table's 0..256 scale. For example, an offset of 500,000 with
    // dataSize 1,000,000 gives 128.
    double scaledPosition = (positionOffset * 256.0) / dataSize;
    int prevTableIndex =
        ByteUtil.binarySearchFloor(seekTable, (long) scaledPosition, true, true);
    long prevTimeUs = timeUsAtIndex(prevTableIndex);
    long prevSegmentPositionBytes = seekTable[prevTableIndex];
    // Past the last entry, the upper bound is the end of the scale, 256, and it pairs with
    // timeUsAtIndex(100), which equals durationUs.
    long nextSegmentPositionBytes = (prevTableIndex == 99) ? 256
        : seekTable[prevTableIndex + 1];
    long nextTimeUs = timeUsAtIndex(prevTableIndex + 1);
    // Equal neighbouring entries would divide by zero, so the fraction is 0.
    double segmentInterpolationFraction = prevSegmentPositionBytes == nextSegmentPositionBytes ? 0
        : (scaledPosition - prevSegmentPositionBytes)
            / (nextSegmentPositionBytes - prevSegmentPositionBytes);
    return prevTimeUs
        + Math.round(segmentInterpolationFraction * (nextTimeUs - prevTimeUs));
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    if (!isSeekable()) {
      return new SeekMap.SeekPoints(new SeekPoint(0, dataStart + firstFrameOffset));
    }

    long clampedTimeUs = ByteUtil.constrainValue(timeUs, 0L, durationUs);
    double timePercent = (clampedTimeUs * 100.0) / durationUs;

    double offsetPercent;
    if (timePercent <= 0) {
      offsetPercent = 0;
    } else if (timePercent >= 100) {
      offsetPercent = 256;
    } else {
      // The integer part selects the table entry and the fraction interpolates. For example, 42.5
      // percent lies halfway between entries 42 and 43.
      int tableIndex = (int) timePercent;
      long[] seekTable = Assertions.checkNotNull(this.seekTable);
      double prevPointOffset = seekTable[tableIndex];
      double nextPointOffset = (tableIndex == 99) ? 256 : seekTable[tableIndex + 1];
      // Linearly interpolate between the two surrounding table entries.
      offsetPercent =
          prevPointOffset + ((timePercent - tableIndex) * (nextPointOffset - prevPointOffset));
    }

    long positionOffset = Math.round((offsetPercent / 256.0) * dataSize);
    // Ensure positionOffset falls within the range [firstFrameOffset, dataSize).
    positionOffset = ByteUtil.constrainValue(positionOffset, firstFrameOffset, dataSize - 1);

    long seekPosition = dataStart + positionOffset;
    return new SeekMap.SeekPoints(new SeekPoint(clampedTimeUs, seekPosition));
  }

  public final long timeUsAtIndex(int index) {
    // Multiplying before dividing keeps precision. For example, durationUs 26,000,000 at index 50
    // gives 13,000,000.
    return durationUs * index / 100;
  }

}
