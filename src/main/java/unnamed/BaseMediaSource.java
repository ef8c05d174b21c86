/*
 * Reference-counts the preparation of a media source shared by several SourceInfoListener callers.
 * The first prepareSource call binds the SourcePlayer and starts subclass preparation. Later
 * callers receive the cached timeline at once, and the last releaseSource clears all state and
 * releases the subclass. Subclasses publish new timelines through refreshSourceInfo and build
 * per-period event dispatchers from the shared one.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public abstract class BaseMediaSource implements PlayableSource {

    /**
     * Holds one entry per prepareSource call, so a caller added twice stays until it is released
     * twice, since remove drops only one occurrence.
     */
    public final ArrayList<PlayableSource.SourceInfoListener> eventListeners = new ArrayList<>(1);
    public final SourceEventListener.EventDispatcher eventDispatcher = new SourceEventListener.EventDispatcher();

    @Nullable
    public SourcePlayer currentSource;
    @Nullable
    public Timeline currentTimeline;
    @Nullable
    public Object currentManifest;

    @Override
    public final void addEventListener(Handler handler, SourceEventListener eventListener) {
        eventDispatcher.addListener(handler, eventListener);
    }

    @Override
    public final void removeEventListener(SourceEventListener eventListener) {
           eventDispatcher.removeListener(eventListener);
    }

    @Override
    public final void releaseSource(PlayableSource.SourceInfoListener caller) {
        eventListeners.remove(caller);
        if (eventListeners.isEmpty()) {
            // Clearing currentSource lets a later prepareSource bind a player again and restart
            // preparation.
            currentSource = null;
            currentTimeline = null;
            currentManifest = null;
            releaseSourceInternal();
        }
    }

    @Override
    public final void prepareSource(SourcePlayer source, boolean isTopLevelSource, PlayableSource.SourceInfoListener caller,
                        @Nullable TransferListener mediaTransferListener) {
        // A second prepare must pass the same player that the first one bound; any other player
        // fails the argument check.
        Assertions.checkArgument(currentSource == null || currentSource == source);
        eventListeners.add(caller);
        if (currentSource == null) {
            currentSource = source;
            prepareSourceInternal(source, isTopLevelSource, mediaTransferListener);
        } else if (currentTimeline != null) {
            caller.onSourceInfoRefreshed(this, currentTimeline, currentManifest);
        }

    }

    public final SourceEventListener.EventDispatcher createEventDispatcher(int windowIndex,
                                                @Nullable PlayableSource.PeriodId mediaPeriodId, long mediaTimeOffsetMs) {
        return eventDispatcher.withParameters(windowIndex, mediaPeriodId, mediaTimeOffsetMs);
    }

    public final SourceEventListener.EventDispatcher createEventDispatcherForWindow(
            @Nullable PlayableSource.PeriodId mediaPeriodId) {
        // Window index and time offset are both fixed at 0.
        return eventDispatcher.withParameters(0, mediaPeriodId, 0);
    }

    public final SourceEventListener.EventDispatcher createEventDispatcherWithOffset(
            PlayableSource.PeriodId mediaPeriodId, long mediaTimeOffsetMs) {
        Assertions.checkArgument(mediaPeriodId != null);
        return eventDispatcher.withParameters(0, mediaPeriodId, mediaTimeOffsetMs);
    }

    /**
     * Called by subclasses; the cached timeline and manifest are what later prepareSource callers
     * are given straight away.
     */
    public final void refreshSourceInfo(Timeline timeline,
                                           @Nullable Object manifest) {
        this.currentTimeline = timeline;
        this.currentManifest = manifest;
        for (PlayableSource.SourceInfoListener listener : eventListeners) {
            listener.onSourceInfoRefreshed(this, timeline, manifest);
        }
    }

    public abstract void prepareSourceInternal(SourcePlayer player,
                                                  boolean isTopLevelSource,
                                                  @Nullable TransferListener mediaTransferListener);

    public abstract void releaseSourceInternal();
}
