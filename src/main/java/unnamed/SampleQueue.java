package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * A queue of media samples.
 */
public final class SampleQueue {

    /**
     * Ring buffer of sample metadata kept in parallel arrays. The absolute index is discardedCount
     * plus the queue index, and toArrayIndex maps a queue index to an array slot.
     */
    private static final int BUFFER_FLAG_KEY_FRAME = 1;
    private static final int BUFFER_FLAG_END_OF_STREAM = 4;
    private static final int RESULT_NOTHING_READ = -3;
    private static final int RESULT_BUFFER_READ = -4;
    private static final int RESULT_FORMAT_READ = -5;
    private static final long POSITION_UNSET = -1L;

    /**
     * A holder for sample metadata.
     */
    public static final class SampleHolder {

        /**
         * The sample metadata.
         */
        public long offset;
        public int size;
        public TrackOutput.CryptoData cryptoData;

    }

    /**
     * Starts at 1000 and grows by 1000 whenever the ring fills.
     */
    public int capacity;
    public int sourceId;
    public int[] sourceIds;
    public long[] offsets;
    public int[] sizes;
    public int[] flags;
    public long[] timesUs;
    public TrackOutput.CryptoData[] cryptoKeys;
    public Format[] formats;

    /**
     * length samples start at array slot ringStart. readPosition ranges from 0 to length relative
     * to the first queued sample. discardedCount counts every sample removed from the front.
     */
    public int length;
    public int ringStart;
    public int readPosition;
    public int discardedCount;

    /**
     * Keeps the latest time already dropped, so discardFromTimeUs never splices in before data
     * that is gone.
     */
    public long largestDiscardedTimeUs;
    public long largestQueuedTimeUs;
    public boolean upstreamFormatRequired;
    public Format format;
    public boolean waitingForKeyframe;

    public SampleQueue() {
        capacity = 1000;
        sourceIds = new int[capacity];
        offsets = new long[capacity];
        timesUs = new long[capacity];
        flags = new int[capacity];
        sizes = new int[capacity];
        cryptoKeys = new TrackOutput.CryptoData[capacity];
        formats = new Format[capacity];
        largestDiscardedTimeUs = Long.MIN_VALUE;
        largestQueuedTimeUs = Long.MIN_VALUE;
        upstreamFormatRequired = true;
        waitingForKeyframe = true;
    }

    /**
     * Sets a source ID for subsequently queued samples.
     *
     * @param sourceId The source ID.
     */
    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Returns the source id of the next sample to read, or the current source id if there is none.
     *
     * @return The source id.
     */
    public int getReadSourceId() {
        return hasNextToRead() ? sourceIds[toArrayIndex(readPosition)] : sourceId;
    }

    /**
     * Called to reset the queue.
     */
    public void reset(boolean resetUpstreamFormat) {
        length = 0;
        discardedCount = 0;
        ringStart = 0;
        readPosition = 0;
        waitingForKeyframe = true;
        largestDiscardedTimeUs = Long.MIN_VALUE;
        largestQueuedTimeUs = Long.MIN_VALUE;
        if (resetUpstreamFormat) {
            format = null;
            upstreamFormatRequired = true;
        }
    }

    /**
     * Rewinds the read position to the first sample in the queue.
     */
    public synchronized void rewind() {
        // Goes back only to the oldest retained sample. Discarded samples cannot be reached.
        readPosition = 0;
    }

    /**
     * Sets the read position to the specified absolute sample index.
     *
     * @param sampleIndex The absolute sample index.
     * @return Whether the index lies within the queue.
     */
    public synchronized boolean setReadPosition(int sampleIndex) {
        // The end position itself is allowed and leaves nothing to read. Example: with 5 discarded
        // and length 3, valid indexes are 5 to 8.
        if (discardedCount <= sampleIndex && sampleIndex <= discardedCount + length) {
            readPosition = sampleIndex - discardedCount;
            return true;
        }
        return false;
    }

