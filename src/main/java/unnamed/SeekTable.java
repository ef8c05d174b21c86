package unnamed;

import java.util.Collections;
import java.util.List;

public final class SeekTable implements TimeIndex {
    public final BaseTextCue[] cues;
    public final long[] timesUs;

    public SeekTable(BaseTextCue[] cues, long[] timesUs) {
        this.cues = cues;
        this.timesUs = timesUs;
    }

    @Override
    public int getIndex(long timeUs) {
        int index = ByteUtil.binarySearchFloor(timesUs, timeUs, false, false);
        return index < timesUs.length ? index : -1;
    }

    @Override
    public long getTimeUs(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < timesUs.length);
        return timesUs[index];
    }

    @Override
    public List<BaseTextCue> getCuesAt(long timeUs) {
        int index = ByteUtil.binarySearchCeil(timesUs, timeUs, true, false);
        if(index == -1 || cues[index] == null){
            return Collections.emptyList();
        }else {
            return Collections.singletonList(cues[index]);
        }
    }

    @Override
    public int getCount() {
        return timesUs.length;
    }
}
