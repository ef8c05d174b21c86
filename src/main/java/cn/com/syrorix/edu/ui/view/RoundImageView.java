/*
 * Image view that clips its drawing to a rectangle with rounded corners, using the radius from the
 * round_image_corner dimension. onLayout records the view size, and onDraw rebuilds the clip path
 * from that size before the image is drawn. Until both sides exceed the radius, no clip is applied
 * and the image draws with square corners.
 */
package cn.com.syrorix.edu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import cn.com.syrorix.edu.R;

public class RoundImageView extends AppCompatImageView {
    public float cornerRadius;
    public Path clipPath = new Path();
    public float viewWidth;
    public float viewHeight;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = context.getResources().getDimension(R.dimen.round_image_corner);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Below API 18, path clipping is not supported on hardware-accelerated canvases, so
            // the view draws in a software layer there.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (viewWidth > cornerRadius && viewHeight > cornerRadius) {
            clipPath.reset();
            // The path runs clockwise from the end of the top-left corner. Each quadTo uses the
            // view's actual corner as its control point, so the corners are quadratic curves
            // rather than circular arcs.
            clipPath.moveTo(cornerRadius, 0);
            clipPath.lineTo(viewWidth - cornerRadius, 0);
            clipPath.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            clipPath.lineTo(viewWidth, viewHeight - cornerRadius);
            clipPath.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
            clipPath.lineTo(cornerRadius, viewHeight);
            clipPath.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
            clipPath.lineTo(0, cornerRadius);
            clipPath.quadTo(0, 0, cornerRadius, 0);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The sizes are 0 before the first layout, so the size check in onDraw skips clipping
        // until this has run.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
