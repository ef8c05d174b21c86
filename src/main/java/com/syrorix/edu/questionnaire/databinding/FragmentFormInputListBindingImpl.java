/*
 * Binds the form input list screen to an InputListViewModel. emptyVisibility shows or hides the
 * container that holds the included list layout, calendarVisibility drives a LinearLayout, and a
 * click on a plain overlay view is forwarded to hideCalendar. Only the view model itself is
 * observed, in slot 0; its _all, emptyVisibility and calendarVisibility notifications each set one
 * bit of mDirtyFlags, and executeBindings applies only the setters whose mask matches. The
 * included list layout gets the same view model and is rebound at the end of each pass.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBinding;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.input.InputListViewModel;
import com.necer.calendar.WeekCalendar;

import unnamed.BindingVariables;

public class FragmentFormInputListBindingImpl extends FragmentFormInputListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots. The included merge layout sits inside slot 1, the container, as slot 4. The
        // view with id calendar_form_week has no binding expression and is found by id into slot
        // 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[]{"layout_list_live_binding_merge"},
                new int[]{4},
                new int[]{com.syrorix.databindingtools.R.layout.layout_list_live_binding_merge});
        sViewsWithIds = new SparseIntArray();
        // A view listed only by id is looked up by mapBindings without a binding tag.
        sViewsWithIds.put(R.id.calendar_form_week, 5);
    }

    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView2;
    @NonNull
    public final View mboundView3;
    // listeners
    @Nullable
    public InputClickListener mCallback2;

    // included layouts
    @Nullable
    public final LayoutListLiveBindingMergeBinding listLayout;
    /**
     * Starts with every bit set; the invalidateAll in the constructor narrows it to 0x8, which
     * every mask in executeBindings contains.
     */
    public long mDirtyFlags = -1L;

    public FragmentFormInputListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentFormInputListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; slots 5 and 1 become calendarForm and container
        // in the parent class.
        super(bindingComponent, root, 1
                , (WeekCalendar) bindings[5]
                , (FrameLayout) bindings[1]
        );
        this.container.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);

        this.listLayout = (LayoutListLiveBindingMergeBinding) bindings[4];
        this.setContainedBinding(listLayout);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        listLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (listLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.inputListViewModel == variableId) {
            setViewModel((InputListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable InputListViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mviewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.inputListViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listLayout.setLifecycleOwner(lifecycleOwner);

    }

    /**
     * Only slot 0 exists, so any other id returns false and asks for no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:
                return onInputListChanged((InputListViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onInputListChanged(InputListViewModel InputListViewModel, int fieldId) {
        // Example: a calendarVisibility notification sets 0x4. In executeBindings only the 0xd
        // mask (0x8|0x4|0x1) matches, so only mboundView2's visibility is re-read and set.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingVariables.emptyVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BindingVariables.calendarVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together, so a change raised during the pass schedules a
        // new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputListViewModel viewModel = mviewModel;
        int viewModelEmptyVisibility = 0;
        int viewModelCalendarVisibility = 0;
        View.OnClickListener viewModelHideCalendarAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {


                viewModelEmptyVisibility = (viewModel != null) ? viewModel.getEmptyVisibility() : 0;
            }
            if ((dirtyFlags & 0xdL) != 0) {


                viewModelCalendarVisibility = (viewModel != null) ? viewModel.getCalendarVisibility() : 0;
            }
            // One InputClickListener is created and then reused. It is bound only to a non-null
            // view model; with none, the local stays null and the setter below removes the
            // overlay's click listener.
            if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {


                viewModelHideCalendarAndroidViewViewOnClickListener = (((mCallback2 == null) ? (mCallback2 = new InputClickListener()) : mCallback2).bind(viewModel));
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Both depend only on the view model itself, so they run just when it is replaced or
            // everything is invalidated.
            this.listLayout.setViewModel(viewModel);
            this.mboundView3.setOnClickListener(viewModelHideCalendarAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView2.setVisibility(viewModelCalendarVisibility);
        }
        // With no view model the visibility is 0, which is View.VISIBLE, so the container stays
        // shown.
        if ((dirtyFlags & 0xbL) != 0) {
            this.container.setVisibility(viewModelEmptyVisibility);
        }

        // Applies the included list layout's pending changes in the same pass.
        executeBindingsOn(listLayout);
    }

    // forwards clicks to the bound view model
    public static class InputClickListener implements View.OnClickListener {
        /**
         * The view model that clicks are sent to. bind returns null for a null value so no
         * listener is attached, and onClick calls hideCalendar on it with no null test.
         */
        public InputListViewModel value;

        public InputClickListener bind(InputListViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Hands the clicked view to the view model's hideCalendar.
            this.value.hideCalendar(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.emptyVisibility
        flag 2 (0x4L): viewModel.calendarVisibility
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
