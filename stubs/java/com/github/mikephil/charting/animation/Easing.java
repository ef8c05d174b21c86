// Stand-in for MPAndroidChart (not served by any registry): easing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    /** Starts slowly and speeds up: t squared. */
    public static final EasingFunction EaseInQuad = t -> t * t;
}
