/*
 * Passes SCTE-35 sections through whole, one key-frame sample each, on a track created in init,
 * which must run before consume. init stores the timestamp adjuster, makes the track and sends a
 * first format. Sections are dropped until the adjuster has a timestamp offset. The first section
 * after that sends a format built with the offset, and formatSent stops it from being sent again.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

public final class Scte35Reader implements SectionPayloadReader {
    public TimestampAdjuster timestampAdjuster;
    public  TrackOutput output;
    public  boolean formatSent;

    @Override
    public void init(final TimestampAdjuster adjuster, final MediaOutput mo, final TrackIdentity.TrackIdentityBuilder builder) {
        timestampAdjuster = adjuster;
        builder.generateNewId();
        output = mo.createTrack(builder.getTrackId(), 4);
        output.format(Format.q(builder.getFormatId(), MimeTypes.APPLICATION_SCTE35, null, Format.NO_VALUE, null));
    }

    @Override
    public void consume(final ParsableBytes dataArray) {
        if (!formatSent) {
            if (timestampAdjuster.getTimestampOffsetUs() == C.TIME_UNSET) {
                return;
            }
            output.format(Format.p(null, MimeTypes.APPLICATION_SCTE35, timestampAdjuster.getTimestampOffsetUs()));
            formatSent = true;
        }
        // All bytes left in the section form one sample, stamped with the adjuster's last adjusted
        // timestamp.
        int sampleBytesRead = dataArray.bytesLeft();
        output.sampleData(dataArray, sampleBytesRead);
        output.sampleMetadata(timestampAdjuster.getLastAdjustedTimestampUs(), C.BUFFER_FLAG_KEY_FRAME, sampleBytesRead, 0, null);
    }
}
