package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * RectF operations for drawing
 */
public class RectFTransforms {
    /**
     * Shared scratch matrix reused by every transform method below; each call overwrites it with
     * setScale before mapping, so no state carries over between calls.
     */
    public static final Matrix matrix = new Matrix();

    /**
     * Moves object in place so its center matches the container's center; its width and height are
     * unchanged.
     */
    public static void centerOn(RectF container, RectF object) {
        object.offset(
                container.centerX() - object.centerX(),
                container.centerY() - object.centerY());
    }

    public static void fitWithinPadding(
            RectF container, RectF objectOut,
            float padding) {
        fitWithinPadding(container, objectOut, padding, padding, padding, padding);
    }

    /**
     * Returns the scale and translation that fit the image into the view. The result keeps the
     * constructor's starting values unless a step below changes scale or a translation.
     */
    public static ViewTransform fitCenter(RectF view, RectF image, boolean fitOutside) {
        ViewTransform result = new ViewTransform(0.0F, 0.0F, 1.0F, 0.0F);
        // If the image already covers the whole view and fitOutside is false, the starting
        // transform is returned unchanged.
        boolean allVisible = image.contains(view);
        if (allVisible && !fitOutside)
            return result;

        // case 1
        //re-calc image size
        if (fitOutside
                || (image.width() < view.width()
                && image.height() < view.height())) {
            // The min of the two ratios keeps both sides within the view. For example, view 100x50
            // and image 200x200 give scaleX 0.5 and scaleY 0.25, so the scale is 0.25. With
            // fitOutside this also shrinks an image larger than the view.
            float scaleX = view.width() / image.width();
            float scaleY = view.height() / image.height();
            result.scale = Math.min(scaleX, scaleY);
        }

        RectF imageNew = new RectF();
        // Scaling about the image's own center keeps that center fixed, so the translations below
        // are measured from the scaled rectangle.
        matrix.setScale(result.scale, result.scale, image.centerX(), image.centerY());
        matrix.mapRect(imageNew, image);

        // case 2
        // align image position to view's center
        if (imageNew.width() < view.width()) {
            // An axis narrower than the view is centered. Otherwise an edge that leaves a gap is
            // snapped to the view edge. The x and y checks are independent.
            result.translateX += view.centerX() - imageNew.centerX();
        }
        // case 3
        // align image position to view's left
        else if (imageNew.left > view.left) {
            result.translateX += view.left - imageNew.left;
        }
        // case 4
        // align image position to view's right
        else if (imageNew.right < view.right) {
            result.translateX += view.right - imageNew.right;
        }
        // case 2~4, y direction
        if (imageNew.height() < view.height()) {
            result.translateY += view.centerY() - imageNew.centerY();
        } else if (imageNew.top > view.top) {
            result.translateY += view.top - imageNew.top;
        } else if (imageNew.bottom < view.bottom) {
            result.translateY += view.bottom - imageNew.bottom;
        }

        return result;
    }

    /**
     * Like fitCenter, but the scale is the max ratio, so the image covers the view. The scale is
     * applied only if the image is smaller on either side. For example, view 100x50 and image
     * 80x80 give 1.25 and 0.625, so the scale is 1.25.
     */
    public static ViewTransform fillWithPivot(RectF view, RectF image, float pivotX, float pivotY) {
        ViewTransform result = new ViewTransform(0.0F, 0.0F, 1.0F, 0.0F);
        // nothing to adjust
        if (image.contains(view))
            return result;
        // zoom image if necessary
        if (image.width() < view.width() || image.height() < view.height()) {
            float scaleX = view.width() / image.width();
            float scaleY = view.height() / image.height();
            // scale so that the image covers the view
            result.scale = Math.max(scaleX, scaleY);
        }
        // re-calculate image's position after scaled
        RectF imageNew = new RectF();
        // Scaling about the caller's pivot keeps that point fixed instead of the image center.
        matrix.setScale(result.scale, result.scale, pivotX, pivotY);
        matrix.mapRect(imageNew, image);

        // case 2, image left is out of view left
        if (imageNew.left > view.left) {
            result.translateX += view.left - imageNew.left;
        }
        // case 3, image right is out of view right
        else if (imageNew.right < view.right) {
            result.translateX += view.right - imageNew.right;
        }
        // case 4, image top is out of view top
        if (imageNew.top > view.top) {
            result.translateY += view.top - imageNew.top;
        }
        // case 5, image bottom is out of view bottom
        else if (imageNew.bottom < view.bottom) {
            result.translateY += view.bottom - imageNew.bottom;
        }
        return result;
    }

