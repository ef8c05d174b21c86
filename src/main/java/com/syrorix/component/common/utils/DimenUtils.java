/*
 * Converts dp to whole pixels, rounding half up: 10 dp at density 2.625 gives 26.25 + 0.5,
 * truncated to 26.
 */
package com.syrorix.component.common.utils;

import android.content.Context;

public class DimenUtils {
    public static int dpToPxInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
