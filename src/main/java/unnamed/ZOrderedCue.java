/*
 * A text cue with a z-index that sorts cues from highest z-index to lowest; all other layout
 * values pass unchanged to BaseTextCue.
 */
package unnamed;

import android.text.Layout;

import androidx.annotation.NonNull;

public final class ZOrderedCue extends BaseTextCue implements Comparable<ZOrderedCue> {
    public final int zIndex;

    public ZOrderedCue(CharSequence text, Layout.Alignment textAlignment, float line, int lineType,
                int lineAnchor, float position, int positionAnchor, float size,
                boolean windowColorSet, int windowColor, int zIndex) {
        super(text, textAlignment, line, lineType, lineAnchor, position, positionAnchor, size,
                windowColorSet, windowColor);
        this.zIndex = zIndex;
    }

    @Override
    public int compareTo(@NonNull ZOrderedCue other) {
        // Example: this 5 and other 2 give -1, so this sorts first. Comparing rather than
        // subtracting avoids int overflow.
        return other.zIndex < this.zIndex ? -1 : other.zIndex > this.zIndex ? 1 : 0;
    }
}