    /**
     * Attempts to discard samples from the end of the queue to allow samples starting from
     * the specified timestamp to be spliced in. Samples will not be discarded prior to the read
     * position.
     *
     * @param timeUs The timestamp of the first sample to discard.
     * @return Whether the operation was successful. The operation can fail if samples with
     *     timestamps greater than or equal to {@code timeUs} have already been read from the queue.
     */
    public synchronized boolean discardFromTimeUs(long timeUs) {
        // If timeUs is beyond largestDiscardedTimeUs then we know we can discard everything.
        if (length == 0) {
            // With an empty queue, splicing works only after everything already discarded.
            return timeUs > largestDiscardedTimeUs;
        }
        // Samples at or after timeUs have already been read, so they can't be discarded.
        if (Math.max(largestDiscardedTimeUs, getLargestTimeUs(readPosition)) >= timeUs) {
            return false;
        }
        int discardCount = length;
        int lastPosition = toArrayIndex(length - 1);
        // Walks back from the newest sample, never past readPosition, and stops at the first
        // sample earlier than timeUs. The index wraps at slot 0.
        while (discardCount > readPosition && timesUs[lastPosition] >= timeUs) {
            lastPosition--;
            discardCount--;
            if (lastPosition == -1) {
                lastPosition = capacity - 1;
            }
        }
        discardFromEnd(discardedCount + discardCount);
        return true;
    }

    /**
     * Sets the upstream format.
     *
     * @param format The format, or null if an upstream format is unavailable.
     * @return True if the format has changed.
     */
    public synchronized boolean setUpstreamFormat(Format format) {
        if (format == null) {
            upstreamFormatRequired = true;
            return false;
        }
        upstreamFormatRequired = false;
        // Keeps the existing instance. readData compares formats by reference, so swapping in an
        // equal copy would look like a change.
        if (ByteUtil.areFormatsEqual(format, this.format)) {
            // The format is unchanged. If format and this.format are different objects then we must
            // ensure that future read calls will output this.format rather than a new instance which
            // may be different.
            return false;
        }
        this.format = format;
        return true;
    }

    /**
     * Indicates whether there is a source sample to read.
     *
     * @return True if there is a sample to read.
     */
    public synchronized boolean hasNextToRead() {
        return readPosition != length;
    }

    /**
     * Attempts to read from the queue.
     *
     * @param formatHolder A {@link FormatHolder} object to populate in the case of a new format.
     * @param buffer       A {@link SampleBuffer} to populate in the case of reading a sample.
     * @param formatRequired Whether the caller requires that the format of the stream be read even if
     *                     it's not changing. A sample will never be read if set to true, however
     *                     it is still possible for the end of stream or nothing to be read.
     * @param loadingFinished True if an empty queue should be considered the end of the stream.
     * @return -4 if a sample or the end of stream was read, -5 if a format was read, or -3 if
     *     nothing was read.
     */
    @SuppressWarnings("ReferenceEquality")
    public synchronized int readData(
            FormatHolder formatHolder,
            SampleBuffer buffer,
            boolean formatRequired,
            boolean loadingFinished,
            Format downstreamFormat,
            SampleHolder extrasHolder) {
        // Order matters. End of stream is reported only once the queue is drained and loading has
        // finished. A pending format is reported before any sample.
        if (!hasNextToRead()) {
            if (loadingFinished) {
                buffer.setFlags(BUFFER_FLAG_END_OF_STREAM);
                return RESULT_BUFFER_READ;
            } else if (format != null && (formatRequired || format != downstreamFormat)) {
                formatHolder.format = format;
                return RESULT_FORMAT_READ;
            }
            return RESULT_NOTHING_READ;
        }
        int relativeIndex = toArrayIndex(readPosition);
        // The reference comparison is deliberate. Each sample stores the exact Format instance it
        // was queued with.
        if (formatRequired || formats[relativeIndex] != downstreamFormat) {
            formatHolder.format = formats[relativeIndex];
            return RESULT_FORMAT_READ;
        }

        // Nothing is consumed, so readPosition stays on this sample.
        if (buffer.hasNoData()) {
            return RESULT_NOTHING_READ;
        }

        buffer.timeUs = timesUs[relativeIndex];
        buffer.setFlags(flags[relativeIndex]);
        extrasHolder.size = sizes[relativeIndex];
        extrasHolder.offset = offsets[relativeIndex];
        extrasHolder.cryptoData = cryptoKeys[relativeIndex];
        readPosition++;
        return RESULT_BUFFER_READ;
    }

