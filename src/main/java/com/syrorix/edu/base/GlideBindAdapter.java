/*
 * Data-binding adapters that load images into ImageViews through Glide, choosing placeholder and
 * error drawables, rounding or circle-cropping, and hiding views whose URL is empty. Most adapters
 * build an IGlideOptions and pass it to loadImage, which skips views in destroyed Activities. For
 * views with adjustViewBounds, loadImageByUrl first loads into an IViewTarget to learn the image's
 * intrinsic size. getAdjustBoundWidthHeight clamps that size into a display size, which is cached
 * in MAP_ADJUST_SIZE, and the image is then reloaded at that size. getAdjustBoundDrawable applies
 * the same sizing and cropping directly to a bitmap, and further helpers cover view-free avatar
 * loads and one-time TextSwitcher setup.
 */
package com.syrorix.edu.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.edu.base.glide.GlideApp;
import com.syrorix.edu.base.glide.IGlideOptions;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideBindAdapter {
    /**
     * Display sizes keyed by URL, so each URL is measured only once. Each value is the {width,
     * height, cutMode} array from getAdjustBoundWidthHeight. IViewTarget writes the entries and
     * loadImageByUrl reads them. The map is static, shared by every view, and this class only ever
     * adds to it.
     */
    public static final Map<String, int[]> MAP_ADJUST_SIZE = new HashMap<>();

    /**
     * First-pass target that only measures an image. It caches the clamped size and, if the view
     * still wants the same URL, starts the real load at that size.
     */
    public static class IViewTarget extends CustomTarget<Drawable> {

        @NonNull
        public final ImageView imageView;
        @NonNull
        public final String url;
        public final int imageRadius;

        private IViewTarget(@NonNull ImageView imageView, @NonNull String url, int imageRadius) {
            this.imageView = imageView;
            this.url = url;
            this.imageRadius = imageRadius;
        }

        @Override
        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
            int[] widthHeight = getAdjustBoundWidthHeight(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            MAP_ADJUST_SIZE.put(url, widthHeight);
            // loadImageByUrl sets this tag on every bind. Comparing it stops a slow measuring load
            // from restarting a view that has since been bound to a different URL, for example a
            // recycled list row.
            String uri = (String) imageView.getTag(R.id.tag_uri);
            if (uri != null && TextUtils.equals(url, uri)) {
                GlideBindAdapter.loadImage(imageView, url, new IGlideOptions().radius(imageRadius).centerCrop(true).override(widthHeight[0], widthHeight[1]));
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    }

    public static class SimpleCustomTarget extends CustomTarget<Drawable> {

        // 只把位图资源转交给 onResourceReady(Bitmap)
        @Override
        public void onResourceReady(@NonNull Drawable loadingDrawable, @Nullable Transition<? super Drawable> transition) {
            // Other drawable types are dropped, and the Bitmap callback is not called for them.
            if (loadingDrawable instanceof BitmapDrawable) {
                onResourceReady(((BitmapDrawable) loadingDrawable).getBitmap());
            }
        }


        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        /**
         * 完整的图片，注意不要做复杂的操作
         */
        public void onResourceReady(@NonNull Bitmap loadedImage) {

        }
    }

    /**
     * Resizes the drawable as getAdjustBoundWidthHeight dictates, crops very wide or very tall
     * images, and optionally rounds the corners. Anything that is not a BitmapDrawable comes back
     * unchanged.
     */
    public static Drawable getAdjustBoundDrawable(Drawable drawable, int radius) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            int origDrawableWidth = drawable.getIntrinsicWidth();
            int origDrawableHeight = drawable.getIntrinsicHeight();
            Resources resources = unnamed.AppContextHolder.instance.getApplication().getResources();

            int[] widthHeightArr = getAdjustBoundWidthHeight(origDrawableWidth, origDrawableHeight);
            int width = widthHeightArr[0];
            int height = widthHeightArr[1];
            int cutMode = widthHeightArr[2];
            //是否需要处理大小比例 ===================================================================
            boolean needScale = origDrawableHeight != height || origDrawableWidth != width;
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            // cutMode 0 means the aspect ratio is kept, so a plain scale to the target size is
            // enough; the scale is skipped when the size already matches.
            if (cutMode == 0) {
                if (needScale) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
            } else {
                //比例超过接近 长图/横图 裁剪=====================================================
                Matrix matrix = new Matrix();
                if (cutMode > 0) {

                    // Takes the centred strip three times as wide as the image is high, then
                    // scales it to the target height. For example, a 900x200 image with a 160 px
                    // target keeps x 150..750 (600x200) and scales it by 0.8 to 480x160.
                    int left = (origDrawableWidth - origDrawableHeight * 3) / 2;
                    int top = 0;
                    float scale = height / (origDrawableHeight * 1f);
                    matrix.setScale(scale, scale);
                    bitmap = Bitmap.createBitmap(bitmap, left, top, origDrawableHeight * 3, origDrawableHeight, matrix, true);

                } else {

                    int left = 0;
                    // Mirror of the wide case: keeps a centred strip three widths tall, then
                    // scales it to the target width.
                    int top = (origDrawableHeight - origDrawableWidth * 3) / 2;
                    float scale = width / (origDrawableWidth * 1f);
                    matrix.setScale(scale, scale);
                    bitmap = Bitmap.createBitmap(bitmap, left, top, origDrawableWidth, origDrawableWidth * 3, matrix, true);
                }
            }
            if (radius > 0) {
                // A rounded rectangle is drawn opaque onto a transparent ARGB bitmap. SRC_IN then
                // keeps the image's pixels only where that shape was drawn, so the corners stay
                // transparent.
                Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint();
                Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                RectF rectF = new RectF(rect);

                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                canvas.drawRoundRect(rectF, radius, radius, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, rect, rect, paint);
                drawable = new BitmapDrawable(resources, output);
            } else {
                drawable = new BitmapDrawable(resources, bitmap);
            }
        }
        return drawable;
    }

    /**
     * Returns {width, height, cutMode} in pixels. Landscape images beyond 3:1 are cut to 3:1
     * (cutMode 1) and portrait ones beyond 1:3 to 1:3 (cutMode -1). The result is then capped at
     * 160 dp wide or 120 dp tall, or raised so the short side is 30 dp, keeping the ratio. For
     * example, with MAX_WIDTH at 480, a 900x200 image is first cut to 600x200, then capped to 480
     * x (480*200/600), giving {480, 160, 1}.
     */
    public static int[] getAdjustBoundWidthHeight(int width, int height) {
        int[] widthHeightArr = new int[3];
        Application application = unnamed.AppContextHolder.instance.getApplication();
        int minLen = CommonUtils.dp2px(application, 30);
        int MAX_WIDTH = CommonUtils.dp2px(application, 160);
        int MAX_HEIGHT = CommonUtils.dp2px(application, 120);
        if (!(height > width)) {
            if (height < width) {
                int cutMode = 0;
                // 1 处理 超过 显示比例
                if (width / height > 3) {
                    cutMode = 1;
                    width = height * 3;
                }
                // 2 处理 图片 过大
                int shownWidth, shownHeight;
                // Only the width is compared with the cap, since it is the longer side of a
                // landscape image.
                if (width > MAX_WIDTH) {
                    shownWidth = MAX_WIDTH;
                    shownHeight = MAX_WIDTH * height / width;
                } else if (height < minLen) {
                    // 2 处理 图片 过小
                    shownWidth = minLen * width / height;
                    shownHeight = minLen;
                } else {
                    shownWidth = width;
                    shownHeight = height;
                }
                widthHeightArr[0] = shownWidth;
                widthHeightArr[1] = shownHeight;
                widthHeightArr[2] = cutMode;
            } else {
                // Square images use one side length for both dimensions. The cap is the smaller
                // maximum (120 dp) and the floor is 30 dp.
                int size = height;
                if (height > MAX_HEIGHT || width > MAX_WIDTH) {
                    size = Math.min(MAX_HEIGHT, MAX_WIDTH);
                } else if (height < minLen || width < minLen) {
                    size = Math.max(minLen, minLen);
                }
                widthHeightArr[0] = size;
                widthHeightArr[1] = size;
                widthHeightArr[2] = 0;
            }
        } else {
            int cutMode = 0;
            // 1 处理 超过 显示比例
            if (height / width > 3) {
                cutMode = -1;
                height = width * 3;
            }
            // 2 处理 图片 过大
            int shownWidth, shownHeight;
            // Only the height is capped here; the width is never compared with MAX_WIDTH.
            if (height > MAX_HEIGHT) {
                shownWidth = MAX_HEIGHT * width / height;
                shownHeight = MAX_HEIGHT;
            } else if (width < minLen) {
                // 2 处理 图片 过小
                shownWidth = minLen;
                shownHeight = minLen * height / width;
            } else {
                shownWidth = width;
                shownHeight = height;
            }
            widthHeightArr[0] = shownWidth;
            widthHeightArr[1] = shownHeight;
            widthHeightArr[2] = cutMode;
        }
        return widthHeightArr;
    }


    /**
     * Picks the fallback avatar. With no profile it is the male image. An id containing the fixed
     * string gets the robot icon whatever isRound is, and everyone else gets a gender image in the
     * round or square variant.
     */
    public static int getDefaultUserPhotoResId(@Nullable UserProfile userProfile, boolean isRound) {
        int res;
        if (userProfile == null) {
            return isRound ? R.drawable.person_male_round : R.drawable.person_male;
        }
        if (userProfile.getId().contains("f3341f56354b4c86adbd1734976515f1")) {
            res = R.drawable.ic_robot;
        } else if (userProfile.isMale()) {
            res = isRound ? R.drawable.person_male_round : R.drawable.person_male;
        } else {
            res = isRound ? R.drawable.person_female_round : R.drawable.person_female;
        }
        return res;
    }

    @BindingAdapter("avatarUrlAndVisibility")
    public static void loadAvatarAndVisibility(ImageView imageView, String avatarUrl) {
        boolean avatarUrlEmpty = TextUtils.isEmpty(avatarUrl);
        // INVISIBLE keeps the view's space in the layout, unlike the GONE used by
        // loadImageExcludeNull.
        imageView.setVisibility(avatarUrlEmpty ? View.INVISIBLE : View.VISIBLE);
        if (!avatarUrlEmpty) {
            loadAvatarImageByUrl(imageView, avatarUrl, false, 0);
        }
    }

    @BindingAdapter(requireAll = false, value = {"avatarProfile", "avatarRound"})
    public static void loadAvatarImageByProfile(ImageView imageView, UserProfile userProfile, boolean isRound) {
        int res = getDefaultUserPhotoResId(userProfile, isRound);
        String avatar = userProfile != null ? userProfile.getPhotoUrl() : null;
        // The gender default from the profile serves only as the error drawable. Round avatars are
        // circle-cropped; square ones get the avatar_radius corners.
        IGlideOptions options = new IGlideOptions().centerCrop(true).error(res);
        if (isRound) {
            options.circleCrop();
        } else {
            options.radius(imageView.getResources().getDimensionPixelOffset(R.dimen.avatar_radius));
        }
        loadImage(imageView, avatar, options);
    }

    @BindingAdapter(requireAll = false, value = {"avatarUrl", "avatarRound", "avatarError"})
    public static void loadAvatarImageByUrl(ImageView imageView, String url, boolean isRound, int err) {
        IGlideOptions options = new IGlideOptions().centerCrop(true);
        if (isRound) {
            options
                    .circleCrop()
                    .error(err > 0 ? err : R.drawable.person_male_round);
        } else {
            options
                    .radius(imageView.getResources().getDimensionPixelOffset(R.dimen.avatar_radius))
                    .error(err > 0 ? err : R.drawable.person_male);
        }
        loadImage(imageView, url, options);
    }

    @BindingAdapter(requireAll = false, value = {"avatarChildUrl", "avatarRound"})
    public static void loadAvatarChildImageByUrl(ImageView imageView, String url, boolean isRound) {
        IGlideOptions options = new IGlideOptions().centerCrop(true);

        if (isRound) {
            options.error(R.drawable.person_child_round)
                    .circleCrop();
        } else {
            options.error(R.drawable.person_child)
                    .radius(imageView.getResources().getDimensionPixelOffset(R.dimen.avatar_radius));
        }
        loadImage(imageView, url, options);
    }

    @BindingAdapter("videoUrlCenterCrop")
    public static void loadVideoByUrlCenterCrop(ImageView imageView, String videoUrl) {
        // A null URL sets the default video image directly, without Glide; an empty string still
        // goes through loadImage.
        if (videoUrl == null) {
            imageView.setImageResource(R.drawable.img_video_default);
        } else {
            IGlideOptions options = new IGlideOptions()
                    .placeholder(R.drawable.img_video_default)
                    .error(R.drawable.img_video_default)
                    .centerCrop(true);
            GlideBindAdapter.loadImage(imageView, videoUrl, options);
        }
    }

    @BindingAdapter(requireAll = false, value = {"imageUrlAndVisibility", "imageRadius"})
    public static void loadImageExcludeNull(ImageView imageView, String url, int imageRadius) {
        boolean urlEmpty = TextUtils.isEmpty(url);
        imageView.setVisibility(urlEmpty ? View.GONE : View.VISIBLE);
        if (!urlEmpty) {
            IGlideOptions options = new IGlideOptions()
                    .radius(imageRadius)
                    .centerCrop(imageRadius > 0);
            loadImage(imageView, url, options);
        }
    }

    @BindingAdapter(requireAll = false, value = {"imageUrl", "imageRadius"})
    public static void loadImageByUrl(ImageView imageView, String url, int imageRadius) {
        // Any positive radius selects the rounded loading placeholder.
        int placeholder = imageRadius > 0 ? R.drawable.ic_avatar_loading_radius : R.drawable.ic_avatar_loading;
        // Set before any branch, so IViewTarget can later check whether this view still wants this
        // URL.
        imageView.setTag(R.id.tag_uri, url);
        if (url == null) {
            GlideApp.with(imageView).load(placeholder).into(imageView);
        } else {
            // With adjustViewBounds the view sizes itself from the image, so the image is measured
            // and clamped first. Without it, the image loads with only the radius applied.
            if (imageView.getAdjustViewBounds()) {
                int[] widthHeightArr = MAP_ADJUST_SIZE.get(url);
                if (widthHeightArr == null) {
                    // The placeholder shows while the measuring load runs; IViewTarget then starts
                    // the sized load.
                    GlideApp.with(imageView).load(placeholder).into(imageView);
                    GlideApp.with(imageView).load(IGlideOptions.getModel(url)).into(
                            new IViewTarget(imageView, url, imageRadius));
                } else {
                    IGlideOptions options = new IGlideOptions()
                            .radius(imageRadius)
                            .centerCrop(true)
                            .override(widthHeightArr[0], widthHeightArr[1]);
                    loadImage(imageView, IGlideOptions.getModel(url), options);
                }
            } else {
                IGlideOptions options = new IGlideOptions()
                        .radius(imageRadius);
                loadImage(imageView, IGlideOptions.getModel(url), options);
            }
        }
    }

    /**
     * The common end point of most adapters. A null view is ignored and a view in a destroyed
     * Activity gets no load. The model goes through IGlideOptions.getModel before loading, so
     * callers may pass either a raw URL or a model already returned by it.
     */
    public static void loadImage(final ImageView imageView, Object url, IGlideOptions options) {
        if (imageView != null) {
            if (imageView.getContext() instanceof Activity) {
                Activity activity = ((Activity) imageView.getContext());
                if (activity.isDestroyed()) {
                    return;
                }
            }
            GlideApp.with(imageView).load(IGlideOptions.getModel(url)).options(options).into(imageView);
        }
    }

    @BindingAdapter(requireAll = false, value = {"imageUrlCenterCrop", "imageRadius", "imagePlaceholder"})
    public static void loadImageByUrlCenterCrop(ImageView imageView, String url, int radius, int placeholder) {
        // An unset placeholder attribute arrives as 0. The default then matches the radius, like
        // loadImageByUrl.
        if (placeholder <= 0) {
            placeholder = radius > 0 ? R.drawable.ic_avatar_loading_radius : R.drawable.ic_avatar_loading;
        }
        if (url == null) {
            imageView.setImageResource(placeholder);
        } else {
            IGlideOptions options = new IGlideOptions()
                    .centerCrop(true)
                    .placeholder(placeholder)
                    .radius(radius);
            GlideBindAdapter.loadImage(imageView, url, options);
        }
    }

    @BindingAdapter(requireAll = false, value = {"switcherFactory", "switcherText"})
    public static void setSwitcherText(TextSwitcher switcher,
                                       ViewSwitcher.ViewFactory factory,
                                       String text) {
        // The factory is installed only once per switcher, marked by the tag_obj tag. setFactory
        // adds child views each time it is called, and a ViewSwitcher accepts at most two
        // children.
        if (factory != null && switcher.getTag(R.id.tag_obj) == null) {
            switcher.setFactory(factory);
            switcher.setTag(R.id.tag_obj, Boolean.TRUE);
        }
        // getNextView stays null until a factory has added the children, so text is only set after
        // that.
        if (switcher != null && switcher.getNextView() != null) {
            switcher.setText(text);
        }
    }


    /**
     * Loads an avatar using the application context, so the request is tied to no view or
     * Activity. The result goes to builderTarget, which forwards only bitmap results to its Bitmap
     * callback.
     */
    public static void loadTargetAvatar(int errorRes, Object url, @NonNull SimpleCustomTarget builderTarget) {
        Context context = AppContextHolder.instance.getApplication();
        IGlideOptions options = new IGlideOptions()
                .centerCrop(true)
                .error(errorRes)
                .radius(context.getResources().getDimensionPixelOffset(R.dimen.avatar_radius));
        GlideApp.with(context).load(IGlideOptions.getModel(url)).options(options).into(builderTarget);
    }
}
