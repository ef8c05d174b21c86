/*
 * Hosts a layout and view model class named in its arguments. createArguments stores the layout
 * id, binding variable id and view model class in the Bundle, start opens the fragment inside
 * PlaceholderActivity, and onCreateView inflates the layout, obtains the model, makes this
 * fragment its lifecycle owner and binds it. View models that implement ViewModelHolder also get
 * the binding, may supply an options menu and receive its clicks. WebViewCallback models decide
 * whether back is consumed.
 */
package com.syrorix.databindingtools;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.commontools.ui.PlaceholderActivity;

import unnamed.WebViewCallback;

public class SimpleFragment extends IFragment implements WebViewCallback {
    public static <O extends ViewModelObservable> Bundle createArguments(Bundle args, int layoutId, int variableId, Class<O> vmCls) {
        // A null Bundle is replaced by a new one; a given Bundle is filled in place and returned,
        // so the caller's other extras travel along.
        if (args == null) {
            args = new Bundle();
        }
        args.putInt("extra_simple_fragment_layout", layoutId);
        args.putInt("extra_simple_fragment_variable", variableId);
        args.putSerializable("extra_simple_fragment_view_model", vmCls);
        return args;
    }

    public static <O extends ViewModelObservable & ViewModelHolder> void start(Context context, String title, int layoutId, int variableId, Class<O> vmCls, Bundle args) {
        // Passes request code 0 on to PlaceholderActivity.start.
        startWithRequestCode(context, title, layoutId, variableId, vmCls, args, 0);
    }

    public static <O extends ViewModelObservable & ViewModelHolder> void startWithRequestCode(Context context, String title, int layoutId, int variableId, Class<O> vmCls, Bundle args, int requestCode) {
        PlaceholderActivity.start(context, title, SimpleFragment.class, createArguments(args, layoutId, variableId, vmCls), requestCode);
    }

    public ViewModelObservable viewModel;

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when the model is a WebViewCallback whose own onBackPressed
        // returns true; otherwise the result is false.
        return viewModel instanceof WebViewCallback && ((WebViewCallback) viewModel).onBackPressed();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (viewModel instanceof ViewModelHolder) {
            int menuId = ((ViewModelHolder) viewModel).getMenuRes();
            // Only positive menu ids are inflated, matching the check that turned the options menu
            // on in onCreateView.
            if (menuId > 0) {
                inflater.inflate(menuId, menu);
            }
        }
    }

    @SuppressWarnings({"unchecked", "NullableProblems"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            int layoutId = args.getInt("extra_simple_fragment_layout");
            int variableId = args.getInt("extra_simple_fragment_variable");
            Class<? extends ViewModelObservable> vmCls = (Class<? extends ViewModelObservable>) args.getSerializable("extra_simple_fragment_view_model");
            // Without a model class, or without arguments, no view is created and null is
            // returned.
            if (vmCls == null) {
                return null;
            }
            final ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
            // ViewModelProviders scopes the model to this fragment, so the same instance returns
            // after configuration changes.
            viewModel = ViewModelProviders.of(this).get(vmCls);
            // The owner is set before the binding sees the model, so LiveData queued by
            // bindSources is subscribed now with this fragment's lifecycle.
            viewModel.setLifecycleOwner(this);
            binding.setVariable(variableId, viewModel);
            if (viewModel instanceof ViewModelHolder) {
                ViewModelHolder holder = ((ViewModelHolder) viewModel);
                // Called after setVariable, so the holder gets a binding that already holds the
                // model, along with every argument including the three extras above.
                holder.onBindingReady(args
                        , binding);
                if (holder.getMenuRes() > 0) {
                    setHasOptionsMenu(true);
                }
            }
            return binding.getRoot();
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (viewModel instanceof ViewModelHolder) {
            ((ViewModelHolder) viewModel).onMenuItemSelected(item);
        }
        // The holder hears about each selected item, but the return value still comes from the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The same contract as ViewModelHolder under the names some view models implement.
     */
    public interface SimpleViewModel extends ViewModelHolder {
        /**
         * Alternative names; the default methods below forward the ViewModelHolder calls to them.
         */
        void bind(Bundle args, ViewDataBinding binding);

        @MenuRes
        int getMenuId();

        void onMenuClicked(MenuItem item);

        @Override
        default void onBindingReady(Bundle bundle, ViewDataBinding binding) {
            bind(bundle, binding);
        }

        @Override
        default int getMenuRes() {
            return getMenuId();
        }

        @Override
        default void onMenuItemSelected(MenuItem item) {
            onMenuClicked(item);
        }
    }

    /**
     * Optional contract for hosted models; the fragment checks it with instanceof, so models
     * without it are only bound.
     */
    public interface ViewModelHolder {
        /**
         * @param bundle  包含全部参数的捆绑
         * @param binding 即将生效的数据绑定实例
         *                适合提前绑定一些事件
         */
        void onBindingReady(Bundle bundle, ViewDataBinding binding);

        /**
         * A value of 0 or less means no options menu.
         */
        @MenuRes
        int getMenuRes();

        void onMenuItemSelected(MenuItem item);
    }
}
