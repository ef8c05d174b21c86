package com.syrorix.databindingtools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

/**
 * Pairs a layout binding with a ViewModel from ViewModelProviders, so the same ViewModel instance
 * is returned while the fragment or activity is recreated.
 */
public class BindingUtil {
    /**
     * binding ViewModel and View, the Fragment is set as the LifecycleOwner of the ViewModel
     *
     * @param fragment         The Fragment connect to ViewModel
     * @param inflater
     * @param resourceId       The layout id
     * @param root             The ViewGroup to this ViewDataBinding
     * @param brId             The BR.xxx variable of the layout
     * @param clazz            The Class of ViewModel
     * @param viewModelInit    It's called when viewModels have already created
     * @param <T>              ViewDataBinding
     * @param <O>              ViewModel
     * @return the ViewDataBinding instance of the resource
     */
    public static <T extends ViewDataBinding, O extends ViewModelObservable, P> T bindViewModel(Fragment fragment,
                                                                                      @NonNull LayoutInflater inflater, int resourceId,
                                                                                      @Nullable ViewGroup root, int brId, Class<O> clazz,
                                                                                      ViewModelInitializer<O> viewModelInit) {
        // Inflated with attachToParent false, so the caller adds the root view itself.
        T binding = DataBindingUtil.inflate(inflater, resourceId, root, false);
        O viewModel = ViewModelProviders.of(fragment).get(clazz);
        viewModel.setLifecycleOwner(fragment);
        // The initializer runs before setVariable, so the layout's first binding already sees the
        // initialized state.
        if (viewModelInit != null) viewModelInit.onInitialize(viewModel);
        binding.setVariable(brId, viewModel);
        return binding;
    }

    public static <T extends ViewDataBinding, O extends ViewModelObservable> T bindViewModel(Fragment fragment,
                                                                                    @NonNull View root, int brId, @NonNull Class<O> clazz,
                                                                                    ViewModelInitializer<O> viewModelInit) {
        // Binds an existing root view. If the binding is null, the ViewModel is still created and
        // initialized, and null is returned.
        T binding = DataBindingUtil.bind(root);
        O viewModel = ViewModelProviders.of(fragment).get(clazz);
        viewModel.setLifecycleOwner(fragment);
        if (viewModelInit != null) viewModelInit.onInitialize(viewModel);
        if (binding!=null)binding.setVariable(brId, viewModel);
        return binding;
    }

    /**
     * The ViewModel is scoped to the activity and gets the activity as its lifecycle owner.
     */
    public static <T extends ViewDataBinding, O extends ViewModelObservable> T bindViewModel(FragmentActivity activity,
                                                                                    @NonNull View root, int brId, @NonNull Class<O> clazz,
                                                                                    ViewModelInitializer<O> viewModelInit) {
        T binding = DataBindingUtil.bind(root);
        O viewModel = ViewModelProviders.of(activity).get(clazz);
        viewModel.setLifecycleOwner(activity);
        if (viewModelInit != null) viewModelInit.onInitialize(viewModel);
        if (binding!=null)binding.setVariable(brId, viewModel);
        return binding;
    }

}
