/*
 * Fixes the placement values of guide components and provides one helper that adds a component to
 * a GuideBuilder and shows the resulting guide on an activity.
 */
package com.syrorix.edu.im.util;

import android.app.Activity;

import com.syrorix.commontools.ui.guide.Component;
import com.syrorix.commontools.ui.guide.GuideBuilder;

public class GuideUtils {

    /**
     * Subclasses supply the remaining Component methods; fit position, offsets and anchor are
     * fixed numbers read by the guide library.
     */
    public static abstract class SimpleComponent implements Component {
        @Override
        public int getFitPosition() {
            return 48;
        }

        @Override
        public int getXOffset() {
            return 0;
        }

        @Override
        public int getYOffset() {
            return 10;
        }

        @Override
        public int getAnchor() {
            return 4;
        }

    }

    /**
     * Each call adds one more component to the given builder before creating and showing the
     * guide.
     */
    public static void showGuide(Activity activity, GuideBuilder builder, SimpleComponent componet) {
        builder.addComponent(componet);
        builder.createGuide().show(activity);
    }
}
