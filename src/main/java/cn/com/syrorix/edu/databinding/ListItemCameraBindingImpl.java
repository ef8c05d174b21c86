/*
 * Binds one camera list row to a CameraItemViewModel, pushing the model's image source and camera
 * name into the row's views. setModel and model property changes set bits in mDirtyFlags and
 * request a rebind, and executeBindings later reads those bits to decide which views to refresh.
 * The model is registered as observable slot 0, so its notifications come back through
 * onFieldChange and onModelChange. Bit 0x1 means the model was replaced or all its fields changed,
 * 0x2 means field id 276 changed, and 0x4 means a full invalidation.
 */
package cn.com.syrorix.edu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.camera.CameraItemViewModel;

public class ListItemCameraBindingImpl extends ListItemCameraBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expression get fixed slots 3 and 4 in the bindings
        // array; slots 0 to 2 hold the root and the two bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_layout, 3);
        sViewsWithIds.put(R.id.image_card, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 5 slots, indexed as in
        // sViewsWithIds and the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ListItemCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Clearing the binding-lookup tags gives the views' tag fields back to the app; setRootTag
        // then links the root view to this binding.
        this.photoImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Starting with a full invalidation makes the first executeBindings pass write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 alone passes both the 0x7 and 0x5 masks
                // in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22, the same id setModel announces, is accepted; any other id leaves the binding
        // untouched and returns false.
        if (22 == variableId) {
            setModel((CameraItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable CameraItemViewModel Model) {
        // Registering first moves the observer from the old model to the new one under slot 0, so
        // notifications from the old model stop reaching onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChange((CameraItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelChange(CameraItemViewModel Model, int fieldId) {
        // Field id 0 counts as a whole-model change; 276 only sets bit 0x2, which refreshes the
        // image but not the name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 276) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imageLayoutId = 0;
        int imageWidth = 0;
        java.lang.String modelImageUrl = null;
        java.lang.String cameraName = null;
        cn.com.syrorix.edu.ui.camera.CameraItemViewModel model = mModel;
        unnamed.CameraInfo camera = null;

        // Example: a field-276 change leaves dirtyFlags at 0x2. Since 0x2 & 0x7 is nonzero, the
        // image inputs are read and the image adapter runs; since 0x2 & 0x5 is zero, the camera
        // name is neither read nor set.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.layoutId
                    imageLayoutId = model.getDrawableRes();
                    // read model.itemMargin
                    imageWidth = model.getItemMargin();
                    // read model.imageUrl
                    modelImageUrl = model.getImageUrl();
                }

                if ((dirtyFlags & 0x5L) != 0) {
                    if (model != null) {
                        // read model.camera
                        camera = model.camera;
                    }
                    // A null model or null camera leaves cameraName null, and that null is still
                    // set as the text.
                    if (camera != null) {
                        // read model.camera.name
                        cameraName = camera.name;
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The image adapter gets the URL plus the margin and drawable id read from the model;
            // with a null model they stay null, 0 and 0.
            unnamed.ViewBindingAdapters.setImageUrlCenterCrop(this.photoImage, modelImageUrl, imageWidth, imageLayoutId);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, cameraName);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
