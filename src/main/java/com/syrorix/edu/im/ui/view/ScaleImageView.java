package com.syrorix.edu.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * The zoomable picture of the display pager (layout_picture_view); PictureViewFragment drives it
 * through SubsamplingScaleImageView's own setImage, getCenter and getScale.
 */
public class ScaleImageView extends SubsamplingScaleImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
