package unnamed;

import com.syrorix.component.image.viewer.widget.ScaleImageView;

/**
 * Loads one page's source into its view when the image viewer creates the page.
 */
public interface ImageBinder<T> {
    void bind(int position, T source, ScaleImageView imageView);
}