    /**
     * Advances the read position to the sample before the specified time.
     *
     * @param timeUs            The seek time.
     * @param toKeyframe        If true then attempts to skip to keyframes on the way to advance the
     *                          read position as far as possible without advancing it past {@code timeUs}. If no keyframe
     *                          can be found then the read position will not be advanced. If false then the read position is
     *                          advanced to the last sample before {@code timeUs}.
     * @param allowTimeBeyondBuffer Whether the skip can succeed if {@code timeUs} is beyond the end of the buffer.
     * @return The number of samples that were skipped, or -1 if a skip was unsuccessful.
     */
    public synchronized int skipSamples(
            long timeUs, boolean toKeyframe, boolean allowTimeBeyondBuffer) {
        int relativeReadIndex = toArrayIndex(readPosition);
        // Fails when nothing is unread, when timeUs is before the next sample, or when it is past
        // the newest queued time and that is not allowed.
        if (!hasNextToRead()
                || timeUs < timesUs[relativeReadIndex]
                || (timeUs > largestQueuedTimeUs && !allowTimeBeyondBuffer)) {
            return -1;
        }
        // Offset is counted from the read position. 0 keeps the current sample.
        int offset = findSampleIndex(relativeReadIndex, length - readPosition, timeUs, toKeyframe);
        if (offset == -1) {
            return -1;
        }
        readPosition += offset;
        return offset;
    }

    /**
     * Advances the read position to the end of the queue.
     *
     * @return The number of samples that were skipped.
     */
    public synchronized int readToEnd() {
        int skipCount = length - readPosition;
        readPosition = length;
        return skipCount;
    }

    /**
     * Returns the current absolute write index.
     */
    public int getWriteIndex() {
        return discardedCount + length;
    }

    /**
     * Returns the current absolute read index.
     */
    public int getReadIndex() {
        return discardedCount + readPosition;
    }

    /**
     * Attempts to discard samples from the end of the queue. Only samples that have not been read
     * yet can be discarded.
     *
     * @param discardFromIndex The absolute index of the first sample to be discarded.
     * @return The offset just past the data of the last remaining sample, or 0 if the queue is empty.
     */
    public long discardFromEnd(int discardFromIndex) {
        // Only unread samples may be removed. Returns the end of the last kept sample, for example
        // offset 100 plus size 20 gives 120, so the caller can truncate its data there.
        int discardCount = getWriteIndex() - discardFromIndex;
        Assertions.checkArgument(discardCount >= 0 && discardCount <= length - readPosition);
        length -= discardCount;
        // Never drops below largestDiscardedTimeUs.
        largestQueuedTimeUs = Math.max(largestDiscardedTimeUs, getLargestTimeUs(length));
        if (length == 0) {
            return 0;
        } else {
            int relativeLastWriteIndex = toArrayIndex(length - 1);
            return offsets[relativeLastWriteIndex] + sizes[relativeLastWriteIndex];
        }
    }

    /**
     * Attempts to skip to the keyframe before the specified time, if it's present in the queue.
     *
     * @param timeUs The time to skip to.
     * @param allowTimeBeyondBuffer Whether the skip can succeed if {@code timeUs} is beyond the end of the buffer.
     * @return The offset of the keyframe's data if the keyframe was present, -1 otherwise.
     */
    public synchronized long skipTo(long timeUs, boolean keyframe, boolean allowTimeBeyondBuffer) {
        if (length == 0 || timeUs < timesUs[ringStart]) {
            return POSITION_UNSET;
        }
        int searchLength = length;
        // Limits the search to samples up to and including the next unread one.
        if (allowTimeBeyondBuffer && readPosition != length) {
            searchLength = readPosition + 1;
        }
        int sampleCountToKeyframe = findSampleIndex(ringStart, searchLength, timeUs, keyframe);
        if (sampleCountToKeyframe == -1) {
            return POSITION_UNSET;
        }
        // Everything before the found sample is discarded, so it becomes the new first sample.
        return discardSamples(sampleCountToKeyframe);
    }

    /**
     * Discards all buffered data.
     */
    public synchronized long discardAll() {
        if (length == 0) {
            return POSITION_UNSET;
        }
        return discardSamples(length);
    }

    /**
     * Discards buffered data up to the current read position.
     */
    public synchronized long discardToReadPosition() {
        if (readPosition == 0) {
            return POSITION_UNSET;
        }
        return discardSamples(readPosition);
    }

    /**
     * Returns the time of the first sample in the queue, or {@link Long#MIN_VALUE} if the queue is
     * empty.
     */
    public synchronized long getFirstTimeUs() {
        return length == 0 ? Long.MIN_VALUE : timesUs[ringStart];
    }

