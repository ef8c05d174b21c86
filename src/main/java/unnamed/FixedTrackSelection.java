package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;

import java.util.List;

/** Track selection that always selects a single fixed track of a group. */
public final class FixedTrackSelection extends BaseTrackSelection {

	public final int g;
	@Nullable public final Object h;

	/**
	 * Creates a selection that only selects the track with index {@code track} in {@code group}.
	 *
	 * @param group The {@link TrackGroup}.
	 * @param track The index of the selected track within the {@link TrackGroup}.
	 */
	public FixedTrackSelection(TrackGroup group, int track) {
		// Defaults to reason 0 and no data, so m() returns 0 and p() returns null.
		this(group, track, 0, null);
	}

	/**
	 * Creates a selection that only selects the track with index {@code track} in {@code group} and
	 * stores a reason and data with the selection.
	 *
	 * @param group The {@link TrackGroup}.
	 * @param track The index of the selected track within the {@link TrackGroup}.
	 * @param reason A reason for the track selection.
	 * @param data Optional data associated with the track selection.
	 */
	public FixedTrackSelection(
			TrackGroup group, int track, int reason, @Nullable Object data) {
		super(group, track);
		this.g = reason;
		this.h = data;
	}

	/**
	 * Always 0 for this fixed selection, whatever arguments were given at construction.
	 */
	@Override
	public int getSelectedIndex() {
		return 0;
	}

	@Override
	public int getSelectionReason() {
		return g;
	}

	@Override
	@Nullable
	public Object getSelectionData() {
		return h;
	}

	/**
	 * Every argument is ignored, so the chosen track stays the one fixed at construction.
	 */
	@Override
	public void updateSelectedTrack(
			long playbackPositionUs,
			long bufferedDurationUs,
			long availableDurationUs,
			List<? extends MediaChunk> queue,
			MediaChunkIterator[] mediaChunkIterators) {
		// Do nothing.
	}
}
