/*
 * Contract for loading a master playlist from a Uri and media playlists per variant. prepare
 * receives the Uri, an event dispatcher and a TrackListener for loaded media playlists.
 * LoaderListener hears about playlist changes and per-variant errors with an exclusion duration,
 * and LoaderFactory builds loaders from a data source provider, a load error policy and a task
 * factory.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface MediaLoader {

    interface LoaderListener {
        void onPlaylistChanged();

        boolean onPlaylistError(MasterPlaylist.Variant variant, long exclusionDurationMs);
    }

    /**
     * Both exception types extend IOException, so they can surface through maybeThrowError and
     * maybeThrowPlaylistError.
     */
    final class LoaderException extends IOException {
        public LoaderException(String message) {
            super(message);
        }
    }

    final class LoaderTimeoutException extends IOException {
        public LoaderTimeoutException(String message) {
            super(message);
        }
    }

    interface TrackListener {
        void onPlaylistLoaded(MediaPlaylist mediaPlaylist);
    }

    interface LoaderFactory {
        MediaLoader create(DataSourceProvider dataSourceProvider, LoadErrorPolicy loadErrorPolicy, TaskFactory taskFactory);
    }

    void addListener(LoaderListener loaderListener);

    @Nullable
    MasterPlaylist getMasterPlaylist();

    long getBufferedPositionUs();

    @Nullable
    MediaPlaylist getPlaylistSnapshot(MasterPlaylist.Variant variant, boolean forceRefresh);

    boolean isLoading();

    boolean isVariantSelected(MasterPlaylist.Variant variant);

    void maybeThrowError() throws IOException;

    void maybeThrowPlaylistError(MasterPlaylist.Variant variant) throws IOException;

    void prepare(Uri uri, MediaEvents.Dispatcher eventDispatcher, TrackListener trackListener);

    void removeListener(LoaderListener loaderListener);

    void selectVariant(MasterPlaylist.Variant variant);

    void stop();
}