    /**
     * Returns the largest sample time queued, or {@link Long#MIN_VALUE} if no samples have been
     * queued.
     */
    public synchronized long getLargestQueuedTimeUs() {
        return largestQueuedTimeUs;
    }

    /**
     * Returns the upstream {@link Format} in which samples are being queued.
     */
    public synchronized Format getUpstreamFormat() {
        return upstreamFormatRequired ? null : format;
    }

    /**
     * @return Returns the number of samples that have been discarded.
     */
    public int getDiscardedCount() {
        return discardedCount;
    }

    /**
     * Discards up to {@code discardCount} oldest samples from the queue.
     *
     * @param discardCount The number of samples to discard.
     * @return The corresponding offset up to which data should be discarded.
     */
    public final long discardSamples(int discardCount) {
        // Must run before length and ringStart change, because getLargestTimeUs counts from
        // ringStart.
        largestDiscardedTimeUs = Math.max(largestDiscardedTimeUs, getLargestTimeUs(discardCount));
        length -= discardCount;
        discardedCount += discardCount;
        ringStart += discardCount;
        if (ringStart >= capacity) {
            ringStart -= capacity;
        }
        // Samples already passed by the reader may be discarded. The read position is clamped to
        // the new first sample.
        readPosition -= discardCount;
        if (readPosition < 0) {
            readPosition = 0;
        }

        // An emptied queue returns the end of the last discarded sample. Otherwise it returns the
        // start of the new first sample. A ringStart of 0 means the last discarded slot was
        // capacity - 1.
        if (length == 0) {
            int relativeLastDiscardIndex = (ringStart == 0 ? capacity : ringStart) - 1;
            return offsets[relativeLastDiscardIndex] + sizes[relativeLastDiscardIndex];
        } else {
            return offsets[ringStart];
        }
    }

    /**
     * Finds the sample in the specified range that's before or at the specified time. If
     * {@code keyframe} is {@code true} then the sample is additionally required to be a keyframe.
     *
     * @param relativeStartIndex The relative index from which to start searching.
     * @param length             The length of the range being searched.
     * @param timeUs             The specified time.
     * @param keyframe           Whether only keyframes should be considered.
     * @return The offset from {@code relativeStartIndex} to the found sample, or -1 if no matching
     * sample was found.
     */
    public final int findSampleIndex(int relativeStartIndex, int length, long timeUs, boolean keyframe) {
        // Stops at the first sample later than timeUs and keeps the last suitable one before it.
        // Example: times 0, 10, 20, 30 with keyframes at 0 and 20 and timeUs 25 give 2. With
        // keyframes only at 0 and 30, a keyframe search gives 0.
        int sampleCountToTarget = -1;
        int searchIndex = relativeStartIndex;
        for (int i = 0; i < length && timesUs[searchIndex] <= timeUs; i++) {
            if (!keyframe || (flags[searchIndex] & BUFFER_FLAG_KEY_FRAME) != 0) {
                // We've found a suitable sample.
                sampleCountToTarget = i;
            }
            if (++searchIndex == capacity) {
                searchIndex = 0;
            }
        }
        return sampleCountToTarget;
    }

    /**
     * Like {@link #getLargestQueuedTimeUs()}, but returns the largest time for only a specified
     * number of samples in the queue.
     *
     * @param sampleCount The number of samples to consider.
     */
    public final long getLargestTimeUs(int sampleCount) {
        // Scans backward from the newest of the first sampleCount samples and stops at the first
        // keyframe. Only that tail decides the result.
        if (sampleCount == 0) {
            return Long.MIN_VALUE;
        }

        long largestTimeUs = Long.MIN_VALUE;
        int relativeSampleIndex = toArrayIndex(sampleCount - 1);
        for (int i = 0; i < sampleCount; i++) {
            largestTimeUs = Math.max(largestTimeUs, timesUs[relativeSampleIndex]);
            if ((flags[relativeSampleIndex] & BUFFER_FLAG_KEY_FRAME) != 0) {
                break;
            }
            if (--relativeSampleIndex == -1) {
                relativeSampleIndex = capacity - 1;
            }
        }
        return largestTimeUs;
    }

