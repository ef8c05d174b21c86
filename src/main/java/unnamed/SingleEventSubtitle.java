/*
 * Presents one fixed list of cues as a subtitle with a single event at time zero, returning the
 * same cues for any time and never reporting a next event.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import java.util.List;

public final class SingleEventSubtitle implements Subtitle {

	public final List<Cue> a;

	public SingleEventSubtitle(List<Cue> a) {
		this.a = a;
	}

	@Override
	public List<Cue> getCues(long timeUs) {
		return a;
	}

	@Override
	public int getNextEventTimeIndex(long timeUs) {
		return -1;
	}

	@Override
	public long getEventTime(int index) {
		return 0L;
	}

	@Override
	public int getEventTimeCount() {
		return 1;
	}
}
