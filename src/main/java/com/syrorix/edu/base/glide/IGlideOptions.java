/*
 * Holds image-loading settings for a Glide request and turns special string models into what Glide
 * can load. The setters store a value and return the same object, so calls can be chained, and
 * IMAppExtension.options reads the values back through the getters. getModel rewrites a model
 * before loading. A base64 "data:image/" string becomes a saved JPEG file path, or the decoded
 * bytes if no file was written. An "edu:res/" string or Uri becomes an Integer resource id. Any
 * other model comes back unchanged.
 */
package com.syrorix.edu.base.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.DrawableRes;

import com.syrorix.commontools.util.FileUtils;
import com.syrorix.edu.base.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppContextHolder;

public class IGlideOptions {
    public static final String SUFFIX_DATA_IMAGE = "data:image/";
    public static final String SUFFIX_BASE64 = ";base64,";
    /**
     * Prefix for drawable ids encoded as strings; getModel and ResourceModelLoader strip it and
     * parse the rest as an int.
     */
    public static final String SUFFIX_RESOURCE = "edu:res/";

    public int overrideWidth;
    public int overrideHeight;
    public int overrideSize;
    public int roundingRadius;

    public boolean centerCrop;
    public boolean circleCrop;
    /**
     * IMAppExtension applies only a positive id, so error(0) leaves the request with no error
     * drawable.
     */
    public int errorResId = R.drawable.upload_failure_pic;

    public int placeholderResId;

    /**
     * For example, id 123 gives "edu:res/123", which getModel later turns back into Integer 123.
     */
    public static String BINDING_RESOURCE(@DrawableRes int resId) {
        return SUFFIX_RESOURCE + resId;
    }

    public IGlideOptions radius(int radius) {
        this.roundingRadius = radius;
        return this;
    }

    public IGlideOptions override(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public IGlideOptions centerCrop(boolean crop) {
        this.centerCrop = crop;
        return this;
    }

    /**
     * When positive, IMAppExtension uses this square size instead of the width and height pair.
     */
    public IGlideOptions override(int size) {
        this.overrideSize = size;
        return this;
    }

    public IGlideOptions circleCrop() {
        this.circleCrop = true;
        return this;
    }

    public IGlideOptions error(int resId) {
        errorResId = resId;
        return this;
    }

    public IGlideOptions placeholder(int resId) {
        this.placeholderResId = resId;
        return this;
    }

    /**
     * A value of 0 means none was set, and a gray default is returned instead: a circle shape for
     * circle crops, otherwise a rounded rectangle.
     */
    public int getPlaceholderResId() {
        if (this.placeholderResId == 0) {
            if (circleCrop) {
                return R.drawable.bg_circle_gray_white_with_size;
            } else {
                return R.drawable.bg_radius_3dp_gray_white;
            }
        }
        return this.placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public int getRoundingRadius() {
        return roundingRadius;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public int getOverrideSize() {
        return overrideSize;
    }

    /**
     * Results by input: a base64 data URI gives a file path, or a byte[] if the file is missing
     * after saving. An "edu:res/" String or Uri gives an Integer. Anything else, including a
     * failed decode or parse, gives the model itself.
     */
    public static Object getModel(Object model) {
        String data;
        if (model instanceof String) {
            data = (String) model;
            if (data.startsWith(IGlideOptions.SUFFIX_DATA_IMAGE)) {
                int startIndex = data.indexOf(IGlideOptions.SUFFIX_BASE64);
                // Without a ";base64," marker, control falls through to the resource-prefix check,
                // which a "data:image/" string never matches, so the model is returned as is.
                if (startIndex > 0) {
                    final String base64 = data.substring(startIndex + IGlideOptions.SUFFIX_BASE64.length());
                    byte[] bm;
                    try {
                        bm = Base64.decode(base64, Base64.DEFAULT);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        return model;
                    }
                    // The file name comes from the payload's hash, so the same payload maps to the
                    // same file, which is rewritten on every call.
                    File watermarkFile = new File(FileUtils.getPictureFolder(AppContextHolder.INSTANCE.getContext(), FileUtils.PictureType.compress), "base64_" + base64.hashCode());
                    saveBitmap(watermarkFile.getAbsolutePath(), BitmapFactory.decodeByteArray(bm, 0, bm.length), 100);
                    // If BitmapFactory cannot decode the bytes, saveBitmap writes nothing and the
                    // raw bytes are returned instead of a path.
                    if (watermarkFile.exists()) {
                        return watermarkFile.getAbsolutePath();
                    } else {
                        return bm;
                    }
                }
            }
        } else if (model instanceof Uri) {
            // A Uri is compared through its string form, so "edu:res/5" as a Uri also resolves to
            // Integer 5.
            data = model.toString();
        } else {
            data = null;
        }
        if (data != null && data.startsWith(IGlideOptions.SUFFIX_RESOURCE)) {
            try {
                // A non-numeric suffix throws, is logged, and the original model is returned.
                return Integer.valueOf(data.substring(IGlideOptions.SUFFIX_RESOURCE.length()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Writes the bitmap as JPEG and creates missing parent folders first. A null bitmap is a
     * no-op, and an IOException is only logged, so callers check whether the file exists.
     */
    public static void saveBitmap(String filePath, Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return;
        }
        File f = new File(filePath);
        File parentFile = f.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        try (BufferedOutputStream fOut = new BufferedOutputStream(new FileOutputStream(f))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
