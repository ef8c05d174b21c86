/*
 * Immutable playlist holding three variant groups, audio and caption formats, and variable
 * definitions, all wrapped read-only at construction. copy keeps only the variants named by a list
 * of ListEntry keys, using groups 0, 1 and 2 for variants, videos and subtitles. createSingle
 * builds a playlist with one variant from a bare URL, and EMPTY is a shared instance with no
 * entries.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Represents an HLS master playlist.
 */
public final class MasterPlaylist extends Playlist {

    /**
     * Has an empty-string base URI and a null audio format; every list and the map are empty.
     */
    public static final MasterPlaylist EMPTY = new MasterPlaylist("", Collections.emptyList(), Collections.emptyList(),
            Collections.emptyList(), Collections.emptyList(), null, Collections.emptyList(), false,
            Collections.emptyMap());

    /**
     * A variant of an HLS master playlist.
     */
    public static final class Variant {

        /**
         * The variant's url.
         */
        public final String url;

        /**
         * The format of the variant.
         */
        public final Format variantFormat;

        public Variant(String url, Format format) {
            this.url = url;
            this.variantFormat = format;
        }

        /**
         * Creates a minimal variant with the given url.
         */
        public static Variant create(String url) {
            Format format = Format.m("0", null,
                    "application/x-mpegURL", null, null, -1, 0, null);
            return new Variant(url, format);
        }

    }

    public final List<Variant> variants;
    public final List<Variant> videos;
    public final List<Variant> subtitles;
    public final Format muxedAudioFormat;
    public final List<Format> muxedCaptionFormats;
    public final Map<String, String> variableDefinitions;

    public MasterPlaylist(String baseUri, List<String> tags, List<Variant> variants,
                          List<Variant> videos, List<Variant> subtitles, Format muxedAudioFormat,
                          List<Format> muxedCaptionFormats, boolean hasIndependentSegments,
                          Map<String, String> variableDefinitions) {
        super(baseUri, tags, hasIndependentSegments);
        // Collections.unmodifiableList wraps the caller's list rather than copying it, so later
        // changes to that list show through. variants, videos, subtitles and variableDefinitions
        // must be non-null, while a null muxedCaptionFormats stays null.
        this.variants = Collections.unmodifiableList(variants);
        this.videos = Collections.unmodifiableList(videos);
        this.subtitles = Collections.unmodifiableList(subtitles);
        this.muxedAudioFormat = muxedAudioFormat;
        this.muxedCaptionFormats =
                muxedCaptionFormats != null ? Collections.unmodifiableList(muxedCaptionFormats) : null;
        this.variableDefinitions = Collections.unmodifiableMap(variableDefinitions);
    }

    @Override
    public MasterPlaylist copy(List<ListEntry> keys) {
        // Each list is filtered with its own group index. The base URI, tags, formats, flag and
        // variable definitions carry over unchanged.
        return new MasterPlaylist(baseUri, tags, selectVariants(variants, 0, keys),
                selectVariants(videos, 1, keys), selectVariants(subtitles, 2, keys), muxedAudioFormat,
                muxedCaptionFormats, hasIndependentSegments, variableDefinitions);
    }

    /**
     * Output follows the order of the input list, not the key order. The break adds a variant only
     * once even when several keys match. Example: with groupIndex 0, keys (0,2) and (1,0) keep
     * only variants.get(2), and a list shorter than three entries keeps nothing.
     */
    public static List<Variant> selectVariants(List<Variant> variants, int groupIndex,
                                               List<ListEntry> queryKeys) {
        List<Variant> copy = new ArrayList<>(queryKeys.size());
        for (int i = 0; i < variants.size(); i++) {
            Variant variant = variants.get(i);
            for (int j = 0; j < queryKeys.size(); j++) {
                ListEntry listEntry = queryKeys.get(j);
                if (listEntry.groupIndex == groupIndex && listEntry.trackIndex == i) {
                    copy.add(variant);
                    break;
                }
            }
        }
        return copy;
    }

    /**
     * Passes null for the base URI and caption formats, which the constructor allows; tags and the
     * variable map are empty.
     */
    public static MasterPlaylist createSingle(String p_url) {
        List<Variant> variants = Collections.singletonList(Variant.create(p_url));//只有1个variate
        List<Variant> emptyList = Collections.emptyList();
        return new MasterPlaylist(
                /* baseUri= */ null,
                Collections.emptyList(),
                variants,
                emptyList,
                emptyList,
                /* muxedAudioFormat= */ null,
                /* muxedCaptionFormats= */ null,
                false,
                Collections.emptyMap());
    }



}
