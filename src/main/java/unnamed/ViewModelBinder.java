/*
 * Binds an inflated view with data binding and gets a ViewModel scoped to the given fragment or
 * activity, with that owner as its lifecycle owner. The optional consumer can pass data into the
 * model before it is stored under variableID. The binding is returned and may be null, in which
 * case the model is still created and initialised but attached to nothing.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.syrorix.databindingtools.ViewModelObservable;

public class ViewModelBinder {
    /**
     * 返回viewDataBinding
     */
    public static <T extends ViewDataBinding, O extends ViewModelObservable> T bindFragment(Fragment fragment, @NonNull View view, int variableID, @NonNull Class<O> modelClass, Consumer<O> impl) {
        T binding = DataBindingUtil.bind(view);
        O model = ViewModelProviders.of(fragment).get(modelClass);
        model.setLifecycleOwner(fragment);
        // The consumer runs before setVariable, so the first bind already sees the data it passes
        // in.
        if (impl != null) {
            impl.accept(model);
        }
        if (binding != null) {
            binding.setVariable(variableID, model);
        }
        return binding;
    }

    /**
     * 返回viewDataBinding
     *
     * @param impl       consumer，为了给ViewModel传递数据用
     */
    public static <T extends ViewDataBinding, O extends ViewModelObservable> T bindActivity(FragmentActivity activity, @NonNull View view, int variableID, @NonNull Class<O> modelClass, Consumer<O> impl) {
        T binding = DataBindingUtil.bind(view);
        // Scoping to the activity gives the same model to every caller asking with that activity.
        O model = ViewModelProviders.of(activity).get(modelClass);
        model.setLifecycleOwner(activity);
        if (impl != null) {
            impl.accept(model);
        }
        if (binding != null) {
            binding.setVariable(variableID, model);
        }
        return binding;
    }


}
