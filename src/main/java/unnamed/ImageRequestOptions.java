/*
 * Combines an IGlideOptions holder with Glide's RequestOptions. Each setter changes the holder,
 * then update has IMAppExtension write it into this same object and returns it for chaining. The
 * static helpers are aliases: all seven drawable-id helpers give create's string, and two pass a
 * model through IGlideOptions.getModel.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.request.RequestOptions;
import com.syrorix.edu.base.glide.IGlideOptions;
import com.syrorix.edu.base.glide.IMAppExtension;

/**
 * Glide request options set field by field (crop, radius, placeholder, size); each setter
 * re-applies them all the way IMAppExtension does. The static helpers make the string models the
 * image adapters load: a drawable id as "edu:res/<id>", turned back into the id by toModel.
 */
public class ImageRequestOptions extends RequestOptions {
    /**
     * Keeps every setting chosen so far across calls; each update works from this whole set, not
     * just the latest change.
     */
    public final IGlideOptions options = new IGlideOptions();
    public int borderWidth;

    public static String create(@DrawableRes int resId) {
        return IGlideOptions.BINDING_RESOURCE(resId);
    }

    public static String drawableUri(@DrawableRes int resId) {
        return create(resId);
    }

    public static String drawableUrl(@DrawableRes int resId) {
        return create(resId);
    }

    public static String toUrl(@DrawableRes int resId) {
        return create(resId);
    }

    public static String toResourceUri(@DrawableRes int resId) {
        return create(resId);
    }

    public static String of(@DrawableRes int resId) {
        return create(resId);
    }

    public static String getPlaceholder(@DrawableRes int resId) {
        return create(resId);
    }

    /**
     * fromUri and toModel both go through getModel, so a Uri and any other model are turned into a
     * load model the same way.
     */
    public static Object fromUri(Uri uri) {
        return IGlideOptions.getModel(uri);
    }

    public static Object toModel(Object model) {
        return IGlideOptions.getModel(model);
    }

    public ImageRequestOptions setCenterCrop(boolean centerCrop) {
        options.centerCrop(centerCrop);
        return update();
    }

    public ImageRequestOptions setRadius(int radius) {
        options.radius(radius);
        return update();
    }

    public ImageRequestOptions setCircleCrop() {
        options.circleCrop();
        return update();
    }

    public ImageRequestOptions setCircle(boolean circle) {
        // Sets the flag directly, so passing false turns circle cropping off, which setCircleCrop
        // cannot do.
        options.circleCrop = circle;
        return update();
    }

    public ImageRequestOptions setPlaceholder(@DrawableRes int resId) {
        options.placeholder(resId);
        return update();
    }

    public ImageRequestOptions setErrorPlaceholder(@DrawableRes int resId) {
        options.error(resId);
        return update();
    }

    public ImageRequestOptions setOverrideSize(int size) {
        options.override(size);
        return update();
    }

    public ImageRequestOptions setOverrideSize(int width, int height) {
        options.override(width, height);
        return update();
    }

    /**
     * Unlike the other setters, this only records the width and does not call update, so the Glide
     * options stay as they were.
     */
    public ImageRequestOptions setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    /**
     * Passes this instance, so the values land on the RequestOptions object that Glide receives.
     */
    private ImageRequestOptions update() {
        IMAppExtension.options(this, options);
        return this;
    }
}
