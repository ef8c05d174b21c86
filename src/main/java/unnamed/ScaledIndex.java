/*
 * Holds an immutable pair of an int index and a float scale, usable as a hash key. Equality
 * compares scale with Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * A pair of index and scale
 */
public final class ScaledIndex {
    public final int index;
    public final float scale;

    public ScaledIndex(int index, float scaling) {
        this.index = index;
        this.scale = scaling;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ScaledIndex.class == object.getClass()) {
            ScaledIndex that = (ScaledIndex) object;
            //float最好使用Float.compare(a,b)==0判断正确性
            return this.index == that.index && Float.compare(that.scale, this.scale) == 0;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + this.index;
        // floatToIntBits gives the same bits for values that Float.compare treats as equal, which
        // keeps hashCode consistent with equals.
        result = 31 * result + Float.floatToIntBits(this.scale);
        return result;
    }
}
