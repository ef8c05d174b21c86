/*
 * Answers time queries from event timestamps that the source node reports once, at construction.
 * It fetches the cues for a time by passing the node the stored formats, streams and metadata.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A {@link TimeIndex} over the event times of a {@link TtmlNode}.
 */
public final class Timeline implements TimeIndex {
    public final TtmlNode source;

    public final Map<String, CueFormat> formats;
    public final Map<String, CueStream> streams;
    public final Map<String, String> metadata;
    public final long[] timestampsUs;

    public Timeline(TtmlNode source, Map<String, CueFormat> map, Map<String, CueStream> map2, Map<String, String> map3) {
        this.source = source;
        streams = map2;
        metadata = map3;
        // Only formats is wrapped read-only, with a null map replaced by an empty one; streams and
        // metadata are kept as given.
        formats = map != null ? Collections.unmodifiableMap(map) : Collections.<String, CueFormat>emptyMap();
        timestampsUs=this.source.getEventTimesUs();
    }

    @Override
    public int getIndex(long timeUs) {
        int cueTimeIndex = ByteUtil.binarySearchCeil(this.timestampsUs, timeUs, false, false);
        // A search result equal to the array length maps to -1; with three timestamps, a result of
        // 3 returns -1.
        return cueTimeIndex < this.timestampsUs.length ? cueTimeIndex : -1;
    }

    @Override
    public long getTimeUs(int index) {
        return this.timestampsUs[index];
    }

    @Override
    public List<BaseTextCue> getCuesAt(long timeUs) {
        return this.source.getCues(timeUs, this.formats, this.streams, this.metadata);
    }

    @Override
    public int getCount() {
        return this.timestampsUs.length;
    }
}
