/*
 * Demultiplexes an MPEG-2 program stream. When the input length is known, read first hands control
 * to PsDurationReader until it finishes, then publishes a seek map once, and delegates to
 * PsSeekMap while a seek is running. Otherwise each call handles one start code. Pack and system
 * headers are skipped, and PES packets are routed by stream id to a PesReader, which parses PTS
 * and DTS through the shared TimestampAdjuster and passes the payload to an elementary stream
 * reader. New readers are created only up to a probe limit; read returns 0 to continue and -1 at
 * the end.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;

/**
 * Extracts data from the MPEG-2 PS container format.
 */
public final class PsExtractor implements Extractor {

    static {
        ExtractorsFactory factory = () -> new Extractor[]{new PsExtractor()};
    }

    private static final int PACK_START_CODE = 0x1BA;
    private static final int SYSTEM_HEADER_START_CODE = 0x1BB;

    private static final int PACKET_START_CODE_PREFIX = 0x000001;

    private static final int MPEG_PROGRAM_END_CODE = 0x1B9;

    private static final int PRIVATE_STREAM_1 = 0xBD;
    private static final int AUDIO_STREAM = 0xC0;
    private static final int VIDEO_STREAM = 0xE0;

    public final TimestampAdjuster timestampAdjuster;
    public final ParsableBytes packetBuffer;
    /**
     * Filled lazily in read the first time each stream id is seen, until endOfTracks is set.
     */
    public final SparseArray<PesReader> readers; // Indexed by stream id

    public final PsDurationReader psDurationReader;

    public MediaOutput extractorOutput;

    /**
     * Each flag is set when the first reader of that kind is created; once both are set, the probe
     * limit tightens.
     */
    public boolean hasVideo;
    public boolean hasAudio;
    public boolean endOfTracks;

    public boolean seekMapSent;
    public PsSeekMap seeker;
    /**
     * Input position at which the most recent reader was created; it anchors the 8192-byte probe
     * window.
     */
    public long firstTrackPosition;

    public PsExtractor() {
        this(new TimestampAdjuster(0));
    }

