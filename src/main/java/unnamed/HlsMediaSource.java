/*
 * Builds a media source for an HLS manifest. The nested Factory gathers and defaults the
 * collaborators, creates a playlist tracker and passes everything to the constructor. Preparing
 * the source starts that tracker with this object as its listener. Each refreshed primary playlist
 * is turned into a single-period timeline and published together with the master playlist. Periods
 * are HlsMediaPeriods that share the tracker, the factories and the transfer listener stored
 * during preparation, and releasing the source stops the tracker.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

/** A HLS {@link MediaSource}. */
public final class HlsMediaSource extends BaseMediaSource implements HlsPlaylistTracker.PrimaryPlaylistListener {

    static {
        // Runs once when the class loads and registers this module's name with
        // ExoPlayerLibraryInfo.
        ExoPlayerLibraryInfo.registerModule("goog.exo.hls");
    }

    /** Factory for {@link HlsMediaSource HlsMediaSources}. */
    public static final class Factory {

        public final HlsDataSourceFactory dataSourceFactory;

        /**
         * These settings are public and mutable, and each is read only when createMediaSource
         * runs, so a change affects only sources created afterwards.
         */
        public HlsPlaylistParserFactory playlistParserFactory;
        public HlsPlaylistTracker.Factory playlistTrackerFactory;
        public HlsExtractorFactory extractorFactory;
        public LoadErrorHandlingPolicy loadErrorHandlingPolicy;
        public CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory;
        public boolean allowChunklessPreparation;
        @Nullable public Object tag;

        /**
         * Creates a new factory for {@link HlsMediaSource HlsMediaSources}.
         *
         * @param dataSourceFactory A data source factory that will be wrapped by a {@link
         *     DefaultHlsDataSourceFactory}.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
            // The plain data source factory is wrapped so that the rest of the code works only
            // with an HlsDataSourceFactory.
            this(new DefaultHlsDataSourceFactory(dataSourceFactory));
        }

        /**
         * Creates a new factory for {@link HlsMediaSource HlsMediaSources} with default parser,
         * tracker, extractor, load error and loader settings.
         *
         * @param hlsDataSourceFactory An {@link HlsDataSourceFactory}, must not be null.
         */
        public Factory(HlsDataSourceFactory hlsDataSourceFactory) {
            // A null factory fails here instead of later, during playlist or chunk loading.
            this.dataSourceFactory = Assertions.checkNotNull(hlsDataSourceFactory);
            playlistParserFactory = new DefaultHlsPlaylistParserFactory();
            playlistTrackerFactory = DefaultHlsPlaylistTracker.FACTORY;
            extractorFactory = HlsExtractorFactory.DEFAULT;
            loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            compositeSequenceableLoaderFactory = new DefaultCompositeSequenceableLoaderFactory();
        }

        /**
         * Returns a new {@link HlsMediaSource} using the current parameters.
         *
         * @param uri The manifest {@link Uri}.
         * @return The new {@link HlsMediaSource}.
         */
        public HlsMediaSource createMediaSource(Uri uri) {
            // Each source gets its own new tracker, built from the data source factory, error
            // policy and parser factory current at this call.
            return new HlsMediaSource(
                    uri,
                    dataSourceFactory,
                    extractorFactory,
                    compositeSequenceableLoaderFactory,
                    loadErrorHandlingPolicy,
                    playlistTrackerFactory.createTracker(
                            dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory),
                    allowChunklessPreparation,
                    tag);
        }
    }

    public final HlsExtractorFactory extractorFactory;
    public final Uri uri;
    public final HlsDataSourceFactory dataSourceFactory;
    public final CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory;
    public final boolean allowChunklessPreparation;
    public final HlsPlaylistTracker playlistTracker;
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    @Nullable
    public final Object tag;

    /**
     * Stays null until prepareSourceInternal stores the listener, so a period created before
     * preparation receives null.
     */
    @Nullable
    public TransferListener mediaTransferListener;

    public HlsMediaSource(
            Uri uri,
            HlsDataSourceFactory dataSourceFactory,
            HlsExtractorFactory extractorFactory,
            CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            HlsPlaylistTracker playlistTracker,
            boolean allowChunklessPreparation,
            @Nullable Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorFactory = extractorFactory;
        this.compositeSequenceableLoaderFactory = compositeSequenceableLoaderFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.playlistTracker = playlistTracker;
        this.allowChunklessPreparation = allowChunklessPreparation;
        this.tag = tag;
    }