    /**
     * Commits the queue to point to a new Sample.
     */
    public synchronized void commitSample(
            long sampleTimeUs,
            int sampleFlags,
            long offset,
            int size,
            TrackOutput.CryptoData cryptoData) {
        // Non-keyframes are dropped until the first keyframe after construction or reset.
        if (waitingForKeyframe) {
            if ((sampleFlags & BUFFER_FLAG_KEY_FRAME) == 0) {
                return;
            }
            waitingForKeyframe = false;
        }
        // setUpstreamFormat must have supplied a format before any sample is committed.
        Assertions.checkState(!upstreamFormatRequired);
        updateLargestQueuedTimeUs(sampleTimeUs);
        int relativeEndIndex = toArrayIndex(length);
        timesUs[relativeEndIndex] = sampleTimeUs;
        offsets[relativeEndIndex] = offset;
        sizes[relativeEndIndex] = size;
        flags[relativeEndIndex] = sampleFlags;
        cryptoKeys[relativeEndIndex] = cryptoData;
        formats[relativeEndIndex] = format;
        sourceIds[relativeEndIndex] = sourceId;
        length++;
        // Grows when full and unrolls the ring so the oldest sample lands at slot 0. Example: with
        // capacity 1000 and ringStart 300, slots 300 to 999 move to 0 to 699, slots 0 to 299 move
        // to 700 to 999, and the new capacity is 2000.
        if (length == this.capacity) {
            int newCapacity = capacity + 1000;
            int[] newSourceIds = new int[newCapacity];
            long[] newOffsets = new long[newCapacity];
            long[] newTimesUs = new long[newCapacity];
            int[] newFlags = new int[newCapacity];
            int[] newSizes = new int[newCapacity];
            TrackOutput.CryptoData[] newCryptoDatas = new TrackOutput.CryptoData[newCapacity];
            Format[] newFormats = new Format[newCapacity];
            int beforeWrap = this.capacity - ringStart;
            System.arraycopy(offsets, ringStart, newOffsets, 0, beforeWrap);
            System.arraycopy(timesUs, ringStart, newTimesUs, 0, beforeWrap);
            System.arraycopy(flags, ringStart, newFlags, 0, beforeWrap);
            System.arraycopy(sizes, ringStart, newSizes, 0, beforeWrap);
            System.arraycopy(cryptoKeys, ringStart, newCryptoDatas, 0, beforeWrap);
            System.arraycopy(formats, ringStart, newFormats, 0, beforeWrap);
            System.arraycopy(sourceIds, ringStart, newSourceIds, 0, beforeWrap);
            int afterWrap = ringStart;
            System.arraycopy(offsets, 0, newOffsets, beforeWrap, afterWrap);
            System.arraycopy(timesUs, 0, newTimesUs, beforeWrap, afterWrap);
            System.arraycopy(flags, 0, newFlags, beforeWrap, afterWrap);
            System.arraycopy(sizes, 0, newSizes, beforeWrap, afterWrap);
            System.arraycopy(cryptoKeys, 0, newCryptoDatas, beforeWrap, afterWrap);
            System.arraycopy(formats, 0, newFormats, beforeWrap, afterWrap);
            System.arraycopy(sourceIds, 0, newSourceIds, beforeWrap, afterWrap);
            this.offsets = newOffsets;
            this.timesUs = newTimesUs;
            this.flags = newFlags;
            this.sizes = newSizes;
            this.cryptoKeys = newCryptoDatas;
            this.formats = newFormats;
            this.sourceIds = newSourceIds;
            ringStart = 0;
            length = this.capacity;
            this.capacity = newCapacity;
        }
    }

    /**
     * Raises the largest queued timestamp to {@code timeUs} if it is larger.
     *
     * @param timeUs The timestamp of a queued sample.
     */
    public synchronized void updateLargestQueuedTimeUs(long timeUs) {
        largestQueuedTimeUs = Math.max(largestQueuedTimeUs, timeUs);
    }

    /**
     * Maps an absolute index to a relative index.
     *
     * @param absoluteIndex The absolute index.
     * @return The relative index.
     */
    public final int toArrayIndex(int absoluteIndex) {
        // A single wrap is enough because queue indexes never reach capacity. Example: ringStart
        // 990, capacity 1000 and index 15 give slot 5.
        int relativeIndex = ringStart + absoluteIndex;
        return relativeIndex < capacity ? relativeIndex : relativeIndex - capacity;
    }

}
