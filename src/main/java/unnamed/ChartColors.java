package unnamed;

import android.graphics.Color;

/**
 * Colour palettes for the statistics charts: the extra palettes that follow the app's own chart
 * colours, the colours of the bars of grouped bar charts, and the single default bar colour.
 */
public class ChartColors {
    public static final int[] extraColorsA = {
            Color.rgb(193, 37, 82), Color.rgb(255, 102, 0), Color.rgb(245, 199, 0),
            Color.rgb(106, 150, 31), Color.rgb(179, 100, 53)};
    public static final int[] extraColorsB = {
            Color.rgb(217, 80, 138), Color.rgb(254, 149, 7), Color.rgb(254, 247, 120),
            Color.rgb(106, 167, 134), Color.rgb(53, 194, 209)};
    public static final int[] extraColorsC = {
            Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(217, 184, 162),
            Color.rgb(191, 134, 134), Color.rgb(179, 48, 80)};
    public static final int[] multiBarColors = {Color.rgb(46, 125, 50), Color.rgb(224, 224, 224)};
    public static final int[] DEFAULT = {Color.rgb(51, 181, 229)};

    public static int defaultColor() {
        return DEFAULT[0];
    }
}
