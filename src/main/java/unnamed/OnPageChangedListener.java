package unnamed;

import com.syrorix.component.image.viewer.widget.ScaleImageView;

/**
 * The image viewer moved to another page.
 */
public interface OnPageChangedListener {
    void onPageChanged(int position, ScaleImageView imageView);
}
