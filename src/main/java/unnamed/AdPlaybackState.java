package unnamed;

import com.google.android.exoplayer2.util.Assertions;

import android.net.Uri;

import java.util.Arrays;

/**
 * Represents the state of ad groups, used for tracking ad playback.
 */
public final class AdPlaybackState {

  /** The empty ad playback state with no ad groups. */
  public static final AdPlaybackState EMPTY = new AdPlaybackState();

  /** The number of ad groups. */
  public final int adGroupCount;
  /**
   * The times of ad groups, in microseconds. An element with the value {@link Long#MIN_VALUE}
   * marks an ad group at the end of the content.
   */
  public final long[] adGroupTimesUs;
  /** The ad groups. */
  public final AdGroup[] adGroups;
  /** The content resume offset in microseconds. */
  public final long contentResumeOffsetUs;
  /**
   * The end position of the content in microseconds, or -9223372036854775807 if unknown.
   */
  public final long endPositionUs;

  /**
   * Creates a new ad playback state with the specified ad group times.
   *
   * @param adGroupTimesUs The times of ad groups in microseconds.
   */
  public AdPlaybackState(long... adGroupTimesUs) {
    this.adGroupCount = adGroupTimesUs.length;
    // Copied so later writes to the caller's array do not change this state.
    this.adGroupTimesUs = Arrays.copyOf(adGroupTimesUs, adGroupCount);
    adGroups = new AdGroup[adGroupCount];
    for (int i = 0; i < adGroupCount; i++) {
      // Each group starts with adCount -1 (unknown), which hasUnplayedAds treats as unplayed.
      adGroups[i] = new AdGroup();
    }
    contentResumeOffsetUs = 0;
    // Unknown end position.
    endPositionUs = -9223372036854775807L;
  }

  /**
   * Returns the index of the first ad group after the specified position that has unplayed ads,
   * or of an ad group at the end of the content, or -1 if there is none.
   *
   * @param positionUs The position in the content, in microseconds.
   * @return The index of the ad group, or -1.
   */
  public int getAdGroupIndexForPositionUs(long positionUs) {
    int index = 0;
    while (index < adGroupTimesUs.length) {
      long adGroupTimeUs = adGroupTimesUs[index];
      // An end-of-content group stops the scan whatever the position or its play state.
      if (adGroupTimeUs == Long.MIN_VALUE) {
        // Ad group at the end of the content.
        break;
      }
      // The first group strictly after the position with unplayed ads wins. With times {0,
      // 10000000, MIN_VALUE} and position 5000000, the result is 1 if group 1 still has ads to
      // play, else 2.
      if (positionUs < adGroupTimeUs && adGroups[index].hasUnplayedAds()) {
        break;
      }
      index++;
    }
    return index < adGroupTimesUs.length ? index : -1;
  }

  /**
   * Returns the index of the latest ad group at or before {@code positionUs} if it has
   * unplayed ads, or -1 otherwise.
   *
   * @param positionUs The position in the content, in microseconds.
   * @return The index of the ad group, or -1.
   */
  public int getAdGroupIndexBeforePositionUs(long positionUs) {
    int index = adGroupTimesUs.length - 1;
    // Skips groups still ahead of the position; the first group at or before it is returned only
    // if it has unplayed ads. With times {0, 10000000} and position 12000000 the candidate is 1.
    while (index >= 0 && shouldPlayAdGroup(positionUs, index)) {
      index--;
    }
    return index >= 0 && adGroups[index].hasUnplayedAds() ? index : -1;
  }

  /**
   * Returns whether {@code positionUs} is before the ad group at the given index.
   */
  public final boolean shouldPlayAdGroup(long positionUs, int adGroupIndex) {
    long adGroupTimeUs = adGroupTimesUs[adGroupIndex];
    if (adGroupTimeUs == Long.MIN_VALUE) {
      // While the end is unknown, an end-of-content group always counts as ahead.
      if (endPositionUs == -9223372036854775807L) {
        // The end position is unknown.
        return true;
      } else {
        // Return whether the end of the content is after the current position.
        return positionUs < endPositionUs;
      }
    }
    return positionUs < adGroupTimeUs;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    AdPlaybackState other = (AdPlaybackState) obj;
    return adGroupCount == other.adGroupCount
        && contentResumeOffsetUs == other.contentResumeOffsetUs
        && endPositionUs == other.endPositionUs
        && Arrays.equals(adGroupTimesUs, other.adGroupTimesUs)
        && Arrays.equals(adGroups, other.adGroups);
  }

  @Override
  public int hashCode() {
    int result = adGroupCount;
    // The int cast keeps only the low 32 bits. Equal states still hash alike because equals
    // compares the full values.
    result = 31 * result + (int) contentResumeOffsetUs;
    result = 31 * result + (int) endPositionUs;
    result = 31 * result + Arrays.hashCode(adGroupTimesUs);
    result = 31 * result + Arrays.hashCode(adGroups);
    return result;
  }

  /** Represents a group of ads, with the number of ads, ad URIs and ad states. */
  public static final class AdGroup {

    /** The number of ads in the ad group, or -1 if not known. */
    public final int adCount;
    /** The URI of each ad in the ad group. */
    public final Uri[] uris;
    /** The state of each ad in the ad group. */
    public final int[] states;
    /** The durations of each ad in the ad group, in microseconds. */
    public final long[] durationsUs;

    public AdGroup() {
      this(-1, new int[0], new Uri[0], new long[0]);
    }

    public AdGroup(
        int adCount, int[] states, Uri[] uris, long[] durationsUs) {
      // states and uris must match in length; durationsUs is not checked. All three arrays are
      // stored as given.
      Assertions.checkArgument(states.length == uris.length);
      this.adCount = adCount;
      this.states = states;
      this.uris = uris;
      this.durationsUs = durationsUs;
    }

    /**
     * Returns the index of the first ad in the ad group whose state is 0 or 1, or
     * {@link #states}{@code .length} if there is none.
     */
    public int getFirstAdIndexToPlay() {
      return getNextAdIndexToPlay(-1);
    }

    /**
     * Returns the index of the next ad after {@code lastPlayedAdIndex} whose state is 0 or 1,
     * or {@link #states}{@code .length} if there is none.
     */
    public int getNextAdIndexToPlay(int lastPlayedAdIndex) {
      int nextPlayedAdIndex = lastPlayedAdIndex + 1;
      while (nextPlayedAdIndex < states.length) {
        // Only states 0 and 1 count as playable; every other value is skipped.
        if (states[nextPlayedAdIndex] == 0
            || states[nextPlayedAdIndex] == 1) {
          break;
        }
        nextPlayedAdIndex++;
      }
      return nextPlayedAdIndex;
    }

    /** Returns whether the ad group has at least one ad that still needs to be played. */
    public boolean hasUnplayedAds() {
      // An unknown count (-1) always counts as unplayed. Otherwise the next playable index is
      // compared with adCount, not states.length.
      return adCount == -1 || getFirstAdIndexToPlay() < adCount;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      AdGroup other = (AdGroup) obj;
      return adCount == other.adCount
          && Arrays.equals(uris, other.uris)
          && Arrays.equals(states, other.states)
          && Arrays.equals(durationsUs, other.durationsUs);
    }

    @Override
    public int hashCode() {
      int result = adCount;
      result = 31 * result + Arrays.hashCode(uris);
      result = 31 * result + Arrays.hashCode(states);
      result = 31 * result + Arrays.hashCode(durationsUs);
      return result;
    }
  }
}
