package unnamed;

import com.google.android.exoplayer2.trackselection.TrackSelection;

import androidx.annotation.Nullable;

import java.util.Arrays;

/** An immutable array of {@link TrackSelection}s. */
public final class TrackGroup2 {

  public final int length;

  public final TrackSelection[] formats;

  // Lazily initialized hashcode.
  public int hashCodeCache;

  /**
   * @param formats The formats.
   */
  public TrackGroup2(TrackSelection... formats) {
    this.formats = formats;
    this.length = formats.length;
  }

  /** Returns the format at the specified index. */
  @Nullable
  public TrackSelection getFormat(int index) {
    return formats[index];
  }

  /** Returns a copy of all the formats in the group. */
  public TrackSelection[] getFormats() {
    return this.formats.clone();
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || TrackGroup2.class != obj.getClass()) {
      return false;
    }
    TrackGroup2 other = (TrackGroup2) obj;
    return Arrays.equals(formats, other.formats);
  }

  @Override
  public int hashCode() {
    if (hashCodeCache == 0) {
      hashCodeCache = 17 * 31 + Arrays.hashCode(formats);
    }
    return hashCodeCache;
  }
}
