/*
 * Walks a buffer of SEI messages, each led by a variable-length type and size, and sends the
 * caption byte triples of matching user-data messages to every given track output, stamped with
 * the presentation time. consumeSeiMessages reads the headers through readExtendedValue and hands
 * matching payloads to handleCcData. The buffer's read position is the shared state: after each
 * payload it is reset to that payload's computed end.
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.extractor.TrackOutput;

public final class CeaUtil {
    public static final int USER_DATA_IDENTIFIER = Util.getIntegerCodeForString("GA94");

    public static void consumeSeiMessages(long presentationTimeUs, ParsableByteArray buffer, TrackOutput[] outputs) {
        // At least two bytes are needed, one for the type and one for the size.
        while (buffer.bytesLeft() > 1) {
            int payloadType = readExtendedValue(buffer);
            int payloadSize = readExtendedValue(buffer);
            int nextPayloadPosition = buffer.getPosition() + payloadSize;
            // A size of -1 means the buffer ended inside the size field; jumping to the limit ends
            // the loop.
            if (payloadSize == -1 || payloadSize > buffer.bytesLeft()) {
            // Ignore the rest of a malformed SEI payload.
                AppLogger2.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPayloadPosition = buffer.limit();
            } else if (payloadType == 4 && payloadSize >= 8) {
                // The checks below read 1 + 2 (+4) + 1 (+1) bytes, which the minimum size of 8
                // covers.
                int countryCode = buffer.readUnsignedByte();
                int providerCode = buffer.readUnsignedShort();
                int userIdentifier = 0;
                if (providerCode == 49) {//49=0x31
                    userIdentifier = buffer.readInt();
                }
                int userDataTypeCode = buffer.readUnsignedByte();
                if (providerCode == 47) {//47=0x2F
                    buffer.skipBytes(1);
                }
                boolean messageIsSupportedCeaCaption = countryCode == 181//181=0xB5
                        && (providerCode == 49 || providerCode == 47)
                        && userDataTypeCode == 3;//3=0x03
                if (providerCode == 49) {
                    messageIsSupportedCeaCaption &= userIdentifier == USER_DATA_IDENTIFIER; //USER_DATA_IDENTIFIER = "GA94";
                }
                if (messageIsSupportedCeaCaption) {
                    handleCcData(presentationTimeUs, buffer, outputs);
                }
            }
            // Repositioning from the stated size keeps the next message aligned, however much
            // handleCcData consumed.
            buffer.setPosition(nextPayloadPosition);
        }
    }

    public static void handleCcData(long presentationTimeUs, ParsableByteArray ccDataBuffer, TrackOutput[] outputs) {
        int byteHeader = ccDataBuffer.readUnsignedByte();
        // If bit 6 of the header is clear, nothing is written to any output.
        boolean processCcData = (byteHeader & 0x40/*0x01 << 6*/) != 0;
        if (!processCcData) {
            return;
        }
        // The low five bits count 3-byte triples. For example, a header of 0x45 has bit 6 set and
        // a count of 5, so the sample is 15 bytes; the largest is 31 * 3 = 93.
        int ccCount = byteHeader & 0x1f;
        ccDataBuffer.skipBytes(1);
        int sampleLength = ccCount * 3;
        int sampleStartPosition = ccDataBuffer.getPosition();
        for (TrackOutput output : outputs) {
            // sampleData advances the position, so each output rewinds to give all outputs the
            // same bytes.
            ccDataBuffer.setPosition(sampleStartPosition);
            output.sampleData(ccDataBuffer, sampleLength);
            output.sampleMetadata(presentationTimeUs, 1 /* key frame */, sampleLength, 0, null);
        }
    }

    /**
     * Adds bytes until one is not 255; for example 255, 255, 10 gives 520. Returns -1 if the
     * buffer ends before that byte.
     */
    public static int readExtendedValue(ParsableByteArray buffer) {
        int value = 0;
        while (true) {
            if (buffer.bytesLeft() == 0) {
                return -1;
            }
            int extensionByte = buffer.readUnsignedByte();//一次读取1个 byte
            value += extensionByte;
            if (extensionByte != 255/*0xff*/) {
                break;
            }
        }
        return value;
    }
}
