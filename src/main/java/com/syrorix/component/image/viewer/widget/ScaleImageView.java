/*
 * Wraps BigImageView as a zoomable image that passes scale limits and zoom toggling to the inner
 * SubsamplingScaleImageView when one is present, and otherwise uses fixed defaults or does
 * nothing. It also holds a position index and a ViewData value for its owner. After each cache hit
 * or miss it attaches click and long-click handlers that report that position and the view to the
 * listeners set earlier. Listeners stored after a load finishes stay unused until
 * bindClickListeners is called again.
 */
package com.syrorix.component.image.viewer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.view.BigImageView;

import java.io.File;

import unnamed.ViewData;
import unnamed.ViewClickListener2;
import unnamed.ItemLongClickListener;

public class ScaleImageView extends BigImageView {
    public int position;
    public ViewClickListener2 viewClickListener;
    public ItemLongClickListener itemLongClickListener;
    public ViewData viewData;

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context) {
        super(context);
    }

    /**
     * Reports 3 when no SubsamplingScaleImageView exists, so callers still get a usable upper
     * limit.
     */
    public float getMaxScale() {
        SubsamplingScaleImageView ssiv = getSSIV();
        if (ssiv == null) {
            return 3f;
        }
        return ssiv.getMaxScale();
    }

    public float getMinScale() {
        SubsamplingScaleImageView ssiv = getSSIV();
        if (ssiv == null) {
            return 1f;
        }
        return ssiv.getMinScale();
    }

    /**
     * When no SubsamplingScaleImageView exists the value is dropped, not stored, so it must be set
     * again once one exists.
     */
    public void setMaxScale(float maxscale) {
        SubsamplingScaleImageView ssiv = getSSIV();
        if (ssiv == null) {
            return;
        }
        ssiv.setMaxScale(maxscale);
    }

    public void setMinScale(float minscale) {
        SubsamplingScaleImageView ssiv = getSSIV();
        if (ssiv == null) {
            return;
        }
        ssiv.setMinScale(minscale);
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Always 1 whatever the real zoom, matching the no-op setScale below.
     */
    public float getScale() {
        return 1f;
    }

    public ViewData getViewData() {
        return viewData;
    }

    @Override
    public void onCacheHit(int type, File image) {
        super.onCacheHit(type, image);
        // A null listener field leaves any handler bound earlier in place, because nothing is
        // replaced in that case.
        this.bindClickListeners();
    }

    @Override
    public void onCacheMiss(int type, File image) {
        super.onCacheMiss(type, image);
        this.bindClickListeners();
    }

    public void recycleImage() {
        if (getSSIV() != null) {
            getSSIV().recycle();
        }
    }

    public final void bindClickListeners() {
        if (viewClickListener != null) {
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, so a later setPosition still takes effect
                    // without rebinding.
                    viewClickListener.onClick(ScaleImageView.this.position, ScaleImageView.this);
                }
            });
        }
        if (itemLongClickListener != null) {
            this.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(ScaleImageView.this.position, ScaleImageView.this);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Storing the listener does not bind it; that happens on the next cache callback or
     * bindClickListeners call.
     */
    public void setOnViewClickListener(ViewClickListener2 l) {
        this.viewClickListener = l;
    }

    public void setOnItemLongClickListener(ItemLongClickListener l) {
        this.itemLongClickListener = l;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setScale(float value) {
        // Scale setting is not supported; intentionally a no-op.
    }

    public void setScaleable(boolean scaleable) {
        SubsamplingScaleImageView ssiv = getSSIV();
        if (ssiv == null) {
            return;
        }
        ssiv.setZoomEnabled(scaleable);
    }

    public void setViewData(ViewData viewData) {
        this.viewData = viewData;
    }
}
