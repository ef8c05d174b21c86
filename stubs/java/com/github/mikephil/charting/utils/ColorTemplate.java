// Stand-in for MPAndroidChart (not served by any registry): ready-made colour palettes for data
// sets. The colours are this stand-in's own.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(196, 222, 230), Color.rgb(142, 192, 210), Color.rgb(98, 160, 190),
            Color.rgb(70, 120, 160), Color.rgb(44, 82, 120)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(236, 84, 96), Color.rgb(255, 160, 60), Color.rgb(250, 216, 70),
            Color.rgb(100, 196, 110), Color.rgb(70, 150, 230)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(150, 120, 170), Color.rgb(190, 150, 130), Color.rgb(140, 170, 140),
            Color.rgb(200, 190, 120), Color.rgb(130, 160, 190)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 40, 60), Color.rgb(250, 140, 0), Color.rgb(240, 200, 0),
            Color.rgb(30, 150, 70), Color.rgb(40, 100, 200)};
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(180, 235, 170), Color.rgb(255, 245, 150), Color.rgb(255, 210, 150),
            Color.rgb(150, 215, 245), Color.rgb(255, 160, 165)};

    /** The light blue of the Holo theme. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