    /**
     * Scales only when the image is smaller than the view on both sides, using the min ratio. Any
     * axis still narrower afterwards is centered.
     */
    public static ViewTransform fitWithPivot(RectF view, RectF image, float pivotX, float pivotY) {
        ViewTransform result = new ViewTransform(0.0F, 0.0F, 1.0F, 0.0F);
        // nothing to adjust
        if (image.contains(view))
            return result;
        // zoom image only if it is smaller than the view in both directions
        if (image.width() < view.width() && image.height() < view.height()) {
            float scaleX = view.width() / image.width();
            float scaleY = view.height() / image.height();
            // smallest scale that keeps the image inside the view
            result.scale = Math.min(scaleX, scaleY);
        }
        // re-calculate image's position after scaled
        RectF imageNew = new RectF();
        matrix.setScale(result.scale, result.scale, pivotX, pivotY);
        matrix.mapRect(imageNew, image);

        // case 1, 2, 3, align imageView Left to view center, or left/ right
        if (imageNew.width() < view.width()) {
            result.translateX += view.centerX() - imageNew.centerX();
        }
        // case 2, image left is out of view left
        else if (imageNew.left > view.left) {
            result.translateX += view.left - imageNew.left;
        }
        // case 3, image right is out of view right
        else if (imageNew.right < view.right) {
            result.translateX += view.right - imageNew.right;
        }

        // case 1, 2, 3, align imageView top to view center, or top/ bottom
        if (imageNew.height() < view.height()) {
            result.translateY += view.centerY() - imageNew.centerY();
        }
        // case 4, image top is out of view top
        else if (imageNew.top > view.top) {
            result.translateY += view.top - imageNew.top;
        }
        // case 5, image bottom is out of view bottom
        else if (imageNew.bottom < view.bottom) {
            result.translateY += view.bottom - imageNew.bottom;
        }
        return result;
    }

    /**
     * Scales objectOut in place to fit the padded area of the container, keeping its aspect ratio,
     * and centers it there. If either rectangle is empty, nothing changes.
     */
    public static void fitWithinPadding(RectF container, RectF objectOut,
                                        float paddingLeft, float paddingTop, float paddingRight, float paddingBottom) {
        if (container.isEmpty() || objectOut.isEmpty())
            return;

        // Padding that does not fit is dropped per axis. For example, width 10 with left and right
        // padding of 6 each sets both to 0.
        if (container.width() < paddingLeft + paddingRight) {
            paddingLeft = paddingRight = 0;
        }
        if (container.height() < paddingTop + paddingBottom) {
            paddingTop = paddingBottom = 0;
        }
        float width = container.width() - paddingLeft - paddingRight;
        float height = container.height() - paddingTop - paddingBottom;
        float scale = Math.min(width / objectOut.width(), height / objectOut.height());

        // Moves the scaled rect to the origin so the offset below is measured from a known center.
        objectOut.set(0, 0, objectOut.width() * scale, objectOut.height() * scale);

        // Shifting by half the padding difference centers the object within the padded area. Left
        // padding 10 and right padding 30 move the center 10 to the left.
        float offsetX = container.centerX() + (paddingLeft - paddingRight) / 2f - objectOut.centerX();
        float offsetY = container.centerY() + (paddingTop - paddingBottom) / 2f - objectOut.centerY();
        objectOut.offset(offsetX, offsetY);
    }

    /**
     * Uses the larger ratio so the object covers the container, then centers both axes. For
     * example, container 100x100 and object 50x200 give 2 and 0.5, so the scale is 2.
     */
    public static ViewTransform centerCrop(RectF container, RectF object) {
        ViewTransform result = new ViewTransform(0.0F, 0.0F, 1.0F, 0.0F);
        if (container.equals(object))
            return result;

        float scale = container.width() / object.width();
        scale = Math.max(scale, container.height() / object.height());

        result.scale = scale;
        RectF objectNew = new RectF();
        matrix.setScale(result.scale, result.scale, object.centerX(), object.centerY());
        matrix.mapRect(objectNew, object);

        float offsetX = container.centerX() - objectNew.centerX();
        float offsetY = container.centerY() - objectNew.centerY();
        result.translateX += offsetX;
        result.translateY += offsetY;
        return result;
    }
}
