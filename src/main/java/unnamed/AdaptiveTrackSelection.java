/*
 * Chooses which of a group's tracks to play by comparing each format's bitrate, scaled by playback
 * speed, with a fraction of the bandwidth meter's estimate. The Factory holds tuning values in
 * milliseconds and builds instances. When the Factory has no meter of its own, it uses the
 * player's meter. updateSelectedTrack moves to the ideal index but keeps the current one when the
 * buffer is too short to go up, or long enough that it need not go down. evaluateQueueSize runs at
 * most once per re-evaluation interval and returns how many queued chunks to keep, so that later
 * low-resolution chunks can be fetched again.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import java.util.List;

public class AdaptiveTrackSelection extends BaseTrackSelection {

	public static final class Factory implements TrackSelection.Factory {

		@Nullable
		public final BandwidthMeter bandwidthMeter;

		public final int minDurationForQualityIncreaseMs;
		public final int maxDurationForQualityDecreaseMs;
		public final int minDurationToRetainAfterDiscardMs;
		public final float bandwidthFraction;
		public final float bufferToPlaybackSpeedFraction;
		public final long minTimeBetweenBufferReevaluationMs;
		public final Clock clock;

		public Factory() {
			// Defaults: 10 s of buffer before raising quality, 25 s of buffer above which lowering
			// is held off, 25 s kept when discarding, 75% of the estimate usable, a 0.75 buffer
			// scale, and re-evaluation at most every 2 s.
			this(10000, 25000, 25000, 0.75F /* bandwidthFraction */, 0.75F /*
																			 * bufferToPlaybackSpeedFraction
																			 */,
					2000L /* minTimeBetweenBufferReevaluationMs */, Clock.DEFAULT);
		}

		public Factory(int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs,
				int minDurationToRetainAfterDiscardMs, float bandwidthFraction, float bufferToPlaybackSpeedFraction,
				long minTimeBetweenBufferReevaluationMs, Clock clock) {
			this(null, minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs,
					minDurationToRetainAfterDiscardMs, bandwidthFraction, bufferToPlaybackSpeedFraction,
					minTimeBetweenBufferReevaluationMs, clock);
		}

		@Deprecated
		public Factory(@Nullable BandwidthMeter bandwidthMeter, int minDurationForQualityIncreaseMs,
				int maxDurationForQualityDecreaseMs, int minDurationToRetainAfterDiscardMs, float bandwidthFraction,
				float bufferToPlaybackSpeedFraction, long minTimeBetweenBufferReevaluationMs, Clock clock) {
			this.bandwidthMeter = bandwidthMeter;
			this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
			this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
			this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
			this.bandwidthFraction = bandwidthFraction;
			this.bufferToPlaybackSpeedFraction = bufferToPlaybackSpeedFraction;
			this.minTimeBetweenBufferReevaluationMs = minTimeBetweenBufferReevaluationMs;
			this.clock = clock;
		}

		@Override
		public AdaptiveTrackSelection createTrackSelection(TrackGroup group, BandwidthMeter defaultBandwidthMeter,
				int... tracks) {
			// A meter given to this factory takes precedence over the one passed with each call.
			BandwidthMeter meter = bandwidthMeter != null ? bandwidthMeter : defaultBandwidthMeter;
			return new AdaptiveTrackSelection(group, tracks, meter, minDurationForQualityIncreaseMs,
					maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs, bandwidthFraction,
					bufferToPlaybackSpeedFraction, minTimeBetweenBufferReevaluationMs, clock);
		}
	}

	public final BandwidthMeter bandwidthMeter;
	public final long minDurationForQualityIncreaseUs;
	public final long maxDurationForQualityDecreaseUs;
	public final long minDurationToRetainAfterDiscardUs;
	public final float bandwidthFraction;
	public final float bufferToPlaybackSpeedFraction;

	public final long minTimeBetweenBufferReevaluationMs;
	public final Clock clock;

	public int selectedIndex;
	public int reason;
	public long lastBandwidthSelectionTimeMs;
	public float playbackSpeed;

	public AdaptiveTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter,
			long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs,
			long minDurationToRetainAfterDiscardMs, float bandwidthFraction, float bufferToPlaybackSpeedFraction,
			long minTimeBetweenBufferReevaluationMs, Clock clock) {
		super(group, tracks);
		this.bandwidthMeter = bandwidthMeter;
		// Milliseconds become microseconds so they compare directly with buffered and chunk
		// durations; 25000 ms becomes 25,000,000 us.
		this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseMs * 1000;
		this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseMs * 1000;
		this.minDurationToRetainAfterDiscardUs = minDurationToRetainAfterDiscardMs * 1000;
		this.bandwidthFraction = bandwidthFraction;
		this.bufferToPlaybackSpeedFraction = bufferToPlaybackSpeedFraction;
		this.minTimeBetweenBufferReevaluationMs = minTimeBetweenBufferReevaluationMs;
		this.clock = clock;
		playbackSpeed = 1f;
		reason = C.SELECTION_REASON_INITIAL;
		// Long.MIN_VALUE + 1 marks that no queue evaluation has happened yet, so the first
		// evaluateQueueSize call always runs.
		lastBandwidthSelectionTimeMs = -9223372036854775807L;
		// Long.MIN_VALUE makes getIdealIndex skip the blacklist check, so the first choice rests
		// on bandwidth alone.
		selectedIndex = getIdealIndex(Long.MIN_VALUE);
	}

	@Override
	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void disable() {
		// Resetting the marker forces a fresh queue evaluation the next time evaluateQueueSize is
		// called.
		lastBandwidthSelectionTimeMs = -9223372036854775807L;
	}

	@Override
	public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
		long nowMs = clock.elapsedRealtime();
		long lastSelectionTimeMs = lastBandwidthSelectionTimeMs;
		// Between evaluations the whole queue is kept. The timestamp is stored before any early
		// return, so an empty queue also restarts the interval.
		if (lastSelectionTimeMs == -9223372036854775807L
				|| nowMs - lastSelectionTimeMs >= minTimeBetweenBufferReevaluationMs) {
			lastBandwidthSelectionTimeMs = nowMs;
			if (queue.isEmpty()) {
				return 0;
			} else {
				int queueSize = queue.size();
				long lastChunkOffsetUs = queue.get(queueSize - 1).f - playbackPositionUs;
				long lastChunkPlayoutOffsetUs = ByteUtil.scaleDurationForSpeed(lastChunkOffsetUs, playbackSpeed);
				// If even the last chunk starts less than the retain duration ahead of playback,
				// nothing is discarded.
				if (lastChunkPlayoutOffsetUs < minDurationToRetainAfterDiscardUs) {
					return queueSize;
				} else {
					int idealSelectedIndex = getIdealIndex(nowMs);
					Format idealFormat = getFormat(idealSelectedIndex);
					int index = 0;
					while (true) {
						if (index >= queueSize) {
							return queueSize;
						} else {
							MediaChunk chunk = queue.get(index);
							Format format = chunk.trackFormat;
							long chunkOffsetUs = chunk.f - playbackPositionUs;
							long chunkPlayoutOffsetUs = ByteUtil.scaleDurationForSpeed(chunkOffsetUs, playbackSpeed);
							// The first chunk to drop must start at least the retain duration
							// ahead, have a lower bitrate than the ideal format, have a known size
							// under 720 rows and 1280 columns, and be shorter than the ideal
							// format. With playout offsets of 10 s, 20 s and 30 s, a 25 s
							// threshold, a 480-line last chunk and a 720-line ideal format, the
							// loop returns 2.
							if (chunkPlayoutOffsetUs >= minDurationToRetainAfterDiscardUs
									&& format.bitrate < idealFormat.bitrate) {
								int height = format.height;
								if (height != Format.NO_VALUE && height < 720) {
									int width = format.width;
									if (width != Format.NO_VALUE && width < 1280 && height < idealFormat.height) {
										break;
									}
								}
							}
							index++;
						}
					}
					return index;
				}
			}
		} else {
			return queue.size();
		}
	}

	@Override
	public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
			List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
		long nowMs = clock.elapsedRealtime();
		int currentSelectedIndex = selectedIndex;
		int newSelectedIndex = getIdealIndex(nowMs);
		selectedIndex = newSelectedIndex;
		if (newSelectedIndex != currentSelectedIndex) {
			// The buffer checks apply only while the current track is not blacklisted; otherwise
			// the ideal index stands.
			if (!isBlacklisted(currentSelectedIndex, nowMs)) {
				Format currentFormat = getFormat(currentSelectedIndex);
				Format selectedFormat = getFormat(selectedIndex);
				// Going up waits for enough buffer. With an unknown available duration the bar is
				// 10 s by default, so with 5 s buffered the current track stays.
				if (selectedFormat.bitrate > currentFormat.bitrate
						&& bufferedDurationUs < getPlaybackDurationUs(availableDurationUs)) {
					selectedIndex = currentSelectedIndex;
				} else if (selectedFormat.bitrate < currentFormat.bitrate
						&& bufferedDurationUs >= maxDurationForQualityDecreaseUs) {
					selectedIndex = currentSelectedIndex;
				}
			}
			// The reason changes only on a real switch, so it stays initial until the first
			// adaptive change.
			if (selectedIndex != currentSelectedIndex) {
				reason = C.SELECTION_REASON_ADAPTIVE;
			}
		}
	}

	@Nullable
	@Override
	public Object getSelectionData() {
		return null;
	}

	@Override
	public int getSelectionReason() {
		return reason;
	}

	@Override
	public void setPlaybackSpeed(float playbackSpeed) {
		this.playbackSpeed = playbackSpeed;
	}

	/**
	 * Returns the first index, in the base class's order, that is not blacklisted and whose
	 * bitrate times speed fits the effective bitrate. If none fits, it returns the last
	 * non-blacklisted index seen, or 0. For example, an estimate of 1,000,000 gives 750,000, and
	 * bitrates of 2,000,000, 1,000,000 and 500,000 at speed 1 give index 2. At speed 2 nothing
	 * fits, and index 2 is still returned.
	 */
	public final int getIdealIndex(long nowMs) {
		long bitrateEstimate = bandwidthMeter.getBitrateEstimate();
		long effectiveBitrate = (long) (bandwidthFraction * bitrateEstimate);
		int lowestBitrateNonBlacklistedIndex = 0;
		int index = 0;

		while (true) {
			if (index >= length) {
				return lowestBitrateNonBlacklistedIndex;
			} else if (nowMs != Long.MIN_VALUE && isBlacklisted(index, nowMs)) {
				++index;
			} else {
				if (Math.round(getFormat(index).bitrate * playbackSpeed) <= effectiveBitrate) {
					return index;
				}

				lowestBitrateNonBlacklistedIndex = index;
				++index;
			}
		}
	}

	/**
	 * With the defaults, an available duration of 8 s gives 6 s, while 12 s or an unknown duration
	 * gives 10 s.
	 */
	public final long getPlaybackDurationUs(long availableDurationUs) {
		// a known available duration no longer than the increase threshold is scaled; otherwise the threshold applies
		boolean isAvailableDurationTooShort = availableDurationUs != -9223372036854775807L
				&& availableDurationUs <= minDurationForQualityIncreaseUs;

		return isAvailableDurationTooShort ? (long) (availableDurationUs * bufferToPlaybackSpeedFraction)
				: minDurationForQualityIncreaseUs;
	}
}
