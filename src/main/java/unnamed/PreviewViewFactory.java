package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.github.piasy.biv.view.ImageViewFactory;

import java.io.File;

/**
 * A BigImageView view factory whose animated pages (GIFs) and thumbnails (the cover shown while a
 * page loads) come from createImageView and createCoverView.
 */
public class PreviewViewFactory extends ImageViewFactory {

    /**
     * The view for an animated image, handed its file once loaded. Null keeps BigImageView's own.
     */
    public View createImageView(Context context, int imageType, File imageFile, int quality) {
        return null;
    }

    public View createCoverView(Context context) {
        return new ImageView(context);
    }

    @Override
    protected View createAnimatedImageView(Context context, int imageType, int initScaleType) {
        return new android.widget.FrameLayout(context);
    }

    @Override
    public void loadAnimatedContent(View view, int imageType, File imageFile) {
        View content = createImageView(view.getContext(), imageType, imageFile, 100);
        if (content != null && view instanceof android.widget.FrameLayout) {
            ((android.widget.FrameLayout) view).removeAllViews();
            ((android.widget.FrameLayout) view).addView(content);
        } else {
            super.loadAnimatedContent(view, imageType, imageFile);
        }
    }

    @Override
    public View createThumbnailView(Context context, ImageView.ScaleType scaleType, boolean willLoadFromNetwork) {
        return createCoverView(context);
    }
}