    public PsExtractor(TimestampAdjuster timestampAdjuster) {
        this.timestampAdjuster = timestampAdjuster;

        // 4 KiB scratch buffer, also reused as the payload buffer for PES packets that fit in it.
        packetBuffer = new ParsableBytes(4 * 1024);

        readers = new SparseArray<>();

        psDurationReader = new PsDurationReader();
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException, InterruptedException {
        // 14 bytes cover the 4-byte start code and the 10 pack-header bytes up to
        // pack_stuffing_length.
        byte[] buffer = new byte[14];

        // Verify that the stream starts with a pack header.
        input.peekFully(buffer, 0, 14);
        int check;

        check = ((buffer[0] & 0xFF) << 24) | ((buffer[1] & 0xFF) << 16)
                | ((buffer[2] & 0xFF) << 8) | (buffer[3] & 0xFF);

        if (PACK_START_CODE != check) {
            return false;
        }
        // The mask 0xC4 on byte 4 requires the leading '01' bits plus a marker bit, as in an
        // MPEG-2 pack header. Example: 0x44 passes, while 0x21 masks to 0x00 and fails.
        boolean invalid = ((buffer[4] & 0xC4) != 0x44)
                || ((buffer[6] & 0x04) != 0x04) // marker bit
                || ((buffer[8] & 0x04) != 0x04) // marker bit
                || ((buffer[9] & 0x01) != 0x01) // marker bit
                || ((buffer[12] & 0x03) != 0x03); // marker bits

        if (invalid) {
            return false;
        }

        // The low three bits of byte 13 give 0 to 7 stuffing bytes to skip before the next start
        // code.
        int pack_stuffing_length = buffer[13] & 0x07;
        input.advancePeekPosition(pack_stuffing_length); // skip stuffing byte

        input.peekFully(buffer, 0, 3);
        check = ((buffer[0] & 0xFF) << 16) | ((buffer[1] & 0xFF) << 8) | (buffer[2] & 0xFF);
        // Accepted only if the 0x000001 start-code prefix follows the pack header.
        if (1 == check) {
            return true;
        }
        return false;
    }

    @Override
    public void init(MediaOutput output) {
        extractorOutput = output;
    }

    @Override
    public void seek(long position, long timeUs) {
        // The value one above Long.MIN_VALUE marks an offset that has not been set.
        long timestampOffsetUs = timestampAdjuster.getTimestampOffsetUs();
        // The adjuster is reset when its offset is unset, or when it has a non-zero first sample
        // timestamp that differs from the seek target.
        if ((timestampOffsetUs == -9223372036854775807L) ||
                ((timestampAdjuster.getFirstSampleTimestampUs() != 0) &&
                        (timestampAdjuster.getFirstSampleTimestampUs() != timeUs))) {
            timestampAdjuster.reset();
            timestampAdjuster.setFirstSampleTimestampUs(timeUs);
        }

        if (seeker != null) {
            seeker.startSeek(timeUs);
        }

        // Each reader forgets its first-PTS flag and resets its payload reader, so timestamps
        // re-anchor after the seek.
        for (int i = 0; i < readers.size(); i++) {
            readers.valueAt(i).resetState();
        }
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition)
            throws IOException, InterruptedException {
        long inputLength = input.getLength();
        // Duration scanning needs a known length; until it finishes, every call returns the
        // duration reader's result, which may request a reposition through seekPosition.
        boolean canReadDuration = inputLength != -1L;
        if (canReadDuration && !psDurationReader.isDurationReadFinished()) {
            return psDurationReader.read(input, seekPosition);
        }

        // Called on every pass, but the seek map is emitted only once, after duration scanning or
        // immediately when the length is unknown.
        maybeOutputSeekMap(inputLength);

        if (null != seeker && seeker.isSeeking()) {
            return seeker.read(input, seekPosition, null);
        }

        // Drops peek state from earlier calls so that peeks start at the read position.
        input.resetPeekPosition();

        long remainingBytes = -1L;
        if (canReadDuration) {
            remainingBytes = inputLength - input.getPeekPosition();
        }

        // Fewer than 4 bytes cannot hold a start code, so the stream is treated as ended.
        if ((remainingBytes != -1L) && (remainingBytes < 4)) {
            return -1;
        }

        // Allowing end of input makes a short stream return false here, which ends reading with
        // -1.
        if (!input.tryPeekFully(packetBuffer.data, 0, 4, true)) {
            return -1;
        }
        packetBuffer.setPosition(0);

        int startCode = packetBuffer.readInt();

        if (MPEG_PROGRAM_END_CODE == startCode) {
            return -1;
        }

        if (PACK_START_CODE == startCode) {
            // The 4 start-code bytes are already peeked, so this covers header bytes 4 to 13, and
            // offset 9 is byte 13, which holds pack_stuffing_length.
            input.peekFully(packetBuffer.data, 0, 10);
            packetBuffer.setPosition(9);
            // Skips the whole pack header from the read position: 14 bytes plus stuffing. Example:
            // a byte of 0xFA gives 2 stuffing bytes, so 16 bytes are skipped.
            input.skip((packetBuffer.readUnsignedByte() & 0x07) + 14); // system_clock_reference
            return 0;
        }

        if (SYSTEM_HEADER_START_CODE == startCode) {
            // Peeks header_length just after the start code; the 6 added bytes are the start code
            // and the length field itself.
            input.peekFully(packetBuffer.data, 0, 2);
            packetBuffer.setPosition(0);
            input.skip(packetBuffer.readUnsignedShort() + 6); // system_header
            return 0;
        }

        // Anything without the 0x000001 prefix is skipped one byte at a time until sync is
        // regained.
        if ((startCode & 0xFFFFFF00) >> 8 != PACKET_START_CODE_PREFIX) {
            input.skip(1);
            return 0;
        }

        // 有可能是ES流
        int streamId = startCode & 0xFF;

        PesReader pesPayloadReader = readers.get(streamId);
        // Once endOfTracks is set, stream ids that have no reader yet are simply skipped.
        if (!endOfTracks) {
            if (null == pesPayloadReader) {
                ElementaryStreamReader elementaryStreamReader = null;
                // Private stream 1 counts as audio, ids 0xC0 to 0xDF are MPEG audio (mask 0xE0),
                // and ids 0xE0 to 0xEF are video (mask 0xF0).
                if (streamId == PRIVATE_STREAM_1) {
                    elementaryStreamReader = new PrivateStreamReader();
                    hasAudio = true;
                    firstTrackPosition = input.getPosition();
                } else if ((streamId & 0xE0) == AUDIO_STREAM) {
                    elementaryStreamReader = new MpegAudioReader();
                    hasAudio = true;
                    firstTrackPosition = input.getPosition();
                } else if ((streamId & 0xF0) == VIDEO_STREAM) {
                    elementaryStreamReader = new VideoStreamReader();
                    hasVideo = true;
                    firstTrackPosition = input.getPosition();
                }

                if (null != elementaryStreamReader) {
                    // The builder is seeded with the stream id, tying the elementary reader's
                    // tracks to this PES stream.
                    TrackIdentity.TrackIdentityBuilder builder = new TrackIdentity.TrackIdentityBuilder(streamId, 256);
                    elementaryStreamReader.createTracks(extractorOutput, builder);

                    pesPayloadReader = new PesReader(elementaryStreamReader, timestampAdjuster);
                    readers.put(streamId, pesPayloadReader);
                }
            }

            // Example: with audio and video both seen and the latest track at 2000, probing stops
            // past 10192; otherwise it stops past 1 MiB.
            long maxProbePositionLimit = hasAudio && hasVideo ? (firstTrackPosition + 8192L) : (1 * 1024 * 1024L);
            if (input.getPosition() > maxProbePositionLimit) {
                // 超过探测范围，不再创建新的轨道
                endOfTracks = true;
                // Releasing the output closes the track list after the probe window.
                extractorOutput.release();
            }
        }

        input.peekFully(packetBuffer.data, 0, 2);
        packetBuffer.setPosition(0);
        // PES_packet_length plus 6 gives the full packet size from the start code. Example: 0x07EC
        // (2028) gives 2034 bytes.
        int pesPayloadSize = packetBuffer.readUnsignedShort() + 6; // pes_payload_size

        if (null == pesPayloadReader) {
            input.skip(pesPayloadSize);
        } else {
            // Packets larger than the 4 KiB scratch buffer get their own buffer for this call.
            ParsableBytes payloadBuffer = pesPayloadSize > packetBuffer.data.length
                    ? new ParsableBytes(pesPayloadSize) : packetBuffer;
            payloadBuffer.setLimit(pesPayloadSize);
            // Reads from the read position, so the start code and length field fill the first 6
            // bytes that setPosition(6) passes over.
            input.readFully(payloadBuffer.data, 0, pesPayloadSize);
            payloadBuffer.setPosition(6);
            // 跳过（Id和PesPayloadSize共6bytes）
            pesPayloadReader.consume(payloadBuffer);

            payloadBuffer.compactTo(payloadBuffer.bytesLeft());
        }
        return 0;
    }

    public final void maybeOutputSeekMap(long inputLength) {
        // Runs once: a PsSeekMap is used when a duration was found, otherwise an Unseekable map
        // carrying the unset duration.
        if (!seekMapSent) {
            seekMapSent = true;
            if (psDurationReader.getDurationUs() != -9223372036854775807L) {
                seeker = new PsSeekMap(psDurationReader.getFirstScrUs(), psDurationReader.getDurationUs(), inputLength);
                extractorOutput.setListener(seeker.getSeekMap()); // emit proxy SeekMap
            } else {
                extractorOutput.setListener(new SeekMap.Unseekable(psDurationReader.getDurationUs()));
            }
        }
    }

    /**
     * Parses PES packet data and extracts samples.
     */
    public static final class PesReader {

        public final ElementaryStreamReader payloadReader;
        public final TimestampAdjuster timestampAdjuster;
        public final BitBuffer pesScratch;

        public boolean ptsFlag;
        public boolean dtsFlag;

        public int pesHeaderDataLength;

        public boolean foundFirstPts;
        public long pts;

        public PesReader(ElementaryStreamReader payloadReader, TimestampAdjuster timestampAdjuster) {
            this.payloadReader = payloadReader;
            this.timestampAdjuster = timestampAdjuster;
            pesScratch = new BitBuffer(new byte[64]);
        }

        public void consume(ParsableBytes data) throws ParserException {
            // The 3 bytes after the length field hold the flags and PES_header_data_length that
            // parseHeader decodes.
            data.readBytes(pesScratch.data, 0, 3);

            pesScratch.setPosition(0);

            parseHeader();

            data.readBytes(pesScratch.data, 0, pesHeaderDataLength);

            pesScratch.setPosition(0);

            parsePts();

            // pts is 0 when the packet carries no PTS.
            payloadReader.packetStarted(pts, 4);
            payloadReader.consume(data);
            payloadReader.packetFinished();
        }

        public final void parseHeader() {
            // The 8 + 2 + 6 + 8 bits read here use exactly the 3 bytes copied into pesScratch.
            pesScratch.skipBits(8); // reserved

            ptsFlag = pesScratch.readBit();
            dtsFlag = pesScratch.readBit();

            pesScratch.skipBits(6); // reserved marker_bit(1) PES_scrambling_control(2) PES_priority(1)

            pesHeaderDataLength = pesScratch.readBits(8); // PES_HEADER_DATA_length
        }

        public final void parsePts() {
            // Reset so that a packet without a PTS reports 0 rather than the previous packet's
            // value.
            pts = 0;
            if (ptsFlag) {
                pesScratch.skipBits(4); // '0010'/D_R_S_B
                // The 33-bit PTS comes in 3-, 15- and 15-bit parts separated by marker bits.
                // Example: parts 1, 0, 0 rebuild to 1 << 30 = 1073741824.
                long pts32to30 = (long) pesScratch.readBits(3);
                pesScratch.skipBits(1); // marker_bit
                long pts29to15 = (long) pesScratch.readBits(15);
                pesScratch.skipBits(1); // marker_bit
                long pts14to0 = (long) pesScratch.readBits(15);
                pesScratch.skipBits(1); // marker_bit
                // DTS goes to the adjuster only before the first PTS of this reader, so the
                // adjuster's base can come from DTS; resetState re-enables this after a seek.
                if (!foundFirstPts && dtsFlag) {
                    pesScratch.skipBits(4); // '0001'
                    long dts32to30 = (long) pesScratch.readBits(3);
                    pesScratch.skipBits(1); // marker_bit
                    long dts29to15 = (long) pesScratch.readBits(15);
                    pesScratch.skipBits(1); // marker_bit
                    long dts14to0 = (long) pesScratch.readBits(15);
                    pesScratch.skipBits(1); // marker_bit
                    timestampAdjuster.adjustTsTimestamp(dts32to30 << 30 | dts29to15 << 15 | dts14to0);
                    foundFirstPts = true;
                }
                // Every PTS passes through the adjuster shared by all readers, keeping streams on
                // one timeline.
                pts = timestampAdjuster.adjustTsTimestamp(pts32to30 << 30 | pts29to15 << 15 | pts14to0);
            }
        }

        /**
         * Called from seek for every reader.
         */
        public void resetState() {
            foundFirstPts = false;
            payloadReader.seek();
        }
    }
}
