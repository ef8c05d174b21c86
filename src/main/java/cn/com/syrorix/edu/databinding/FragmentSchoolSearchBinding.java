/*
 * Exposes what the search screen binding shares: the search EditText and the bindable
 * SchoolSearchViewModel reference that subclasses set and read. The constructor stores only the
 * input and passes the rest to ViewDataBinding.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.viewmodel.SchoolSearchViewModel;

public abstract class FragmentSchoolSearchBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchInput;
    @Bindable
    public SchoolSearchViewModel mViewModel;

    public FragmentSchoolSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText searchInput
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
    }
}
