// Stand-in for MPAndroidChart (not served by any registry): the chart's description text. The app
// only switches it off, and no text is set, so nothing is drawn for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
