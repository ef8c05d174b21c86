package unnamed;

import androidx.annotation.Nullable;

/** Defines a time and corresponding position. */
public final class TimePosition {
    /**
     * Shared instance for time zero at position zero. Both fields are final, so it can be reused.
     */
    public static final TimePosition ZERO = new TimePosition(0, 0);
    /** A position in time, in microseconds. */
    public final long timeUs;
    /** The position corresponding to {@link #timeUs}. */
    public final long position;

    /**
     * @param timeUs See {@link #timeUs}.
     * @param position See {@link #position}.
     */
    public TimePosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TimePosition other = (TimePosition) obj;
        return timeUs == other.timeUs && position == other.position;
    }

    @Override
    public int hashCode() {
        // Only the low 32 bits of each field are hashed, e.g. (1, 2) gives 31*1+2 = 33.
        return 31 * ((int) timeUs) + (int) position;
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }

}
