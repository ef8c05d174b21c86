package unnamed;

import androidx.annotation.Nullable;

/** Seeker for MPEG audio streams based on a VBRI header. */
public final class VbriSeeker implements Seeker.PositionMap {

  public final long[] timesUs;
  public final long[] positions;
  public final long durationUs;

  public final long dataEnd;

  /**
   * Returns a {@code VbriSeeker} for seeking in the stream, if required information is present.
   * Returns null if not.
   *
   * @param inputLength The length of the stream in bytes, or -1 if unknown.
   * @param position The position in the stream, which is the start of a VBRI frame.
   * @param mpegAudioHeader mpegAudioHeader
   * @param vbriFrame The subsequent VBRI frame to parse.
   *
   * @return A {@link VbriSeeker} for seeking in the stream, or null if seeking is not supported.
   */
  @Nullable
  public static VbriSeeker create(
      long inputLength, long position, MpegAudioHeader mpegAudioHeader, ParsableBytes vbriFrame) {
    vbriFrame.skipBytes(10); // version(2), delay(2), quality(2), totalBytes(4)

    int numFrames = vbriFrame.readInt();
    if (numFrames <= 0) {
      return null;
    }
    int sampleRate = mpegAudioHeader.sampleRate;
    long durationUs = ByteUtil.scaleLargeTimestamp(
        numFrames, 1000000L * (sampleRate >= 32000 ? 1152 : 576), sampleRate);

    int entryCount = vbriFrame.readUnsignedShort();
    int scale = vbriFrame.readUnsignedShort();
    int entrySize = vbriFrame.readUnsignedShort();
    vbriFrame.skipBytes(2); // framesPerEntry

    long minimumPosition = position + mpegAudioHeader.frameSize;
    long[] timesUs = new long[entryCount];
    long[] positions = new long[entryCount];
    for (int index = 0; index < entryCount; index++) {
      timesUs[index] = index * durationUs / entryCount;
      positions[index] = Math.max(position, minimumPosition);

      int segmentSize;
      switch (entrySize) {
        case 1:
          segmentSize = vbriFrame.readUnsignedByte();
          break;
        case 2:
          segmentSize = vbriFrame.readUnsignedShort();
          break;
        case 3:
          segmentSize = vbriFrame.readUnsignedInt24();
          break;
        case 4:
          segmentSize = vbriFrame.readUnsignedIntToInt();
          break;
        default:
          return null;
      }
      segmentSize *= scale;
      position += segmentSize;
    }
    if (inputLength != -1L && inputLength != position) {
      AppLogger2.warn("VbriSeeker", "VBRI data size mismatch: " + inputLength + ", " + position);
    }
    return new VbriSeeker(timesUs, positions, durationUs, /* dataEnd= */ position);
  }

  public VbriSeeker(long[] timesUs, long[] positions, long durationUs, long dataEnd) {
    this.timesUs = timesUs;
    this.positions = positions;
    this.durationUs = durationUs;
    this.dataEnd = dataEnd;
  }

  @Override
  public long getPositionUs(long position) {
    int index = ByteUtil.binarySearchFloor(positions, position, true, true);
    return timesUs[index];
  }

  @Override
  public long getDataEnd() {
    return dataEnd;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    int index = ByteUtil.binarySearchFloor(timesUs, timeUs, true, true);
    TimePosition seekPoint = new TimePosition(timesUs[index], positions[index]);
    if (seekPoint.timeUs >= timeUs || index == timesUs.length - 1) {
      return new SeekMap.SeekPoints(seekPoint);
    } else {
      TimePosition nextSeekPoint = new TimePosition(timesUs[index + 1], positions[index + 1]);
      return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
    }
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

}
