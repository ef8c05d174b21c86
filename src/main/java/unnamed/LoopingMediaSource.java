/*
 * Repeats one wrapped child j either k times or endlessly, where k equal to Integer.MAX_VALUE
 * selects the endless mode. In finite mode, g maps each incoming id to a child id and records both
 * directions in l and m. r uses these records to translate child ids back, and i drops them on
 * release. In endless mode, ids pass through unchanged. When the child's timeline reaches w, it is
 * wrapped in b, which multiplies its counts by k, or in a, whose navigation wraps around.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 将捆绑的{@link m10}的行为改为重复的{@link m10}
 */
public final class LoopingMediaSource extends c10<Void> {

    public final m10 j;
    public final int k;
    /**
     * Maps each child id handed to j back to the id g was called with.
     */
    public final Map<m10.a, m10.a> l;
    /**
     * Maps each period returned by g to its child id, so i can find which entry of l to drop.
     */
    public final Map<l10, m10.a> m;

    /**
     * 将捆绑的media source重复无数次
     *
     * @param mediaSource 需要重复的媒体源
     */
    public LoopingMediaSource(m10 mediaSource) {
        this(mediaSource, Integer.MAX_VALUE);
    }

    /**
     * 将捆绑的media source重复指定次数
     *
     * @param mediaSource 需要重复的媒体源
     * @param repeatCount 重复次数。必须大于0。使用{@link Integer#MAX_VALUE}表示无限循环。
     */
    public LoopingMediaSource(m10 mediaSource, int repeatCount) {
        m90.a(repeatCount > 0);
        this.j = mediaSource;
        this.k = repeatCount;
        l = new HashMap<>();
        m = new HashMap<>();
    }

    @Override
    public l10 g(m10.a id, k70 allocator) {
        // Endless mode records no mapping, which is why r returns ids unchanged in that mode.
        if (k == Integer.MAX_VALUE) {
            return j.g(id, allocator);
        }
        m10.a childId = id.a(y00.w(id.a));
        l.put(childId, id);
        l10 mediaPeriod = j.g(childId, allocator);
        m.put(mediaPeriod, childId);
        return mediaPeriod;
    }

    @Override
    public void i(l10 mediaPeriod) {
        j.i(mediaPeriod);
        // A period created in endless mode is absent from m, so remove returns null and l is left
        // alone.
        m10.a childId = m.remove(mediaPeriod);
        if (childId != null) {
            l.remove(childId);
        }
    }

    @Override
    public void o(js player, boolean isTopLevelSource, @Nullable o80 mediaTransferListener) {
        super.o(player, isTopLevelSource, mediaTransferListener);
        x(null, j);
    }

    @Override
    @Nullable
    public m10.a r(Void id, m10.a mediaPeriodId) {
        // In finite mode, an id never recorded by g yields null.
        return k != Integer.MAX_VALUE ? l.get(mediaPeriodId) : mediaPeriodId;
    }

    @Override
    public void w(Void id, m10 mediaSource, it timeline, @Nullable Object manifest) {
        it loopingTimeline =
                k != Integer.MAX_VALUE
                        ? new LoopingMediaSource.b(timeline, k)
                        : new LoopingMediaSource.a(timeline);
        p(loopingTimeline, manifest);
    }

    /**
     * 无限重复时使用的{@link j10}子类。
     *
     * <p>子时间线返回-1（没有下一个或上一个）时不结束，而是改用a(z)或c(z)的结果继续。
     */
    public static final class a extends j10 {
        public a(it timeline) {
            super(timeline);
        }

        @Override
        public int e(
                int i, int repeatMode, boolean shuffleModeEnabled) {
            int nextChildIndex = b.e(i, repeatMode, shuffleModeEnabled);
            return nextChildIndex == -1 ? a(shuffleModeEnabled) : nextChildIndex;
        }

        @Override
        public int l(
                int i, int repeatMode, boolean shuffleModeEnabled) {
            int previousChildIndex = b.l(i, repeatMode, shuffleModeEnabled);
            return previousChildIndex == -1 ? c(shuffleModeEnabled) : previousChildIndex;
        }
    }

    /** Provides timeline for the repeated child periods/windows. */
    public static final class b extends y00 {

        /**
         * f and g hold the child's i() and q() results, and h the repeat count; i() and q() of
         * this timeline are those values times h.
         */
        public final it e;
        public final int f;
        public final int g;
        public final int h;

        /** Creates a new timeline with looping child windows/periods. */
        public b(it childTimeline, int repeatCount) {
            super(
                    false,
                    new s10.a(repeatCount));
            this.e = childTimeline;
            f = childTimeline.i();
            g = childTimeline.q();
            this.h = repeatCount;
            // The condition keeps f * h within int range; with f = 3, repeatCount may be at most
            // 715827882.
            if (f > 0) {
                m90.g(
                        repeatCount <= Integer.MAX_VALUE / f,
                        "LoopingMediaSource contains too many periods");
            }
        }

        @Override
        public int A(int childIndex) {
            // Copy c starts at c * f: with f = 3, copy 2 starts at index 6.
            return childIndex * f;
        }

        @Override
        public int B(int childIndex) {
            return childIndex * g;
        }

        @Override
        public it E(int childIndex) {
            return e;
        }

        @Override
        public int i() {
            return f * h;
        }

        @Override
        public int q() {
            return g * h;
        }

        /**
         * Accepts only the Integer uids that y produces, so t(y(c)) returns c; any other uid gives
         * -1.
         */
        @Override
        public int t(Object uid) {
            return !(uid instanceof Integer) ? -1 : (Integer) uid;
        }

        @Override
        public int u(int periodIndex) {
            // Inverse of A: with f = 3, index 7 belongs to copy 7 / 3 = 2.
            return periodIndex / f;
        }

        @Override
        public int v(int windowIndex) {
            return windowIndex / g;
        }

        @Override
        public Object y(int childIndex) {
            return childIndex;
        }
    }
}
