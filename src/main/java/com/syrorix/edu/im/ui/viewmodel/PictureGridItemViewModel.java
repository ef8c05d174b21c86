/*
 * Item model for a picture grid, holding either a picked image or an add tile built from the add
 * icon and add-shape placeholder. Clicks go out through the ItemActions callbacks, and when a
 * CountProvider reports room for more pictures, an item click opens the photo picker for that many
 * instead.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;

import java.io.File;

import unnamed.AppManager;
import com.syrorix.pickphoto.PickUtils;
import unnamed.ImageRequestOptions;

public class PictureGridItemViewModel extends ViewModelObservable {
    public int sizeRes;
    public String imagePath;
    public int placeholderRes;
    public boolean selectable;

    public CountProvider countProvider;
    public ItemActions itemActions;


    public PictureGridItemViewModel(CountProvider countProvider) {
        this(ImageRequestOptions.toResourceUri(R.drawable.ic_picture_add),
                R.drawable.shape_picture_add, countProvider);
    }

    public PictureGridItemViewModel(String imagePath, int placeholderRes, CountProvider countProvider) {
        super(AppManager.INSTANCE.getApplication());
        this.imagePath = imagePath;
        this.placeholderRes = placeholderRes;
        this.countProvider = countProvider;
        sizeRes = R.dimen.photo_size_bigger;
    }

    /**
     * A view click always reports onAdd, while onItemClick chooses between the picker and
     * onSelect.
     */
    public void onClick(View view) {
        if (itemActions != null) {
            itemActions.onAdd(this);
        }
    }

    public Drawable getPlaceholder() {
        return ContextCompat.getDrawable(AppManager.INSTANCE.getApplication(), placeholderRes);
    }

    public int getSizeRes() {
        return sizeRes;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * An absolute path to an existing file becomes a file URI; anything else, such as a resource
     * URI or a missing file, is parsed as a URI string, and a null path gives null.
     */
    public Uri getImageUri() {
        if (imagePath != null) {
            if (imagePath.startsWith(File.separator)) {
                File file = new File(imagePath);
                if (file.exists()) {
                    return Uri.fromFile(file);
                }
            }
            return Uri.parse(imagePath);
        }
        return null;
    }

    public boolean hasCountProvider() {
        return countProvider != null;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void onItemClick() {
        boolean handled = false;
        if (hasCountProvider()) {
            int count = countProvider.getCount();
            // A count of zero or below, or no provider, falls through to onSelect.
            if (count > 0) {
                PickUtils.startPhotosPick((FragmentActivity) getActivity2(), count);
                handled = true;
            }
        }
        if (!handled){
            if (itemActions != null) {
                itemActions.onSelect(this);
            }
        }
    }

    public interface ItemActions {
        void onSelect(PictureGridItemViewModel itemViewModel);

        void onAdd(PictureGridItemViewModel itemViewModel);
    }

    public interface CountProvider {
        int getCount();
    }
}