    /**
     * Called by the tracker for each refreshed primary playlist. It builds a live or a non-live
     * timeline, depending on the tracker, and publishes it.
     */
    @Override
    public void onPrimaryPlaylistRefreshed(HlsMediaPlaylist playlist) {
        // Exactly one of the two branches below assigns timeline. offsetMs converts startTimeUs
        // only when the playlist has a program date-time, for example 5,000,000 us becomes 5000
        // ms.
        SinglePeriodTimeline timeline;
        // -9223372036854775807L marks an unset time.
        long offsetMs =
                playlist.hasProgramDateTime ? C.usToMs(playlist.startTimeUs) : -9223372036854775807L;
        int playlistType = playlist.playlistType;
        // Playlist types 1 (VOD) and 2 (EVENT) keep the window start as presentation start.
        long presentationStartTime =
                playlistType == 1
                        || playlistType == 2
                        ? offsetMs
                        : -9223372036854775807L;
        // startOffsetUs may be the unset marker, and each branch then picks its own default.
        long windowStartTimeUs = playlist.startOffsetUs;
        if (playlistTracker.isLive()) {
            // Live playlists are placed relative to the tracker's first start time. A playlist
            // starting at 30 s, when the first one started at 10 s, gives an offset of 20 s.
            long offsetFromInitialStartTimeUs =
                    playlist.startTimeUs - playlistTracker.getInitialStartTimeUs();
            // The period duration is known only once the end tag is present; it is then the offset
            // plus the playlist duration, for example 20 s + 60 s = 80 s.
            long durationUs = playlist.hasEndTag ? offsetFromInitialStartTimeUs + playlist.durationUs : -9223372036854775807L;
            List<HlsMediaPlaylist.Segment> segments = playlist.segments;
            if (windowStartTimeUs == -9223372036854775807L) {
                // With no explicit offset, the window starts at the third segment from the end.
                // With 10 segments that is index 7; with 2 segments max(0, -1) gives index 0; with
                // none it is 0.
                windowStartTimeUs = segments.isEmpty() ? 0 : segments.get(Math.max(0, segments.size() - 3)).relativeStartTimeUs;
            }
            // The last flag is true while the playlist has no end tag and becomes false once one
            // appears.
            timeline =
                    new SinglePeriodTimeline(
                            presentationStartTime,
                            offsetMs,
                            durationUs,
                            playlist.durationUs,
                            offsetFromInitialStartTimeUs,
                            windowStartTimeUs,
                            true,
                            !playlist.hasEndTag,
                            tag);
        } else /* not live */ {
            // Non-live playlists with no explicit offset start the window at 0.
            if (windowStartTimeUs == -9223372036854775807L) {
                windowStartTimeUs = 0;
            }
            // Here the period and the window both use the playlist duration, with a zero offset
            // and a final flag of false.
            timeline =
                    new SinglePeriodTimeline(
                            presentationStartTime,
                            offsetMs,
                            playlist.durationUs,
                            playlist.durationUs,
                            0,
                            windowStartTimeUs,
                            true,
                            false,
                            tag);
        }
        // The manifest pairs the tracker's master playlist with this media playlist.
        refreshSourceInfo(timeline, new HlsManifest(playlistTracker.getMasterPlaylist(), playlist));
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator) {
        // Each period gets a dispatcher bound to its own id.
        MediaSourceEventListener.EventDispatcher eventDispatcher = createEventDispatcher(id);
        return new HlsMediaPeriod(
                extractorFactory,
                playlistTracker,
                dataSourceFactory,
                mediaTransferListener,
                loadErrorHandlingPolicy,
                eventDispatcher,
                allocator,
                compositeSequenceableLoaderFactory,
                allowChunklessPreparation);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        // Rethrows any error the tracker recorded while refreshing the primary playlist.
        playlistTracker.maybeThrowPrimaryPlaylistRefreshError();
    }

    /**
     * The cast is unconditional, so only periods returned by createPeriod may be passed; anything
     * else throws ClassCastException.
     */
    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((HlsMediaPeriod) mediaPeriod).release();
    }

    @Override
    public void prepareSourceInternal(
            ExoPlayer player, boolean isTopLevelSource, @Nullable TransferListener mediaTransferListener) {
        this.mediaTransferListener = mediaTransferListener;
        // This dispatcher has no period id because it goes to the tracker, which is not tied to a
        // single period.
        MediaSourceEventListener.EventDispatcher eventDispatcher = createEventDispatcher(/* mediaPeriodId= */ null);
        // Registering this source as the listener is what leads to onPrimaryPlaylistRefreshed
        // being called.
        playlistTracker.start(uri, eventDispatcher, /* listener= */ this);
    }

    @Override
    public void releaseSourceInternal() {
        // Stopping the tracker ends playlist refreshes for this source.
        playlistTracker.stop();
    }
}
